package com.yd.keshida.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.keshida.R;
import com.yd.keshida.api.APIManager;

import org.json.JSONObject;

public class UpdatePassWordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_now_password)
    EditText etNowPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_renew_password)
    EditText etRenewPassword;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("修改密码");
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                checkAndUpdate();
                break;
        }
    }

    void checkAndUpdate() {
        if (etNowPassword.getText().toString().isEmpty()) {
            MyToast.showToast(UpdatePassWordActivity.this, "请输入当前密码");
            return;
        }
        if (etNewPassword.getText().toString().isEmpty()) {
            MyToast.showToast(UpdatePassWordActivity.this, "请输入新密码");
            return;
        }
        if (etRenewPassword.getText().toString().isEmpty()) {
            MyToast.showToast(UpdatePassWordActivity.this, "请输入确认密码");
            return;
        }
        if (!etNewPassword.getText().toString().equals(etRenewPassword.getText().toString())) {
            MyToast.showToast(UpdatePassWordActivity.this, "两次密码不一致，请重新输入");
            return;
        }
        setInfo();
    }

    private void setInfo() {
        showBlackLoading();
        APIManager.getInstance().setInfo(UpdatePassWordActivity.this, "", "", etRenewPassword.getText().toString(), etNowPassword.getText().toString(), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                hideProgressDialog();
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }
}
