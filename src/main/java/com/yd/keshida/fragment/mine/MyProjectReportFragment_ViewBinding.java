/*
 * Populates MyProjectReportFragment's refreshLayout and rvList fields from an inflated view tree,
 * and clears them when unbind is called so the fragment no longer refers to them.
 */
package com.yd.keshida.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.keshida.R;

/**
 * Binds the project report list's refresh layout and recycler in fragment_list.
 */
public class MyProjectReportFragment_ViewBinding implements Unbinder {
  private MyProjectReportFragment target;

  /**
   * Must run on the main thread and after inflation; the fragment's fields hold null until this
   * returns.
   */
  @UiThread
  public MyProjectReportFragment_ViewBinding(MyProjectReportFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProjectReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set first, so a repeat call fails at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
