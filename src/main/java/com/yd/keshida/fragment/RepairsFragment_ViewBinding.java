/*
 * Connects RepairsFragment's annotated fields to views in its layout and routes taps on the submit
 * button to onViewClicked. The constructor looks up each id in the given root view and casts it to
 * the field's type. The description strings name the field in the error raised when a view is
 * missing. unbind sets every field to null and removes the button's listener, and it can run only
 * once per binding.
 */
package com.yd.keshida.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.keshida.R;

public class RepairsFragment_ViewBinding implements Unbinder {
  private RepairsFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewBtnSubmit;

  @UiThread
  public RepairsFragment_ViewBinding(final RepairsFragment target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvRepairs = Utils.findRequiredViewAsType(source, R.id.rv_repairs, "field 'rvRepairs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener ignores a tap that closely follows another, so a double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_reason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rl_reason'", RelativeLayout.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairsFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvRepairs = null;
    target.btnSubmit = null;
    target.refreshLayout = null;
    target.rl_reason = null;
    target.et_reason = null;

    // The listener holds a reference to the fragment, so it is removed to let the fragment be
    // freed once unbound.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
