package com.yd.keshida.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

public class UpdatePassWordActivity_ViewBinding implements Unbinder {
  private UpdatePassWordActivity target;

  private View viewIvBack;

  private View viewBtnSubmit;

  @UiThread
  public UpdatePassWordActivity_ViewBinding(UpdatePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePassWordActivity_ViewBinding(final UpdatePassWordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNowPassword = Utils.findRequiredViewAsType(source, R.id.et_now_password, "field 'etNowPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etRenewPassword = Utils.findRequiredViewAsType(source, R.id.et_renew_password, "field 'etRenewPassword'", EditText.class);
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
    UpdatePassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNowPassword = null;
    target.etNewPassword = null;
    target.etRenewPassword = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
