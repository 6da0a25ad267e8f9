/*
 * Finds QaActivity's back arrow and three entry views and gives each a debounced listener. The
 * listener passes the clicked view to onViewClicked(View), where the switch on id picks the
 * action. No view is stored in an activity field; the four views are kept here only for unbind,
 * which detaches them and can run once.
 */
package com.yd.keshida.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

/**
 * Routes QaActivity's back arrow and three entries to onViewClicked.
 */
public class QaActivity_ViewBinding implements Unbinder {
    private QaActivity target;

    /**
     * These references exist only so that unbind can clear the listeners.
     */
    private View ivBack;
    private View tvReimbursement;
    private View tvCheckIn;
    private View tvInventory;

    @UiThread
    public QaActivity_ViewBinding(QaActivity target) {
        // Uses the activity window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QaActivity_ViewBinding(final QaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming onViewClicked in the message.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same method serves all four views, and the view passed in tells them apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reimbursement, "method 'onViewClicked'");
        tvReimbursement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_in, "method 'onViewClicked'");
        tvCheckIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_inventory, "method 'onViewClicked'");
        tvInventory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QaActivity target = this.target;
        // target is nulled on the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, taps on these views no longer reach the activity.
        ivBack.setOnClickListener(null);
        ivBack = null;
        tvReimbursement.setOnClickListener(null);
        tvReimbursement = null;
        tvCheckIn.setOnClickListener(null);
        tvCheckIn = null;
        tvInventory.setOnClickListener(null);
        tvInventory = null;
    }
}
