/*
 * Handles taps on notifications posted by MyReceiver by parsing the push's EXTRA JSON from the
 * intent extras. Only type "2" has an effect here: its "balance" field is saved to preferences.
 * Types "1", "3" and "4" do nothing.
 */
package com.yd.keshida.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yd.common.PrefsUtil;
import com.yd.common.utils.AppUtils;

import org.json.JSONObject;

public class NotificationClickReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        if (data != null){
            AppUtils.isAppAlive(context, "com.yd.keshida");

            try {
                // A missing or malformed EXTRA throws, and the catch below prints the stack trace
                // and skips the rest.
                JSONObject jsonObject = new JSONObject(data.getString("cn.jpush.android.EXTRA"));//将内容转为JsoN

                if (jsonObject.optString("type").equals("1")){

                }else if (jsonObject.optString("type").equals("2")){

                    // optString stores an empty string when the push has no balance field.
                    PrefsUtil.setString(context,"balance",jsonObject.optString("balance"));
                }

               else if (jsonObject.optString("type").equals("3")){


                }

                else if (jsonObject.optString("type").equals("4")){

                }


            }catch (Exception e){
                e.printStackTrace();
            }
        }



    }
}
