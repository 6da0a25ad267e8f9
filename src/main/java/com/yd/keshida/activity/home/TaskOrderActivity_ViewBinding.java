/*
 * Binds the task order screen of TaskOrderActivity with ButterKnife. Each required view is looked
 * up by id in the source tree and stored in one of the activity's package-visible fields. Six of
 * those views also get a click listener that forwards to the activity's single
 * onViewClicked(View). All lookups happen in the constructor, so an id missing from the layout
 * fails there rather than at first use. The binder keeps its own references to the clickable
 * views, and unbind uses them to detach the listeners after nulling the activity fields; unbind
 * may run only once.
 */
package com.yd.keshida.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

public class TaskOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so a null here means the bindings are
   * already cleared.
   */
  private TaskOrderActivity target;

  /**
   * This field and the five view fields below it are kept only so that unbind can remove the click
   * listeners. The iv_back and btn_submit views have no matching field on the activity, so this is
   * the only reference the binder holds to them.
   */
  private View viewTvGcs;

  private View viewTvPollingDate;

  private View viewTvInstallationAddress;

  private View viewEtXsy;

  private View viewIvBack;

  private View viewBtnSubmit;

  @UiThread
  public TaskOrderActivity_ViewBinding(TaskOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOrderActivity_ViewBinding(final TaskOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is found once and then reused, both for the typed cast into the activity field and
    // for the listener.
    view = Utils.findRequiredView(source, R.id.tv_gcs, "field 'tvGcs' and method 'onViewClicked'");
    target.tvGcs = Utils.castView(view, R.id.tv_gcs, "field 'tvGcs'", TextView.class);
    viewTvGcs = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
    // itself, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so that the single onViewClicked can tell the six sources
        // apart by their id.
        target.onViewClicked(p0);
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etFunctionary = Utils.findRequiredViewAsType(source, R.id.et_functionary, "field 'etFunctionary'", EditText.class);
    target.rvAddPhone = Utils.findRequiredViewAsType(source, R.id.rv_add_phone, "field 'rvAddPhone'", RecyclerView.class);
    target.etMonth = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'etMonth'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_polling_date, "field 'tvPollingDate' and method 'onViewClicked'");
    target.tvPollingDate = Utils.castView(view, R.id.tv_polling_date, "field 'tvPollingDate'", TextView.class);
    viewTvPollingDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_installation_address, "field 'tvInstallationAddress' and method 'onViewClicked'");
    target.tvInstallationAddress = Utils.castView(view, R.id.tv_installation_address, "field 'tvInstallationAddress'", TextView.class);
    viewTvInstallationAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etDlsMc = Utils.findRequiredViewAsType(source, R.id.et_dls_mc, "field 'etDlsMc'", EditText.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'etContacts'", EditText.class);
    target.etContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'etContactsPhone'", EditText.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_xsy, "field 'etXsy' and method 'onViewClicked'");
    target.etXsy = Utils.castView(view, R.id.et_xsy, "field 'etXsy'", TextView.class);
    viewEtXsy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvUploadPic = Utils.findRequiredViewAsType(source, R.id.rv_upload_pic, "field 'rvUploadPic'", RecyclerView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    // Bound for its click only; the description names a method and no field, so nothing is
    // assigned on the activity.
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
    TaskOrderActivity target = this.target;
    // A second unbind call ends up here, because the first call nulled the target field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGcs = null;
    target.etCompanyName = null;
    target.etFunctionary = null;
    target.rvAddPhone = null;
    target.etMonth = null;
    target.tvPollingDate = null;
    target.tvInstallationAddress = null;
    target.etDetailAddress = null;
    target.etDlsMc = null;
    target.etContacts = null;
    target.etContactsPhone = null;
    target.rvProduct = null;
    target.etXsy = null;
    target.rvUploadPic = null;
    target.etNote = null;

    // The listeners capture the activity, so they are removed to keep views outliving this binding
    // from holding on to it.
    viewTvGcs.setOnClickListener(null);
    viewTvGcs = null;
    viewTvPollingDate.setOnClickListener(null);
    viewTvPollingDate = null;
    viewTvInstallationAddress.setOnClickListener(null);
    viewTvInstallationAddress = null;
    viewEtXsy.setOnClickListener(null);
    viewEtXsy = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
