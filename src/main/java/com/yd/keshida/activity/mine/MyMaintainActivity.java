package com.yd.keshida.activity.mine;

import android.support.v4.app.Fragment;

import com.yd.keshida.fragment.mine.MyMainTainFragment;

/**
 * My repair orders in two tabs by status: 0 open, 1 done.
 */
public class MyMaintainActivity extends StatusTabsActivity {

    @Override
    String title() {
        return "维修工单";
    }

    @Override
    String[] tabTitles() {
        return new String[]{"待维修", "已维修"};
    }

    @Override
    Fragment newPage(int status) {
        // The tab index is the status, so 待维修 asks for 0 and 已维修 for 1.
        return MyMainTainFragment.newInstance(status);
    }
}
