/*
 * Binds LaunchActivity's two input fields and routes a tap on btn_login to its onViewClicked().
 * Failed lookups throw in the constructor, and unbind clears the fields and the listener. unbind
 * throws if it is called a second time.
 */
package com.yd.keshida.activity.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

public class LaunchActivity_ViewBinding implements Unbinder {
    private LaunchActivity target;

    private View viewBtnLogin;

    @UiThread
    public LaunchActivity_ViewBinding(LaunchActivity target) {
        // Searches the whole window, so the content layout has to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
        this.target = target;

        View view;
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        viewBtnLogin = view;
        // The debouncing listener swallows a fast second tap, which keeps one press from starting
        // two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The no-argument onViewClicked() is called, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LaunchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMobile = null;
        target.etPassword = null;

        // Removing the listener drops its captured reference to the activity.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
    }
}
