/*
 * Binds ProjectReportActivity's title and eleven form views into its fields. It also sets
 * debounced listeners that call onViewClicked(View), where the activity's switch on view id
 * decides the action. Two views, brand and estimate time, are both fields and click targets.
 * unbind nulls every field, removes the listeners and can run only once.
 */
package com.yd.keshida.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

/**
 * Binds the project report form's fields and its four click targets.
 */
public class ProjectReportActivity_ViewBinding implements Unbinder {
  private ProjectReportActivity target;

  /**
   * The four click views are held here only so that unbind can remove their listeners.
   */
  private View viewTvBrand;

  private View viewTvEstimateTime;

  private View viewIvBack;

  private View viewBtnSubmit;

  @UiThread
  public ProjectReportActivity_ViewBinding(ProjectReportActivity target) {
    // The decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectReportActivity_ViewBinding(final ProjectReportActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'etProjectName'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // Found once as a View, so the same instance carries the click listener and also, after
    // castView checks it is a TextView, fills the tvBrand field.
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'onViewClicked'");
    target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    viewTvBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.etModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'etModel'", EditText.class);
    target.etAgent = Utils.findRequiredViewAsType(source, R.id.et_agent, "field 'etAgent'", EditText.class);
    target.etAgentName = Utils.findRequiredViewAsType(source, R.id.et_agent_name, "field 'etAgentName'", EditText.class);
    target.etAgentMobile = Utils.findRequiredViewAsType(source, R.id.et_agent_mobile, "field 'etAgentMobile'", EditText.class);
    // Same pattern as the brand row: tvEstimateTime is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_estimate_time, "field 'tvEstimateTime' and method 'onViewClicked'");
    target.tvEstimateTime = Utils.castView(view, R.id.tv_estimate_time, "field 'tvEstimateTime'", TextView.class);
    viewTvEstimateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    // The back arrow and the submit button get listeners only; no activity field holds them.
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
    ProjectReportActivity target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etProjectName = null;
    target.etCompanyName = null;
    target.etName = null;
    target.etMobile = null;
    target.tvBrand = null;
    target.etModel = null;
    target.etAgent = null;
    target.etAgentName = null;
    target.etAgentMobile = null;
    target.tvEstimateTime = null;
    target.etRemarks = null;

    // Listeners are removed so these views no longer call back into the activity after unbinding.
    viewTvBrand.setOnClickListener(null);
    viewTvBrand = null;
    viewTvEstimateTime.setOnClickListener(null);
    viewTvEstimateTime = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
