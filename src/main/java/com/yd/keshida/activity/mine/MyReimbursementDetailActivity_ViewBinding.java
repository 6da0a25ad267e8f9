/*
 * Connects MyReimbursementDetailActivity's annotated view fields and click handler to the inflated
 * layout, and later disconnects them. The constructor looks up each required view by id under the
 * given source and assigns it to the matching field. It then attaches debouncing click listeners
 * to four views, all forwarding the clicked view to onViewClicked, which switches on its id.
 * unbind reverses this: it clears the fields, detaches the four listeners and drops its reference
 * to the activity, so it can succeed only once.
 */
package com.yd.keshida.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.custom.CircleImageView;
import com.yd.keshida.R;

public class MyReimbursementDetailActivity_ViewBinding implements Unbinder {
  private MyReimbursementDetailActivity target;

  private View ivBackView;
  private View tvJujueView;
  private View tvTongyiView;
  private View llApproverView;

  @UiThread
  public MyReimbursementDetailActivity_ViewBinding(MyReimbursementDetailActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReimbursementDetailActivity_ViewBinding(final MyReimbursementDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    // The layout must therefore contain every id bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rvDetails'", RecyclerView.class);
    target.rvUploadPic = Utils.findRequiredViewAsType(source, R.id.rv_upload_pic, "field 'rvUploadPic'", RecyclerView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.rvAudit = Utils.findRequiredViewAsType(source, R.id.rv_audit, "field 'rvAudit'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.civSprHeader = Utils.findRequiredViewAsType(source, R.id.civ_spr_header, "field 'civSprHeader'", CircleImageView.class);
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tvGs = Utils.findRequiredViewAsType(source, R.id.tv_gs, "field 'tvGs'", TextView.class);
    target.llSpr = Utils.findRequiredViewAsType(source, R.id.ll_spr, "field 'llSpr'", LinearLayout.class);
    target.llLmage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llLmage'", LinearLayout.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can remove this listener later.
    ivBackView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jujue, "method 'onViewClicked'");
    tvJujueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tongyi, "method 'onViewClicked'");
    tvTongyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_approver, "method 'onViewClicked'");
    llApproverView = view;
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
    MyReimbursementDetailActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.civHeader = null;
    target.tvName = null;
    target.tvStatus = null;
    target.rvDetails = null;
    target.rvUploadPic = null;
    target.tvRefuse = null;
    target.rvAudit = null;
    target.llBottom = null;
    target.civSprHeader = null;
    target.tvApprover = null;
    target.tvBt = null;
    target.tvGs = null;
    target.llSpr = null;
    target.llLmage = null;
    target.llReason = null;

    // Listeners are removed before the views are dropped, so the views stop referencing the
    // activity through them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvJujueView.setOnClickListener(null);
    tvJujueView = null;
    tvTongyiView.setOnClickListener(null);
    tvTongyiView = null;
    llApproverView.setOnClickListener(null);
    llApproverView = null;
  }
}
