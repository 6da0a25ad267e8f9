/*
 * Handles push broadcasts by branching on the intent action. A registration id and connection
 * changes are only logged, and a custom message only has its extras parsed. When a notification
 * arrives, the screen is woken and, on API 26 and later, the receiver posts its own notification,
 * whose tap goes to NotificationClickReceiver. When a notification is opened, the receiver starts
 * an activity chosen by the "type" field in the push extras.
 */
package com.yd.keshida.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.yd.common.utils.AppUtils;
import com.yd.keshida.R;
import com.yd.keshida.activity.home.SystemMessageActivity;
import com.yd.keshida.activity.launch.LaunchActivity;
import com.yd.keshida.activity.mine.MyApprovalActivity;
import com.yd.keshida.activity.mine.MyMaintainActivity;
import com.yd.keshida.activity.mine.MyPollingActivity;
import com.yd.keshida.activity.mine.MyProjectReportActivity;
import com.yd.keshida.activity.mine.MyReimbursementListActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "TAG";
    private JSONObject jsonObject;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception thrown in a branch, such as a missing bundle or a malformed extra, is
        // caught below and logged, and the broadcast then ends without further work.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only written to the log here, not stored.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

                // Parsing is the only step here, so a malformed extra throws a JSONException that
                // the outer catch logs.
                new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // printBundle is used only to build this log text.
                Logger.e(TAG, "[MyReceiver] 接收到推送下来的消息: " + printBundle(bundle));
                //内容是 cn.jpush.android.ALERT      标题是  cn.jpush.android.NOTIFICATION_CONTENT_TITLE
                wakeAndNotify(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                // This runs when the user opens a push notification.
                newIntent(context, bundle);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "onReceive: " + e.getMessage());

        }

    }


    /**
     * When isAppAlive returns 0, LaunchActivity is started with the push type forwarded. Otherwise
     * the type selects the target activity directly: "1" system messages, "2" maintenance, "3"
     * project reports, "4" approvals, "5" reimbursements, "6" polling. Any other type starts
     * nothing and is only logged.
     */
    void newIntent(Context context, Bundle bundle) {//bundle为推送下来的消息
        int isAppAlive = AppUtils.isAppAlive(context, "com.yd.keshida");

        String data = bundle.getString("cn.jpush.android.EXTRA");
        // A push without extras starts nothing.
        if (data != null) {
            try {


                JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));//将内容转为JsoN
                if (isAppAlive == 0) {//若未打开，应用进程不存在，可以先启动LaunchActivity
                    Intent intent = new Intent(context, LaunchActivity.class);
                    // The type is forwarded as an extra so the cold-start path can still reach the
                    // right screen.
                    intent.putExtra("type", jsonObject.optString("type"));
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else if (jsonObject.optString("type").equals("1")){

                    Intent intent = new Intent(context, SystemMessageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }else if (jsonObject.optString("type").equals("2")){
                    Intent intent = new Intent(context, MyMaintainActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }else if (jsonObject.optString("type").equals("3")){
                    Intent intent = new Intent(context, MyProjectReportActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }else if (jsonObject.optString("type").equals("4")){
                    Intent intent = new Intent(context, MyApprovalActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }else if (jsonObject.optString("type").equals("5")){
                    Intent intent = new Intent(context, MyReimbursementListActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }else if (jsonObject.optString("type").equals("6")){
                    Intent intent = new Intent(context, MyPollingActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }

                Log.e("TAG", "isAppAlive" + isAppAlive + "----EXTRA_EXTRA: " + jsonObject.optString("type"));

            } catch (JSONException e) {
                // Malformed JSON is logged and no activity is started.
                Log.e("TAG", "newIntent: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per bundle key, using getInt or getBoolean for
        // the two keys with known types. The EXTRA JSON is expanded into one line per field; for
        // example, an EXTRA of {"type":"2"} yields "\nkey:cn.jpush.android.EXTRA, value: [type -
        // 2]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA adds no line and is only logged.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.e(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse failure drops the EXTRA lines, but the loop continues with the
                    // remaining keys.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Keys of unknown type go through the generic get, which prints the value's
                // toString.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Wakes the screen for 5 seconds. On API 26 and later it also posts a notification from the
     * bundle's alert and title under the push's notification id.
     */
    void wakeAndNotify(Context context, Bundle bundle) {
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at once. The lock is released 5000 ms later by
        // a Handler bound to the calling thread's looper.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        final PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "TAG");
        wakeLock.acquire();

        //如果不释放的话，后果你懂得
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                wakeLock.release();
            }
        }, 5000);

        NotificationManager mNotificationManager = null;
        // Below API 26 nothing is posted by this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //添加了针对android8的适配提醒
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // 通知渠道的id
            String channelId = context.getPackageName();
            // getInt yields 0 if the id is missing. Reusing the push's id means a later push with
            // the same id replaces the earlier notification.
            int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "消息通知";
            // 重要性
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel id is the package name, so every push targets one channel; creating a
            // channel that already exists does not add another.
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            // 配置通知渠道的属性

            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            mChannel.setShowBadge(true);

            //最后在notificationmanager中创建该通知渠道
            mNotificationManager.createNotificationChannel(mChannel);
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context);
            String msg = bundle.getString("cn.jpush.android.ALERT");
            String contentTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            // Every push extra is copied into the click intent so NotificationClickReceiver can
            // read the same EXTRA JSON.
            Intent mainAction = new Intent(context, NotificationClickReceiver.class);
            mainAction.putExtras(bundle);
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent, whose extras are overwritten by the newest push.
            PendingIntent mainPendingIntent = PendingIntent.getBroadcast(context,
                    0, mainAction, PendingIntent.FLAG_UPDATE_CURRENT);

            notifyBuilder.setContentTitle(contentTitle)
                    .setContentText(msg)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.logo)
                    .setChannelId(channelId)
                    .setContentIntent(mainPendingIntent);
            mNotificationManager.notify(notificationId, notifyBuilder.build());
        }
    }
}
