/*
 * Connects the order screen's layout to its fields and tap handling. The constructor looks up each
 * required view by id and stores it in the activity's fields. It routes taps on the engineer
 * label, the reason row, the back button and the submit button through debouncing listeners to
 * onViewClicked. unbind clears those fields and listeners, and it can run only once per binding.
 */
package com.yd.keshida.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

public class AddMaintainOrderActivity_ViewBinding implements Unbinder {
  private AddMaintainOrderActivity target;

  /**
   * References kept only so that unbind can detach the click listeners.
   */
  private View viewTvGcs;
  private View viewRlReason;
  private View viewIvBack;
  private View viewBtnSubmit;

  @UiThread
  public AddMaintainOrderActivity_ViewBinding(AddMaintainOrderActivity target) {
    // Binds against the activity's whole window, so every id must be present in the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMaintainOrderActivity_ViewBinding(final AddMaintainOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The engineer label is both a bound field and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_gcs, "field 'tvGcs' and method 'onViewClicked'");
    target.tvGcs = Utils.castView(view, R.id.tv_gcs, "field 'tvGcs'", TextView.class);
    viewTvGcs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvUploadPic = Utils.findRequiredViewAsType(source, R.id.rv_upload_pic, "field 'rvUploadPic'", RecyclerView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_reason, "field 'rlReason' and method 'onViewClicked'");
    target.rlReason = Utils.castView(view, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    viewRlReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMaintainOrderActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGcs = null;
    target.rvUploadPic = null;
    target.etNote = null;
    target.rlReason = null;
    target.etReason = null;

    viewTvGcs.setOnClickListener(null);
    viewTvGcs = null;
    viewRlReason.setOnClickListener(null);
    viewRlReason = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
