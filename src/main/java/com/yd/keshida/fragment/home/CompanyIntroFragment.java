package com.yd.keshida.fragment.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.yd.common.Global;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.keshida.R;

/**
 * 公司介绍: the company's site page in a WebView.
 */
public class CompanyIntroFragment extends BaseLazyFragment {
    /**
     * Package-private so CompanyIntroFragment_ViewBinding can assign it; that class sets it to
     * null on unbind.
     */
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_company_intro;
    }

    @Override
    protected void initView() {
        // Links open in this WebView rather than in another app.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // Links stay in this view only if initView has already set the client.
        webview.loadUrl(Global.HeaderHOST + "/");
    }

    @Override
    protected void initEvent() {

    }
}
