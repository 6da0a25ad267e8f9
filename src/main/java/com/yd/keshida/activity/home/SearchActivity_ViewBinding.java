/*
 * Binds SearchActivity's views by id from a source view into the activity's fields, using Butter
 * Knife's Utils lookups. Ten clickable views get a debouncing listener that forwards the clicked
 * view to the activity's single onViewClicked(View). Those ten views are also kept in this
 * object's fields, so unbind can detach their listeners. unbind nulls every field it filled and
 * clears every listener it set. It may run only once per binding.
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener; iv_back and tv_cancel are held
   * only here, since the activity has no field for them.
   */
  private View viewEtSearch;

  private View viewTvDls;

  private View viewTvKhxx;

  private View viewTvDq;

  private View viewTvRq;

  private View viewTvJqxx;

  private View viewTvStartTime;

  private View viewTvEndTime;

  private View viewIvBack;

  private View viewTvCancel;

  /**
   * Binds against the window's decor view, so the activity's content layout must already be set or
   * the lookups below cannot find their ids.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and the first missing or wrongly typed view throws, with the quoted
   * description naming the field or method; views bound before that point stay set on the
   * activity.
   */
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fetched once as a plain View so the same instance is both cast into etSearch and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    // DebouncingOnClickListener drops further clicks until the current one is handled; every
    // listener here passes the clicked view, so the one handler can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dls, "field 'tvDls' and method 'onViewClicked'");
    target.tvDls = Utils.castView(view, R.id.tv_dls, "field 'tvDls'", TextView.class);
    viewTvDls = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_khxx, "field 'tvKhxx' and method 'onViewClicked'");
    target.tvKhxx = Utils.castView(view, R.id.tv_khxx, "field 'tvKhxx'", TextView.class);
    viewTvKhxx = view;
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
    view = Utils.findRequiredView(source, R.id.tv_jqxx, "field 'tvJqxx' and method 'onViewClicked'");
    target.tvJqxx = Utils.castView(view, R.id.tv_jqxx, "field 'tvJqxx'", TextView.class);
    viewTvJqxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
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
    // Bound only for its click; no activity field receives this view.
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

  /**
   * Copying target to a local and then nulling the field makes a second call fail fast with the
   * exception below instead of touching cleared views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor filled, so the activity holds no views after
    // unbinding.
    target.tvTitle = null;
    target.etSearch = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.tvDls = null;
    target.tvKhxx = null;
    target.tvDq = null;
    target.tvRq = null;
    target.tvJqxx = null;
    target.llTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Each listener is removed before its reference is dropped, so a later click cannot reach the
    // unbound activity.
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewTvDls.setOnClickListener(null);
    viewTvDls = null;
    viewTvKhxx.setOnClickListener(null);
    viewTvKhxx = null;
    viewTvDq.setOnClickListener(null);
    viewTvDq = null;
    viewTvRq.setOnClickListener(null);
    viewTvRq = null;
    viewTvJqxx.setOnClickListener(null);
    viewTvJqxx = null;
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
