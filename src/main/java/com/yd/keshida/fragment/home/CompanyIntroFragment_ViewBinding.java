/*
 * Binds CompanyIntroFragment's single WebView field from the inflated layout and nulls it in
 * unbind. Until the constructor runs, and again after unbind, webview is null, so initView and
 * initData would throw if called then.
 */
package com.yd.keshida.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.keshida.R;

public class CompanyIntroFragment_ViewBinding implements Unbinder {
  private CompanyIntroFragment target;

  @UiThread
  public CompanyIntroFragment_ViewBinding(CompanyIntroFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
