package com.yd.common.network;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.yd.common.PrefsUtil;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * Posts the JSON body of a request, with the saved user's token as the "token" header; the
 * handler is called back on the thread that created it (the main thread).
 */
public class MyAsyncHttpClient {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(Context context, String url, JSONObject params, XBJsonResponse handler) {
        Header[] headers = {new BasicHeader("token", PrefsUtil.getString(context, "token"))};
        client.post(context, url, headers, new StringEntity(params.toString(), ContentType.APPLICATION_JSON),
                "application/json", handler);
    }
}
