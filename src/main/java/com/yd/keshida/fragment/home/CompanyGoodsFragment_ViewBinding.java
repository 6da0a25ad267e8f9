/*
 * Wires CompanyGoodsFragment to its layout: the constructor fetches the RecyclerView and
 * SmartRefreshLayout by id from source and stores them in the fragment, and unbind clears them.
 */
package com.yd.keshida.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.keshida.R;

public class CompanyGoodsFragment_ViewBinding implements Unbinder {
  private CompanyGoodsFragment target;

  @UiThread
  public CompanyGoodsFragment_ViewBinding(CompanyGoodsFragment target, View source) {
    this.target = target;

    // Fails with an exception naming rvList if source has no view with this id, instead of leaving
    // the field null.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
