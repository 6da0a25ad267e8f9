/*
 * Connects CaseFragment's four view fields to views found by id under the given root view, and
 * later releases them. The constructor looks up each id as a required view of the expected type.
 * unbind clears the target reference first and then nulls each field, so a second call throws
 * IllegalStateException instead of running again.
 */
package com.yd.keshida.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.keshida.R;

public class CaseFragment_ViewBinding implements Unbinder {
    private CaseFragment target;

    @UiThread
    public CaseFragment_ViewBinding(CaseFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the layout or the view found has a different
        // type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.recycler = null;
        target.refreshLayout = null;
    }
}
