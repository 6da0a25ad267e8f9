package com.yd.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets the layout, binds the views, then runs initView, initData and initEvent.
 * Also holds the shared loading dialog. It does not register with EventBus.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Paging counter for list screens, starting at page 1.
     */
    protected int pageIndex = 1;

    private Unbinder unbinder;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        // Binding must follow setContentView so the views exist; initView can then use the bound
        // fields.
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initData(savedInstanceState);
        initEvent();
    }

    protected abstract int getContentLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initEvent();

    /**
     * Defaults to true; a screen overrides this to opt out.
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Shows the dark loading dialog; while it shows, further calls do nothing.
     */
    protected void showBlackLoading() {
        // A Dialog must be shown on the UI thread, so calls from other threads re-enter there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBlackLoading();
                }
            });
            return;
        }
        // Showing a dialog on a finishing or destroyed activity can throw BadTokenException.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Created on first use and reused for the activity's lifetime.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Hides the loading dialog if it shows. From a worker thread the work is posted to the UI
     * thread.
     */
    protected void hideProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            });
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Dims the screen behind a popup: 0.5f while it shows, 1f when it is dismissed.
     */
    protected void backgroundAlpha(float bgAlpha) {
        // Alpha applies to this activity's whole window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, or the window leaks.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // super runs last, after this class's own cleanup.
        super.onDestroy();
    }

    /**
     * A modal dark box with a spinner and "加载中..."; back cancels it, a touch outside does not.
     */
    static Dialog createLoadingDialog(Activity activity) {
        // Sizes are dp times density: at density 3, 20dp padding is 60px.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (110 * density));
        GradientDrawable background = new GradientDrawable();
        // 0xCC alpha is about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        // Size in sp.
        text.setTextSize(14);
        text.setPadding(0, (int) (10 * density), 0, 0);
        box.addView(text);

        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, or requestWindowFeature throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // A touch outside does not close it; back still cancels, since the dialog stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window lets only the rounded box show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dims the rest of the screen by 20%.
            window.setDimAmount(0.2f);
        }
        return dialog;
    }
}
