/*
 * Shows a titled screen with a tab strip over a swipeable pager of three pages, labelled by the
 * strings set in initView. initView must fill titles before calling initTab, because the pager
 * adapter is built from that array. setupWithViewPager then links the tabs to the pager, so the
 * tabs follow the pager and can also switch its page. The back button closes the screen.
 */
package com.yd.keshida.activity.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;
import com.yd.keshida.adapter.CompanyInfoPageAdapter;

public class CompanyInfoActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String[] titles;
    private CompanyInfoPageAdapter pageAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("公司信息");

        // The array length sets how many tabs appear, and its order sets their left-to-right
        // order.
        titles = new String[]{"公司介绍", "施工案例", "产品展示"};

        initTab();
    }

    private void initTab() {
        pageAdapter = new CompanyInfoPageAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(pageAdapter);
        // A limit of 3 keeps up to three pages on each side of the current one. With only three
        // pages, every page stays alive while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
