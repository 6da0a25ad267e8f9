/*
 * Looks up MaintainOrderActivity's views by id under a root view, stores them in the activity's
 * fields and routes clicks on eight of them to its onViewClicked method. Each clickable view is
 * also kept in a field of its own, so unbind can remove its listener later. unbind nulls the
 * activity's view fields and may run only once.
 */
package com.yd.keshida.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.keshida.R;

public class MaintainOrderActivity_ViewBinding implements Unbinder {
  private MaintainOrderActivity target;

  private View viewTvKhxx;

  private View viewTvDq;

  private View viewTvRq;

  private View viewEtSearch;

  private View viewTvStartTime;

  private View viewTvEndTime;

  private View viewIvBack;

  private View viewTvCancel;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity.
   */
  @UiThread
  public MaintainOrderActivity_ViewBinding(MaintainOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from the layout, and castView throws if the view has
   * another type; the quoted strings only name the field or method in that error.
   */
  @UiThread
  public MaintainOrderActivity_ViewBinding(final MaintainOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDls = Utils.findRequiredViewAsType(source, R.id.tv_dls, "field 'tvDls'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_khxx, "field 'tvKhxx' and method 'onViewClicked'");
    target.tvKhxx = Utils.castView(view, R.id.tv_khxx, "field 'tvKhxx'", TextView.class);
    viewTvKhxx = view;
    // The debouncing listener drops clicks that follow each other too quickly, then passes the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dq, "field 'tvDq' and method 'onViewClicked'");
    target.tvDq = Utils.castView(view, R.id.tv_dq, "field 'tvDq'", TextView.class);
    viewTvDq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rq, "field 'tvRq' and method 'onViewClicked'");
    target.tvRq = Utils.castView(view, R.id.tv_rq, "field 'tvRq'", TextView.class);
    viewTvRq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJqxx = Utils.findRequiredViewAsType(source, R.id.tv_jqxx, "field 'tvJqxx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back and cancel views have no field in the activity; only their listeners are kept here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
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
    MaintainOrderActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why its network callbacks check
    // refreshLayout before using it.
    target.tvTitle = null;
    target.tvDls = null;
    target.tvKhxx = null;
    target.tvDq = null;
    target.tvRq = null;
    target.tvJqxx = null;
    target.etSearch = null;
    target.recycler = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llTime = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from keeping references to the activity.
    viewTvKhxx.setOnClickListener(null);
    viewTvKhxx = null;
    viewTvDq.setOnClickListener(null);
    viewTvDq = null;
    viewTvRq.setOnClickListener(null);
    viewTvRq = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
