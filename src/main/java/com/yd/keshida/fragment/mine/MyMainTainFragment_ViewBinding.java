/*
 * Finds MyMainTainFragment's SmartRefreshLayout and RecyclerView in the given root view and
 * assigns them to the fragment, undoing this in unbind.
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
 * Binds MyMainTainFragment's refresh layout and list in fragment_list.
 */
public class MyMainTainFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment; null once unbound.
     */
    private MyMainTainFragment target;

    @UiThread
    public MyMainTainFragment_ViewBinding(MyMainTainFragment target, View source) {
        this.target = target;

        // Each lookup searches source for the id and checks the view's class; a missing id aborts
        // binding with an exception naming the field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMainTainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvList = null;
    }
}
