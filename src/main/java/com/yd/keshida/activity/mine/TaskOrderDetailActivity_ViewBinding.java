package com.yd.keshida.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

public class TaskOrderDetailActivity_ViewBinding implements Unbinder {
  private TaskOrderDetailActivity target;

  private View viewRlAddWeixiu;

  private View viewRlAddXunjian;

  private View viewIvBack;

  @UiThread
  public TaskOrderDetailActivity_ViewBinding(TaskOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOrderDetailActivity_ViewBinding(final TaskOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGcs = Utils.findRequiredViewAsType(source, R.id.tv_gcs, "field 'tvGcs'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", TextView.class);
    target.etFunctionary = Utils.findRequiredViewAsType(source, R.id.et_functionary, "field 'etFunctionary'", TextView.class);
    target.rvAddPhone = Utils.findRequiredViewAsType(source, R.id.rv_add_phone, "field 'rvAddPhone'", RecyclerView.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'etContacts'", TextView.class);
    target.etContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'etContactsPhone'", TextView.class);
    target.tvInstallationDate = Utils.findRequiredViewAsType(source, R.id.tv_installation_date, "field 'tvInstallationDate'", TextView.class);
    target.rlAz = Utils.findRequiredViewAsType(source, R.id.rl_az, "field 'rlAz'", RelativeLayout.class);
    target.tvPollingDate = Utils.findRequiredViewAsType(source, R.id.tv_polling_date, "field 'tvPollingDate'", TextView.class);
    target.rlXj = Utils.findRequiredViewAsType(source, R.id.rl_xj, "field 'rlXj'", RelativeLayout.class);
    target.tvInstallationAddress = Utils.findRequiredViewAsType(source, R.id.tv_installation_address, "field 'tvInstallationAddress'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", TextView.class);
    target.tv_rq = Utils.findRequiredViewAsType(source, R.id.tv_rq, "field 'tv_rq'", TextView.class);
    target.etDlsMc = Utils.findRequiredViewAsType(source, R.id.et_dls_mc, "field 'etDlsMc'", TextView.class);
    target.rvUploadPic = Utils.findRequiredViewAsType(source, R.id.rv_upload_pic, "field 'rvUploadPic'", RecyclerView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", TextView.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_weixiu, "field 'rlAddWeixiu' and method 'onViewClicked'");
    target.rlAddWeixiu = Utils.castView(view, R.id.rl_add_weixiu, "field 'rlAddWeixiu'", RelativeLayout.class);
    viewRlAddWeixiu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_xunjian, "field 'rlAddXunjian' and method 'onViewClicked'");
    target.rlAddXunjian = Utils.castView(view, R.id.rl_add_xunjian, "field 'rlAddXunjian'", RelativeLayout.class);
    viewRlAddXunjian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.etXsy = Utils.findRequiredViewAsType(source, R.id.et_xsy, "field 'etXsy'", TextView.class);
    target.etXsyLxfs = Utils.findRequiredViewAsType(source, R.id.et_xsy_lxfs, "field 'etXsyLxfs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    TaskOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGcs = null;
    target.etCompanyName = null;
    target.etFunctionary = null;
    target.rvAddPhone = null;
    target.etContacts = null;
    target.etContactsPhone = null;
    target.tvInstallationDate = null;
    target.rlAz = null;
    target.tvPollingDate = null;
    target.rlXj = null;
    target.tvInstallationAddress = null;
    target.etDetailAddress = null;
    target.tv_rq = null;
    target.etDlsMc = null;
    target.rvUploadPic = null;
    target.etNote = null;
    target.rlOrder = null;
    target.rlAddWeixiu = null;
    target.rlAddXunjian = null;
    target.rvProduct = null;
    target.etXsy = null;
    target.etXsyLxfs = null;

    viewRlAddWeixiu.setOnClickListener(null);
    viewRlAddWeixiu = null;
    viewRlAddXunjian.setOnClickListener(null);
    viewRlAddXunjian = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
