/*
 * Connects `UploadLocationInfoActivity`'s four `@BindView` fields and its `@OnClick` method to
 * views found in a source view, and undoes all of it in `unbind`. Clicks on `iv_back` and
 * `tv_right` both reach `OnViewClicked` through debouncing listeners. After `unbind`, the
 * activity's view fields and both listeners are cleared, and a second call throws.
 */
package com.yd.keshida.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

public class UploadLocationInfoActivity_ViewBinding implements Unbinder {
  private UploadLocationInfoActivity target;

  /**
   * The clickable views are kept so `unbind` can remove their listeners.
   */
  private View viewIvBack;

  private View viewTvRight;

  @UiThread
  public UploadLocationInfoActivity_ViewBinding(UploadLocationInfoActivity target) {
    // Uses the window's decor view as the root, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadLocationInfoActivity_ViewBinding(final UploadLocationInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.rv_upload_pic = Utils.findRequiredViewAsType(source, R.id.rv_upload_pic, "field 'rv_upload_pic'", RecyclerView.class);
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.location_time_tv = Utils.findRequiredViewAsType(source, R.id.location_time_tv, "field 'location_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    viewIvBack = view;
    // Routes the tap to `OnViewClicked`, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'OnViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadLocationInfoActivity target = this.target;
    // The target is cleared before anything else, so a second `unbind` call reaches this check and
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_upload_pic = null;
    target.et_detail_address = null;
    target.location_tv = null;
    target.location_time_tv = null;

    // Removing the listeners stops these views from keeping the activity reachable through their
    // listeners.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
