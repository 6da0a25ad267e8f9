package com.yd.common.network;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.yd.common.utils.MyToast;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Response handler of every request: a JSON body goes to onMySuccess with the body's "code" as
 * statusCode; a transport failure or a body that is not JSON goes to onMyFailure.
 */
public abstract class XBJsonResponse extends JsonHttpResponseHandler {

    public XBJsonResponse(Context context) {
        // The body is decoded as UTF-8; the context is not kept.
        super("UTF-8");
    }

    public abstract void onMySuccess(JSONObject response, int statusCode);

    public abstract void onMyFailure(JSONObject response, int statusCode);

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // The HTTP status is dropped; a body without "code" gives 0.
        onMySuccess(response, response.optInt("code"));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // A successful body that is plain text rather than JSON is reported as a failure, with a
        // null response.
        onMyFailure(null, statusCode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // errorResponse can be null.
        onMyFailure(errorResponse, statusCode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onMyFailure(null, statusCode);
    }

    public void showMsg(Context context, JSONObject response) {
        // response must not be null; a missing "msg" shows an empty toast.
        MyToast.showToast(context, response.optString("msg"));
    }
}
