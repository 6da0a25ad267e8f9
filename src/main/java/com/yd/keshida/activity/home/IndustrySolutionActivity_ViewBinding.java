/*
 * Connects IndustrySolutionActivity's title, grid and refresh-layout fields, plus its back-button
 * handler, to views found under a root view. unbind releases them again. Without a root argument,
 * the window's decor view is searched, so the layout must be set first. A lookup throws if its id
 * is missing or the view is not of the expected type. The refresh layout found here is the one
 * whose listeners initEvent sets.
 */
package com.yd.keshida.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.keshida.R;

public class IndustrySolutionActivity_ViewBinding implements Unbinder {
  private IndustrySolutionActivity target;

  /**
   * Held so unbind can remove the listener it added to this view.
   */
  private View viewIvBack;

  @UiThread
  public IndustrySolutionActivity_ViewBinding(IndustrySolutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustrySolutionActivity_ViewBinding(final IndustrySolutionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Clicks that follow too closely after a handled one are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustrySolutionActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, which is why the request callbacks check
    // refreshLayout for null.
    target.tvTitle = null;
    target.recycler = null;
    target.refreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
