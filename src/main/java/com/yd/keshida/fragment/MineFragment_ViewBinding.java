/*
 * Connects MineFragment to its inflated layout. The constructor looks up every view the fragment
 * needs by id and stores it in the fragment's fields. It attaches a click listener to the eight
 * clickable views that forwards to MineFragment.onViewClicked. It also keeps its own reference to
 * each clickable view, so unbind can detach those listeners after the fragment's fields are
 * cleared. Construction must happen before the fragment touches any bound field, and unbind may be
 * called only once.
 */
package com.yd.keshida.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.common.custom.CircleImageView;
import com.yd.keshida.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MineFragment target;

  /**
   * Held separately from the fragment's fields because unbind nulls those first and still needs
   * these views to remove their listeners.
   */
  private View wbgdView;
  private View xjgdView;
  private View rwgdView;
  private View wxgdView;
  private View xmbbView;
  private View bxspView;
  private View wspdView;
  private View rlInfoView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type raises an exception that names the quoted field, so a
    // layout lacking any of these ids fails at bind time rather than later with a null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    // For clickable views the lookup and the cast are split, so the same View object can be kept
    // in wbgdView and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_wbgd, "field 'tvWbgd' and method 'onViewClicked'");
    target.tvWbgd = Utils.castView(view, R.id.tv_wbgd, "field 'tvWbgd'", TextView.class);
    wbgdView = view;
    // The debouncing listener filters rapid repeat clicks, then passes the clicked view on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjgd, "field 'tvXjgd' and method 'onViewClicked'");
    target.tvXjgd = Utils.castView(view, R.id.tv_xjgd, "field 'tvXjgd'", TextView.class);
    xjgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rwgd, "field 'tvRwgd' and method 'onViewClicked'");
    target.tvRwgd = Utils.castView(view, R.id.tv_rwgd, "field 'tvRwgd'", TextView.class);
    rwgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wxgd, "field 'tvWxgd' and method 'onViewClicked'");
    target.tvWxgd = Utils.castView(view, R.id.tv_wxgd, "field 'tvWxgd'", TextView.class);
    wxgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xmbb, "field 'tvXmbb' and method 'onViewClicked'");
    target.tvXmbb = Utils.castView(view, R.id.tv_xmbb, "field 'tvXmbb'", TextView.class);
    xmbbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bxsp, "field 'tvBxsp' and method 'onViewClicked'");
    target.tvBxsp = Utils.castView(view, R.id.tv_bxsp, "field 'tvBxsp'", TextView.class);
    bxspView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wspd, "field 'tvWspd' and method 'onViewClicked'");
    target.tvWspd = Utils.castView(view, R.id.tv_wspd, "field 'tvWspd'", TextView.class);
    wspdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // rl_info gets a listener but no fragment field, so rlInfoView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onViewClicked'");
    rlInfoView = view;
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
    MineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.civHeader = null;
    target.tvUsername = null;
    target.tvWbgd = null;
    target.tvXjgd = null;
    target.tvRwgd = null;
    target.tvWxgd = null;
    target.tvXmbb = null;
    target.tvBxsp = null;
    target.tvWspd = null;
    target.tvPhone = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which reach
    // the fragment through the captured target.
    wbgdView.setOnClickListener(null);
    wbgdView = null;
    xjgdView.setOnClickListener(null);
    xjgdView = null;
    rwgdView.setOnClickListener(null);
    rwgdView = null;
    wxgdView.setOnClickListener(null);
    wxgdView = null;
    xmbbView.setOnClickListener(null);
    xmbbView = null;
    bxspView.setOnClickListener(null);
    bxspView = null;
    wspdView.setOnClickListener(null);
    wspdView = null;
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
  }
}
