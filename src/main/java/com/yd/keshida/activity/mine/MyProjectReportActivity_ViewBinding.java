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
 * Binds the list screen's title, tabs, pager and back button.
 */
public class MyProjectReportActivity_ViewBinding implements Unbinder {
  private MyProjectReportActivity target;

  private View ivBackView;

  @UiThread
  public MyProjectReportActivity_ViewBinding(MyProjectReportActivity target) {
    // Views are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProjectReportActivity_ViewBinding(final MyProjectReportActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The bound method takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProjectReportActivity target = this.target;
    // Unbinding twice throws rather than clearing null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabs = null;
    target.viewPager = null;

    // Removing the back listener releases its reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
