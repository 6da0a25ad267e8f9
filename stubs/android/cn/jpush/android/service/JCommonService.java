// Stand-in for JPush's JCommonService (cn.jpush.android.service, not the library itself): the
// service an app extends so the push SDK can run in its process. Here it is a plain Service that
// does nothing and cannot be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
