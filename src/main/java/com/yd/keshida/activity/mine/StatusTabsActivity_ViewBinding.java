/*
 * Butter Knife binding for StatusTabsActivity: the constructor finds the title, the tabs and the
 * pager by id and stores them in the activity's fields, and routes back-button clicks to
 * onViewClicked(). unbind nulls those fields and removes the listener, and it throws when called
 * twice.
 */
package com.yd.keshida.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

/**
 * Binds the status tab screens' title, tabs, pager and back button.
 */
public class StatusTabsActivity_ViewBinding implements Unbinder {
  private StatusTabsActivity target;

  private View viewIvBack;

  @UiThread
  public StatusTabsActivity_ViewBinding(StatusTabsActivity target) {
    // Without a given root, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusTabsActivity_ViewBinding(final StatusTabsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes this throw rather than leave the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Taps that follow a handled tap too quickly are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusTabsActivity target = this.target;
    // target is cleared on the first call, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabs = null;
    target.viewPager = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
