/*
 * Butter Knife binding for MyTaskOrderActivity: the constructor looks each view up by id and
 * stores it in the activity's fields, and sends back-button clicks to onViewClicked(View). unbind
 * undoes that by nulling those fields and removing the click listener, and it throws if the
 * bindings were already cleared.
 */
package com.yd.keshida.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.keshida.R;

public class MyTaskOrderActivity_ViewBinding implements Unbinder {
  private MyTaskOrderActivity target;

  private View viewIvBack;

  @UiThread
  public MyTaskOrderActivity_ViewBinding(MyTaskOrderActivity target) {
    // Without a given root it searches the whole window, through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTaskOrderActivity_ViewBinding(final MyTaskOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong class, makes the lookup throw instead of leaving the
    // field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so that unbind can take the listener off again.
    viewIvBack = view;
    // The debouncing listener ignores further clicks that come right after one it has just
    // handled.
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
    MyTaskOrderActivity target = this.target;
    // A second unbind fails loudly because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why the activity's callbacks check
    // refreshLayout before using it.
    target.tvTitle = null;
    target.recycler = null;
    target.refreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
