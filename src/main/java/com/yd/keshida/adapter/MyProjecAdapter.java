/*
 * Binds one ProjectListModel to each row, writing each field into a labelled text view as a fixed
 * prefix plus the getter's value. convert has no branches, so every row fills the same nine views.
 */
package com.yd.keshida.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.keshida.R;
import com.yd.keshida.model.ProjectListModel;

import java.util.List;

public class MyProjecAdapter extends CommonAdapter<ProjectListModel> {
    public MyProjecAdapter(Context context, List<ProjectListModel> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder,ProjectListModel projectListModel) {
        holder.setText(R.id.tv_pp, "用户名称：" + projectListModel.getCompany_name());
        holder.setText(R.id.tv_yhfzr, "用户负责人：" + projectListModel.getName());
        // The mobile is appended as a single value here, whereas the polling adapters take the
        // first element of a list.
        holder.setText(R.id.tv_khsjh, "客户手机号：" + projectListModel.getMobile());
        holder.setText(R.id.tv_jqxh, "机器型号：" + projectListModel.getModel());
        // The agent name is written into the view with id tv_gcs, the same id other adapters use
        // for engineer names.
        holder.setText(R.id.tv_gcs, "代理商名称：" + projectListModel.getAgent());
        holder.setText(R.id.tv_zbsj, "预计招标时间：" + projectListModel.getEstimate_time());
        holder.setText(R.id.tv_bz, "备注：" + projectListModel.getRemarks());
        holder.setText(R.id.tv_dlslxr, "代理商联系人：" + projectListModel.getAgent_name());
        holder.setText(R.id.tv_dlssjh, "代理商手机号：" + projectListModel.getAgent_mobile());

    }
}
