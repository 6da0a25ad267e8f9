package com.yd.keshida.activity.mine;

import android.support.v4.app.Fragment;

import com.yd.keshida.fragment.mine.MyProjectReportFragment;

/**
 * My project reports, one tab per status (0, 1 and 2); the status is sent to getProjectList.
 */
public class MyProjectReportActivity extends StatusTabsActivity {

    @Override
    String title() {
        return "项目报备";
    }

    @Override
    String[] tabTitles() {
        // The order sets each tab's status: 审核中 is 0, 已通过 is 1 and 未通过 is 2.
        return new String[]{"审核中", "已通过", "未通过"};
    }

    @Override
    Fragment newPage(int status) {
        return MyProjectReportFragment.newInstance(status);
    }
}
