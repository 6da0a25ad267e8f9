/*
 * Shows reimbursement requests as three swipeable tabs. initView builds the titles, and initTab
 * hands them to MyReimbursementPageAdapter and ties the tab strip to the pager.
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
import com.yd.keshida.adapter.MyReimbursementPageAdapter;

public class MyReimbursementListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String[] titles;
    private MyReimbursementPageAdapter pageAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("审批我的");
        // The order of this array fixes the tab order passed to the page adapter.
        titles = new String[]{"审批中", "已通过", "未通过"};
        initTab();
    }

    private void initTab() {
        pageAdapter = new MyReimbursementPageAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(pageAdapter);
        // A limit of 3 with three pages keeps every tab's page alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(3);
        tabs.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
