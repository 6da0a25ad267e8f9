/*
 * Shows a two-tab pager of approval lists under one title, with a back button that closes the
 * screen. initView sets the titles, then initTab builds the page adapter from them and links the
 * tabs to the pager; no data is loaded here.
 */
package com.yd.keshida.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;
import com.yd.keshida.adapter.MyApprovalPageAdapter;

public class MyApprovalActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MyApprovalPageAdapter pageAdapter;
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
        tvTitle.setText("我审批的");
        // Must be set before initTab, which hands this array to the page adapter.
        titles = new String[]{"待我审批的", "我已审批的"};
        initTab();
    }

    private void initTab() {
        pageAdapter = new MyApprovalPageAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(pageAdapter);
        // Keeps pages up to two positions away alive, so with these two titles both pages stay in
        // memory when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // Tab labels come from the pager's adapter, so the adapter must be set first.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
