package com.yd.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page: inflates and binds the layout, and runs initView, initData and initEvent once per
 * view, the first time the view exists while the page is visible (user-visible hint set and not
 * hidden). Each later return to view calls onUserVisible.
 */
public abstract class BaseLazyFragment extends Fragment {

    /**
     * Paging counter for list pages, starting at page 1.
     */
    protected int pageIndex = 1;

    private Unbinder unbinder;
    private boolean viewReady;
    private boolean lazyInitDone;
    private boolean pausedSinceInit;
    private Dialog loadingDialog;
    /**
     * Bound to the main looper, so posts from worker threads run on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the view to the container.
        View view = inflater.inflate(getContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility calls that came before the view existed returned early; this replays them.
        viewReady = true;
        checkVisible();
    }

    protected abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * Called each time the page becomes visible again after its first show: page re-selected,
     * shown again, or resumed while visible.
     */
    public void onUserVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible matters. Before the view exists, checkVisible returns and
        // onViewCreated takes over.
        if (isVisibleToUser) {
            checkVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume after a pause that followed init counts, so the first resume never calls
        // onUserVisible.
        if (pausedSinceInit) {
            pausedSinceInit = false;
            if (lazyInitDone && isShownToUser()) {
                onUserVisible();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses before init are not remembered, so the first show still initialises.
        if (lazyInitDone) {
            pausedSinceInit = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Reset so that a recreated view, for example from the back stack, initialises again.
        viewReady = false;
        lazyInitDone = false;
        pausedSinceInit = false;
    }

    /**
     * Shows the dark loading dialog on the host activity; does nothing when detached.
     */
    protected void showBlackLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    showBlackLoading();
                }
            });
            return;
        }
        Activity activity = getActivity();
        // No dialog once the view is gone.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || !viewReady) {
            return;
        }
        // A dialog owned by an earlier activity (the fragment was re-attached) is replaced.
        if (loadingDialog == null || loadingDialog.getOwnerActivity() != activity) {
            loadingDialog = BaseActivity.createLoadingDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Hides the loading dialog if it shows; safe from any thread and after the view is gone.
     */
    protected void hideProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            uiHandler.post(new Runnable() {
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

    private boolean isShownToUser() {
        return getUserVisibleHint() && !isHidden();
    }

    /**
     * The first visible moment of this view initialises it; later ones call onUserVisible.
     */
    private void checkVisible() {
        if (!viewReady || !isShownToUser()) {
            return;
        }
        if (!lazyInitDone) {
            // The flag is set before init runs, so a show during init does not initialise twice.
            lazyInitDone = true;
            initView();
            initData();
            initEvent();
        } else {
            onUserVisible();
        }
    }
}
