package com.yd.keshida.activity.home;

import android.os.Bundle;

import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;

/**
 * 消息详情
 */

public class MessageDetailActivity  extends BaseActivity {
    /**
     * Empty screen; only the layout is set up.
     */
    @Override protected void initView(Bundle savedInstanceState) {

    }

    @Override protected void initData(Bundle savedInstanceState) {

    }

    @Override protected void initEvent() {

    }

    @Override protected int getContentLayout() {
        return R.layout.activity_message_detail;
    }
}
