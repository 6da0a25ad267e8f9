/*
 * Loads a web page in an embedded WebView under a title chosen by the caller. newInstance puts the
 * title and url into the intent and starts this screen for a result with request code 10. initView
 * shows a loading indicator, initData reads the extras and loads the page, and the chrome client
 * hides the indicator once progress reaches 100. The system back key sets result code 10 before
 * closing.
 */
package com.yd.keshida.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;

    String url;


    public static void newInstance(Activity activity,String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // The caller sees request code 10 in onActivityResult when this screen closes.
        activity.startActivityForResult(intent,10);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showBlackLoading();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // url must be stored before showData runs, because showData loads it.
        url = getIntent().getStringExtra("url");
        showData();

    }

    private void showData() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//打开javascript支持
        webSettings.setAllowFileAccess(true);
        webview.loadUrl(url);
        webview.setWebChromeClient(new webChromeClient());
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webview.setWebViewClient(new WebViewClient());
    }


    private class webChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // The indicator shown in initView is dismissed only here, so a page that never reports
            // 100 leaves it visible.
            if (newProgress == 100) {
                hideProgressDialog();
            }
        }

    }

    @Override
    protected void initEvent() {

    }

    /**
     * The toolbar arrow finishes without setResult, unlike onBackPressed, so the caller gets the
     * default canceled result, not 10.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        setResult(10);
        super.onBackPressed();
    }
}
