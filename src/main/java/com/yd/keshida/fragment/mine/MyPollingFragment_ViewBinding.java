/*
 * Attaches MyPollingFragment to its layout's refresh and list views at construction and detaches
 * them in unbind, so the fragment holds views only between those two calls.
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
 * Binds MyPollingFragment's refresh layout and list in fragment_list.
 */
public class MyPollingFragment_ViewBinding implements Unbinder {
    private MyPollingFragment target;

    @UiThread
    public MyPollingFragment_ViewBinding(MyPollingFragment target, View source) {
        // Stored before the lookups so unbind later knows which fragment to clear.
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPollingFragment target = this.target;
        // Calling unbind twice is treated as a caller error, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvList = null;
    }
}
