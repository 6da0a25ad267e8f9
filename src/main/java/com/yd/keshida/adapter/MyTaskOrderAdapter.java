/*
 * Binds one TaskOrderModel to each row, with a type passed to the constructor that stays fixed for
 * the adapter's life. That type decides which label precedes the creation time in tv_anrq. The
 * inspection-date row is filled from getGuarantee_time.
 */
package com.yd.keshida.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.keshida.R;
import com.yd.keshida.model.TaskOrderModel;

import java.util.List;

public class MyTaskOrderAdapter extends CommonAdapter<TaskOrderModel> {
    /**
     * Read in convert: 1 selects the installation-date label and any other value selects the
     * maintenance-date label, both over getCreate_time.
     */
    int type;

    public MyTaskOrderAdapter(Context context, List<TaskOrderModel> mDatas, int layoutId, int type) {
        super(context, mDatas, layoutId);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, TaskOrderModel taskOrderModel) {

        holder.setText(R.id.tv_pp, taskOrderModel.getCompany_name());
        holder.setText(R.id.tv_jqxh, "机器型号：" + taskOrderModel.getModel());
        holder.setText(R.id.tv_xjrq, "巡检日期：" + taskOrderModel.getGuarantee_time());
        holder.setText(R.id.tv_xlh, "序列号：" + taskOrderModel.getSerial_number());
        holder.setText(R.id.tv_dz, "地址：" + taskOrderModel.getProvince() + taskOrderModel.getCity() + taskOrderModel.getDistrict() + taskOrderModel.getAddress());
        if (type == 1) {
            holder.setText(R.id.tv_anrq, "安装日期：" + taskOrderModel.getCreate_time());
        } else {
            holder.setText(R.id.tv_anrq, "维保日期：" + taskOrderModel.getCreate_time());
        }
    }
}
