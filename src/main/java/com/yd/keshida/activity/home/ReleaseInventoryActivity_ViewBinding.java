/*
 * Connects ReleaseInventoryActivity to its layout. The constructors find each bound id under the
 * source view, check its type and store it in the matching activity field. They then attach click
 * listeners to the three clickable ids, and each listener forwards the clicked view to
 * OnViewClicked. The listeners are DebouncingOnClickListener instances, so a quick second tap
 * right after the first is ignored. unbind reverses all of this and may succeed only once per
 * binding.
 */
package com.yd.keshida.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.keshida.R;

public class ReleaseInventoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ReleaseInventoryActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners later.
   */
  private View viewIvBack;

  private View viewChoiceStackLl;

  private View viewBtnSearch;

  @UiThread
  public ReleaseInventoryActivity_ViewBinding(ReleaseInventoryActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseInventoryActivity_ViewBinding(final ReleaseInventoryActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description is what the thrown error names when the id is missing or the view is
    // of a different type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.stock_name_et = Utils.findRequiredViewAsType(source, R.id.stock_name_et, "field 'stock_name_et'", TextView.class);
    target.prc_name_et = Utils.findRequiredViewAsType(source, R.id.prc_name_et, "field 'prc_name_et'", EditText.class);
    target.brand_name_et = Utils.findRequiredViewAsType(source, R.id.brand_name_et, "field 'brand_name_et'", EditText.class);
    target.mode_name_et = Utils.findRequiredViewAsType(source, R.id.mode_name_et, "field 'mode_name_et'", EditText.class);
    target.input_stack_count_et = Utils.findRequiredViewAsType(source, R.id.input_stack_count_et, "field 'input_stack_count_et'", EditText.class);
    // One local variable is reused for each clickable view, so each view is copied into its own
    // field before the next lookup.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_stack_ll, "method 'OnViewClicked'");
    viewChoiceStackLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'OnViewClicked'");
    viewBtnSearch = view;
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
    ReleaseInventoryActivity target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.stock_name_et = null;
    target.prc_name_et = null;
    target.brand_name_et = null;
    target.mode_name_et = null;
    target.input_stack_count_et = null;

    // Listeners are removed before the references are dropped, so those views can no longer call
    // back into the released activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewChoiceStackLl.setOnClickListener(null);
    viewChoiceStackLl = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
