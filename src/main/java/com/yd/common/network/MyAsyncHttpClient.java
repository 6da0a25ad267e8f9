package com.yd.common.network;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;
import com.yd.common.PrefsUtil;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Posts the JSON body of a request, with the saved user's token as the "token" header; the
 * handler is called back on the thread that created it (the main thread).
 */
public class MyAsyncHttpClient {
    /**
     * One client shared by every request in the app.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient() {
        // Each request gets its own context over the shared one: requests running at the same
        // time otherwise read each other's connection from it (ConnectionShutdownException).
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
                                                       HttpUriRequest uriRequest, String contentType,
                                                       ResponseHandlerInterface responseHandler, Context context) {
            // BasicHttpContext(parent) reads missing attributes from the shared context but stores
            // its own only locally.
            return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest, contentType,
                    responseHandler, context);
        }
    };

    public static void post(Context context, String url, JSONObject params, XBJsonResponse handler) {
        // With no saved token the header is still sent, with an empty value.
        Header[] headers = {new BasicHeader("token", PrefsUtil.getString(context, "token"))};
        // params must not be null; its toString is the body. The context lets the client's
        // cancelRequests(context) cancel this request.
        client.post(context, url, headers, new StringEntity(params.toString(), ContentType.APPLICATION_JSON),
                "application/json", handler);
    }
}
