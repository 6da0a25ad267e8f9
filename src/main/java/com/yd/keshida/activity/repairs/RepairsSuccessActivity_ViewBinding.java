/*
 * Connects RepairsSuccessActivity's title field and its click handler to the inflated views. The
 * constructor looks up the title text view and the two clickable views, and gives both views one
 * listener that calls onViewClicked with the tapped view, which then branches on its id. unbind
 * undoes all of this once.
 */
package com.yd.keshida.activity.repairs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

public class RepairsSuccessActivity_ViewBinding implements Unbinder {
    private RepairsSuccessActivity target;

    private View ivBack;
    private View btnSubmit;

    @UiThread
    public RepairsSuccessActivity_ViewBinding(RepairsSuccessActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set; a
        // required lookup throws when its id is absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepairsSuccessActivity_ViewBinding(final RepairsSuccessActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBack = view;
        // The debouncing listener drops rapid repeat taps, so a double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairsSuccessActivity target = this.target;
        // target is nulled on the first call, so a second unbind fails loudly instead of running
        // on freed views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        // Listeners are cleared before the references are dropped, so the views stop holding the
        // anonymous listeners, which reference the activity.
        ivBack.setOnClickListener(null);
        ivBack = null;
        btnSubmit.setOnClickListener(null);
        btnSubmit = null;
    }
}
