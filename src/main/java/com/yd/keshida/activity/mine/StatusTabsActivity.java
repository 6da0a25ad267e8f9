/*
 * Base for screens that show one list page per status inside tabs. Each subclass supplies a title,
 * the tab labels and a factory for the page of a given status; the tab's position is passed to
 * that factory as the status. initView builds a pager adapter with as many pages as there are
 * labels and links the tabs to the pager.
 */
package com.yd.keshida.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;

/**
 * A list screen with one tab per status on activity_tablayout: the tab index is the status its page
 * asks for. MyPollingActivity, MyMaintainActivity and MyProjectReportActivity fill it in.
 */
public abstract class StatusTabsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Text placed in the title bar.
     */
    abstract String title();

    /**
     * One label per tab; the array's length decides how many pages the pager holds.
     */
    abstract String[] tabTitles();

    /**
     * Receives the tab position, 0 for the first tab, as the status the page should list.
     */
    abstract Fragment newPage(int status);

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView(Bundle bundle) {
        tvTitle.setText(title());
        final String[] titles = tabTitles();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The fragment manager calls this only when it holds no fragment for that position
                // yet.
                return newPage(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // With 3 tabs the limit is 3, more than the 2 other pages, so every page stays loaded
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(titles.length);
        // Tab labels come from getPageTitle, so they match the pager pages one to one.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
