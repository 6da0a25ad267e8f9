/*
 * Gives MyApprovalFragment its view references and takes them back: construction fills
 * refreshLayout and then rvList from source, and unbind returns both to null. A binding instance
 * serves one bind and one unbind.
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
 * Binds the fragment's refresh layout and list in the inflated fragment_list layout.
 */
public class MyApprovalFragment_ViewBinding implements Unbinder {
    private MyApprovalFragment target;

    @UiThread
    public MyApprovalFragment_ViewBinding(MyApprovalFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyApprovalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this before the fields makes any later unbind hit the check above and throw
        // rather than run twice.
        this.target = null;

        target.refreshLayout = null;
        target.rvList = null;
    }
}
