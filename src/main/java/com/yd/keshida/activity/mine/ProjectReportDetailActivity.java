/*
 * Loads a single project report by the id it was started with and shows it read-only. initView
 * sets the title, reads the id and sends the request straight away. On success each value is
 * written after its fixed Chinese label into its own row; on failure only the loading indicator is
 * hidden, so the rows stay as the layout leaves them. The back button closes the screen.
 */
package com.yd.keshida.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.ProjectDetailModel;

import org.json.JSONObject;

/**
 * One project report, read-only; each value is shown after its label as the list rows do.
 */
public class ProjectReportDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.tv_agent_name)
    TextView tvAgentName;
    @BindView(R.id.tv_agent_mobile)
    TextView tvAgentMobile;
    @BindView(R.id.tv_estimate_time)
    TextView tvEstimateTime;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    /**
     * Read from the "id" extra and null if the screen was started without it; it is sent unchanged
     * to getProjectReportDetail.
     */
    private String id;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_project_report_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("项目详情");
        id = getIntent().getStringExtra("id");
        // The request is sent as soon as the views are ready, and it runs once per opening of the
        // screen.
        getProjectReportDetail();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * 获取项目详情
     */
    void getProjectReportDetail() {
        showBlackLoading();
        // Loading is shown before this call and hidden in both callbacks, so the indicator never
        // outlives the request.
        APIManager.getInstance().getProjectReportDetail(this, id, new APIManager.APIManagerInterface.common_object<ProjectDetailModel>() {
            @Override
            public void Success(Context context, ProjectDetailModel model) {
                hideProgressDialog();
                // Label and value are joined with plain string concatenation, so a null value is
                // shown as the text "null", e.g. "备注：null".
                tvProjectName.setText("项目名称：" + model.getProject_name());
                tvCompanyName.setText("用户名称：" + model.getCompany_name());
                tvName.setText("用户负责人：" + model.getName());
                tvMobile.setText("客户手机号：" + model.getMobile());
                tvBrand.setText("品牌：" + model.getBrand());
                tvModel.setText("机器型号：" + model.getModel());
                tvAgent.setText("代理商名称：" + model.getAgent());
                tvAgentName.setText("代理商联系人：" + model.getAgent_name());
                tvAgentMobile.setText("代理商手机号：" + model.getAgent_mobile());
                tvEstimateTime.setText("预计招标时间：" + model.getEstimate_time());
                tvRemarks.setText("备注：" + model.getRemarks());
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                // Only the indicator is hidden here; nothing is retried and no row is filled.
                hideProgressDialog();
            }
        });
    }

    public static void newInstance(Activity activity, String id) {
        // The "id" key must match the one initView reads.
        Intent intent = new Intent(activity, ProjectReportDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes this screen and returns to whichever activity started it.
        finish();
    }
}
