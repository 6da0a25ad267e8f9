package com.yd.keshida.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.keshida.R;
import com.yd.keshida.api.APIManager;

import org.json.JSONObject;

public class ToRefuseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_reason)
    EditText etReason;
    private String id;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_to_trfuse;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("确认拒绝");
        id=getIntent().getStringExtra("id");
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                if (etReason.getText().toString().isEmpty()) {
                    MyToast.showToast(this, "拒绝理由不能为空");
                    return;
                }
                showRefuseDialog();
                break;
        }
    }

    //弹出拒绝框
    void showRefuseDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog);
        TextView textView = window.findViewById(R.id.textView55);
        Button btnNo = window.findViewById(R.id.btn_cancel);
        Button btnOK = window.findViewById(R.id.btn_ok);
        TextView tvTitle = window.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("拒绝申请");
        textView.setText("确定要拒绝此报销申请吗？");
        btnNo.setText("取消");
        btnOK.setText("确定");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                toVerify();
            }
        });
    }

    void toVerify() {
        showBlackLoading();
        APIManager.getInstance().toVerify(this, id, "0", "", etReason.getText().toString(), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                hideProgressDialog();
                setResult(10);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }
}
