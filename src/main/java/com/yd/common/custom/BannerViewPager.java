/*
 * Runs a ViewPager over a virtual strip of 200 copies of the banner list, so it can keep moving in
 * one direction. It starts in the middle of that strip, and each adapter position maps back to a
 * banner by modulo. A single posted Runnable drives the auto-advance. startRoll is the only place
 * that schedules it, and it does so only after finishConfig has set the configured flag. Touch,
 * attach and detach cancel or restart that one Runnable, so at most one tick is pending at a time.
 */
package com.yd.common.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yd.common.utils.ImageUtils;
import com.yd.keshida.model.BannerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping image banner. Configure it in one chain:
 * initBanner(list, isGallery).addPageMargin(..).addStartTimer(seconds).finishConfig().addBannerListener(..).
 * Auto-advance stops while touched and when the view is detached.
 */
public class BannerViewPager extends ViewPager {

    /** Pages in the looping adapter per banner; the start is in the middle. */
    private static final int LOOP_ROUNDS = 200;

    private final List<BannerModel> banners = new ArrayList<>();
    private OnClickBannerListener bannerListener;
    private int rollSeconds;
    private boolean configured;

    /**
     * Each tick advances one page with animation. Past the last virtual page it jumps back to the
     * middle without animation. With 3 banners the count is 600; from 599 the next page would be
     * 600, so it jumps to 300, and 300 % 3 = 0 continues the sequence after banner 2.
     */
    private final Runnable autoRoll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    setCurrentItem(startItem(), false);
                } else {
                    setCurrentItem(next, true);
                }
            }
            // The tick reposts itself even when there is one page or none, so the timer keeps
            // running until it is removed.
            postDelayed(this, rollSeconds * 1000L);
        }
    };

    public interface OnClickBannerListener {
        /** position indexes the list given to initBanner. */
        void onBannerClick(int position);
    }

    public BannerViewPager(@NonNull Context context) {
        super(context);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the banners' images (litpic). isGallery shrinks the side pages (3D gallery look).
     */
    public BannerViewPager initBanner(List<BannerModel> list, boolean isGallery) {
        banners.clear();
        banners.addAll(list);
        // A new adapter replaces the old one, so calling initBanner again fully reloads the pages.
        setAdapter(new BannerAdapter());
        if (isGallery) {
            setPageTransformer(true, new ZoomPageTransformer());
        }
        // Keeps two pages on each side alive, so the neighbours that peek into the padding are
        // already built.
        setOffscreenPageLimit(2);
        setCurrentItem(startItem(), false);
        return this;
    }

    /**
     * @param columnMargin gap between two pages, in dp
     * @param rowMargin    left and right inset of the middle page, in dp (the side pages peek in)
     */
    public BannerViewPager addPageMargin(int columnMargin, int rowMargin) {
        setPageMargin(dip2px(columnMargin));
        setPadding(dip2px(rowMargin), getPaddingTop(), dip2px(rowMargin), getPaddingBottom());
        // Lets the neighbouring pages draw into the left and right padding set just above.
        setClipToPadding(false);
        return this;
    }

    /**
     * Auto-advances every time seconds, from finishConfig on.
     */
    public BannerViewPager addStartTimer(int time) {
        rollSeconds = time;
        return this;
    }

    /**
     * Ends the configuration and starts the auto-advance.
     */
    public BannerViewPager finishConfig() {
        // Until this flag is set, startRoll does nothing, so attaching the view earlier in the
        // chain does not start the timer.
        configured = true;
        startRoll();
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        bannerListener = listener;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoRoll);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch cancels the pending tick. Lifting the finger or a cancel restarts it with a
            // full delay, so no page turns under the finger.
            removeCallbacks(autoRoll);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startRoll();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRoll() {
        // Removing first keeps at most one tick queued, even when attach and touch-up both call
        // this.
        removeCallbacks(autoRoll);
        if (configured && rollSeconds > 0 && banners.size() > 1) {
            postDelayed(autoRoll, rollSeconds * 1000L);
        }
    }

    private int startItem() {
        // With 3 banners this gives 3 * 100 = 300, which is banner 0 in the middle of the strip.
        // One banner or none stays at 0.
        return banners.size() > 1 ? banners.size() * (LOOP_ROUNDS / 2) : 0;
    }

    private int dip2px(float dpValue) {
        // Rounds to the nearest pixel: 15dp at density 1.5 is 22.5, plus 0.5 gives 23.
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Only a list of two or more banners loops; a single banner gives one page and an
            // empty list gives none.
            return banners.size() > 1 ? banners.size() * LOOP_ROUNDS : banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps the virtual position to a banner, for example 301 % 3 = 1. With an empty list
            // the count is 0, so this is never reached.
            final int index = position % banners.size();
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.setImageUrlDefaultPlaceholder(container.getContext(), imageView, banners.get(index).getLitpic());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.onBannerClick(index);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** Side pages shrink to 85%. */
    private class ZoomPageTransformer implements PageTransformer {

        @Override
        public void transformPage(@NonNull View page, float position) {
            int clientWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            if (clientWidth > 0) {
                // ViewPager's position includes the left padding; make the middle page 0
                position -= (float) getPaddingLeft() / clientWidth;
            }
            // A page offset by one full width or more shrinks to 0.85. Halfway, at 0.5, it scales
            // to 1 - 0.075 = 0.925.
            float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
