/*
 * Connects InspectionDetailActivity's annotated view fields and its click handler to the inflated
 * layout, and undoes that on unbind. The constructor looks up each id in the source view, casts it
 * to the field's type and assigns it. For rl_title, rl_add_xunjian and iv_back it also installs a
 * listener that forwards the clicked view to onViewClicked, which switches on its id. Those three
 * views are kept in their own fields so unbind can detach the listeners after clearing the
 * activity's references, and unbind may run only once per binding.
 */
package com.yd.keshida.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

public class InspectionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private InspectionDetailActivity target;

  /**
   * Views kept only so unbind can remove their click listeners; iv_back has no activity field, so
   * this is its only reference.
   */
  private View rlTitleView;
  private View rlAddXunjianView;
  private View ivBackView;

  @UiThread
  public InspectionDetailActivity_ViewBinding(InspectionDetailActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionDetailActivity_ViewBinding(final InspectionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or of
    // another type, so the layout and the fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGcs = Utils.findRequiredViewAsType(source, R.id.tv_gcs, "field 'tvGcs'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", TextView.class);
    target.etFunctionary = Utils.findRequiredViewAsType(source, R.id.et_functionary, "field 'etFunctionary'", TextView.class);
    target.rvAddPhone = Utils.findRequiredViewAsType(source, R.id.rv_add_phone, "field 'rvAddPhone'", RecyclerView.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'etContacts'", TextView.class);
    target.etContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'etContactsPhone'", TextView.class);
    target.tvRq = Utils.findRequiredViewAsType(source, R.id.tv_rq, "field 'tvRq'", TextView.class);
    target.tvInstallationDate = Utils.findRequiredViewAsType(source, R.id.tv_installation_date, "field 'tvInstallationDate'", TextView.class);
    target.rlAz = Utils.findRequiredViewAsType(source, R.id.rl_az, "field 'rlAz'", RelativeLayout.class);
    target.tvPollingDate = Utils.findRequiredViewAsType(source, R.id.tv_polling_date, "field 'tvPollingDate'", TextView.class);
    target.rlXj = Utils.findRequiredViewAsType(source, R.id.rl_xj, "field 'rlXj'", RelativeLayout.class);
    target.tvInstallationAddress = Utils.findRequiredViewAsType(source, R.id.tv_installation_address, "field 'tvInstallationAddress'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", TextView.class);
    target.rvUploadPic = Utils.findRequiredViewAsType(source, R.id.rv_upload_pic, "field 'rvUploadPic'", RecyclerView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.ivSs = Utils.findRequiredViewAsType(source, R.id.iv_ss, "field 'ivSs'", ImageView.class);
    // Looked up once and used twice: cast into the activity field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onViewClicked'");
    target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    rlTitleView = view;
    // The debouncing listener drops clicks that arrive too soon after another one. It passes the
    // view itself so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXjGcs = Utils.findRequiredViewAsType(source, R.id.tv_xj_gcs, "field 'tvXjGcs'", TextView.class);
    target.tvDateType = Utils.findRequiredViewAsType(source, R.id.tv_date_type, "field 'tvDateType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvXjUploadPic = Utils.findRequiredViewAsType(source, R.id.rv_xj_upload_pic, "field 'rvXjUploadPic'", RecyclerView.class);
    target.etXjNote = Utils.findRequiredViewAsType(source, R.id.et_xj_note, "field 'etXjNote'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add_xunjian, "field 'rlAddXunjian' and method 'onViewClicked'");
    target.rlAddXunjian = Utils.castView(view, R.id.rl_add_xunjian, "field 'rlAddXunjian'", RelativeLayout.class);
    rlAddXunjianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llInspec = Utils.findRequiredViewAsType(source, R.id.ll_inspec, "field 'llInspec'", LinearLayout.class);
    target.rl_reason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rl_reason'", RelativeLayout.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.etXsy = Utils.findRequiredViewAsType(source, R.id.et_xsy, "field 'etXsy'", TextView.class);
    // Bound only for its click; the description names the method alone because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    InspectionDetailActivity target = this.target;
    // A second call fails fast instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once the bindings are
    // released.
    target.tvTitle = null;
    target.tvGcs = null;
    target.etCompanyName = null;
    target.etFunctionary = null;
    target.rvAddPhone = null;
    target.etContacts = null;
    target.etContactsPhone = null;
    target.tvRq = null;
    target.tvInstallationDate = null;
    target.rlAz = null;
    target.tvPollingDate = null;
    target.rlXj = null;
    target.tvInstallationAddress = null;
    target.etDetailAddress = null;
    target.rvUploadPic = null;
    target.etNote = null;
    target.tvOrderType = null;
    target.ivSs = null;
    target.rlTitle = null;
    target.tvXjGcs = null;
    target.tvDateType = null;
    target.tvDate = null;
    target.rvXjUploadPic = null;
    target.etXjNote = null;
    target.llContent = null;
    target.rlAddXunjian = null;
    target.tvAdd = null;
    target.llInspec = null;
    target.rl_reason = null;
    target.et_reason = null;
    target.rvProduct = null;
    target.etXsy = null;

    // Listeners are detached last, through the views saved in the constructor, because the
    // activity fields are already null.
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
    rlAddXunjianView.setOnClickListener(null);
    rlAddXunjianView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
