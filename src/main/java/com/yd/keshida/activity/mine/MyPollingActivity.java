package com.yd.keshida.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;
import com.yd.keshida.fragment.mine.MyPollingFragment;

/**
 * My inspection orders in two tabs by status: 0 open, 1 done.
 */
public class MyPollingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String[] titles;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle bundle) {
        tvTitle.setText("巡检工单");
        // The tab index is the status the fragment asks for.
        titles = new String[]{"待巡检", "已巡检"};
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), titles));
        viewPager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * One MyPollingFragment per title, created with its position as the status.
     */
    static class PageAdapter extends FragmentPagerAdapter {
        private final String[] titles;

        PageAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return MyPollingFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
