/*
 * Pager adapter for the company info screen. Position 1 gives the cases page, position 2 the goods
 * page and every other position the intro page, while the page count and the tab labels both come
 * from the titles array passed in.
 */
package com.yd.keshida.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.yd.keshida.fragment.home.CompanyCaseFragment;
import com.yd.keshida.fragment.home.CompanyGoodsFragment;
import com.yd.keshida.fragment.home.CompanyIntroFragment;

/**
 * Company info pages: intro, cases, products; the page titles come from the given array.
 */
public class CompanyInfoPageAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public CompanyInfoPageAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0, and any position above 2, falls through to the intro page; a titles array
        // with four entries would show the intro page twice.
        switch (position) {
            case 1:
                return new CompanyCaseFragment();
            case 2:
                return new CompanyGoodsFragment();
            default:
                return new CompanyIntroFragment();
        }
    }

    @Override
    public int getCount() {
        // The number of pages depends only on the length of titles, not on the three fragment
        // kinds built above.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each tab label is the titles entry at that page's position.
        return titles[position];
    }
}
