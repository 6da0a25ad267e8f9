package com.yd.keshida.activity.mine;

import android.support.v4.app.Fragment;

import com.yd.keshida.fragment.mine.MyPollingFragment;

/**
 * My inspection orders in two tabs by status: 0 open, 1 done.
 */
public class MyPollingActivity extends StatusTabsActivity {

    @Override
    String title() {
        return "巡检工单";
    }

    @Override
    String[] tabTitles() {
        return new String[]{"待巡检", "已巡检"};
    }

    @Override
    Fragment newPage(int status) {
        // The tab index is the status, so 待巡检 asks for 0 and 已巡检 for 1.
        return MyPollingFragment.newInstance(status);
    }
}
