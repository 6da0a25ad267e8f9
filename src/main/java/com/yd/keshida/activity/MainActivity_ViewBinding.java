package com.yd.keshida.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

/**
 * Finds the five tab TextViews and gives each a debounced click listener that calls
 * MainActivity.onViewClicked with the clicked view. It stores the views in target.tabs, and unbind
 * reverses this once.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View[] tabViews;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // The order of ids matches MainActivity's tab indices, so tabs.indexOf(view) gives 0 for
        // home through 4 for mine.
        int[] ids = {R.id.tv_tab_home, R.id.tv_tab_case, R.id.tv_tab_goods, R.id.tv_tab_repair, R.id.tv_tab_mine};
        TextView[] views = new TextView[ids.length];
        tabViews = views;
        for (int i = 0; i < ids.length; i++) {
            // Throws if an id is missing from the layout or is not a TextView, and names the field
            // and method in the message.
            views[i] = Utils.findRequiredViewAsType(source, ids[i], "field 'tabs' and method 'onViewClicked'", TextView.class);
            views[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        target.tabs = Utils.listOf(views);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call to unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;

        for (View view : tabViews) {
            view.setOnClickListener(null);
        }
        tabViews = null;
    }
}
