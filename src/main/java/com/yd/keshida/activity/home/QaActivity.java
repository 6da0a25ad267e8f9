/*
 * Shows a back arrow and three entries, and each entry starts another activity through IntentUtil
 * with no extras.
 */
package com.yd.keshida.activity.home;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.IntentUtil;
import com.yd.keshida.R;

/**
 * Work hub opened from the home entry: starts the reimbursement, check-in and inventory screens.
 */
public class QaActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_qa;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.tv_reimbursement, R.id.tv_check_in, R.id.tv_inventory})
    public void onViewClicked(View view) {
        // Dispatch is by view id; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                // Only the back arrow closes this screen; the entries leave it on the back stack.
                finish();
                break;
            case R.id.tv_reimbursement:
                // this is an Activity, so IntentUtil adds no FLAG_ACTIVITY_NEW_TASK and the new
                // screen opens in the current task.
                IntentUtil.get().goActivity(this, ReimbursementActivity.class);
                break;
            case R.id.tv_check_in:
                IntentUtil.get().goActivity(this, UploadLocationInfoActivity.class);
                break;
            case R.id.tv_inventory:
                IntentUtil.get().goActivity(this, ReleaseInventoryActivity.class);
                break;
        }
    }
}
