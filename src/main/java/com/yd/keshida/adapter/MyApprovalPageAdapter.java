package com.yd.keshida.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.yd.keshida.fragment.mine.MyApprovalFragment;

/**
 * Pages of the approvals, one a title; the page index is the status the page lists.
 */
public class MyApprovalPageAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public MyApprovalPageAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The page index goes straight in as status, so the titles must follow the status
        // numbering from 0.
        return MyApprovalFragment.newInstance(position);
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
