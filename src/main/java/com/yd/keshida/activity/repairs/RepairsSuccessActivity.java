/*
 * Shows a fixed confirmation screen for a submitted repair: the base activity inflates
 * activity_repair_success, the generated binding fills tvTitle and routes both clicks here, and
 * each click just closes the screen.
 */
package com.yd.keshida.activity.repairs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;

public class RepairsSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_repair_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("报修");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }


    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The submit button does exactly what the back arrow does; no result is set, so the
            // caller gets the default canceled result.
            case R.id.btn_submit:
                finish();
                break;
        }
    }

}
