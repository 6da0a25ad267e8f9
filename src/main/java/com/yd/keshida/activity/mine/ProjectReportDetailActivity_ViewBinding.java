/*
 * Butter Knife binding for ProjectReportDetailActivity: the constructor finds the title and the
 * eleven value rows by id and stores them in the activity's fields, then attaches a debouncing
 * click listener to the back button that calls onViewClicked() without passing the view. unbind
 * takes everything back in the opposite direction, clearing the target reference first, then
 * nulling every view field and removing the back button's listener. Each lookup is a required one,
 * so the layout must contain every one of these ids with the expected view class. Any callback
 * that runs after unbind finds these fields null.
 */
package com.yd.keshida.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

/**
 * Binds the project detail's title, value rows and back button.
 */
public class ProjectReportDetailActivity_ViewBinding implements Unbinder {
  private ProjectReportDetailActivity target;

  private View viewIvBack;

  @UiThread
  public ProjectReportDetailActivity_ViewBinding(ProjectReportDetailActivity target) {
    // With no root given, the search covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectReportDetailActivity_ViewBinding(final ProjectReportDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvAgentMobile = Utils.findRequiredViewAsType(source, R.id.tv_agent_mobile, "field 'tvAgentMobile'", TextView.class);
    target.tvEstimateTime = Utils.findRequiredViewAsType(source, R.id.tv_estimate_time, "field 'tvEstimateTime'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    // The string only names the target method for the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Stored so that unbind can later remove the click listener it gets here.
    viewIvBack = view;
    // Quick repeated taps are dropped, so one burst of taps calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectReportDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here, one line per view, in the same
    // order.
    target.tvTitle = null;
    target.tvProjectName = null;
    target.tvCompanyName = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvBrand = null;
    target.tvModel = null;
    target.tvAgent = null;
    target.tvAgentName = null;
    target.tvAgentMobile = null;
    target.tvEstimateTime = null;
    target.tvRemarks = null;

    // Removing the listener keeps the button from calling back into an activity that has been
    // unbound.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
