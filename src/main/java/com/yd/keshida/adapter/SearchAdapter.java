/*
 * Binds each task order to a search-result row: agent name and phone, company name with a suffix
 * marking it a task order or a maintenance order, model, inspection date, serial number, joined
 * address and created date. The type field drives both the title suffix and the date label: 1
 * gives the task/installation form and every other value the maintenance form.
 */
package com.yd.keshida.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.keshida.R;
import com.yd.keshida.model.TaskOrderModel;

import java.util.List;

public class SearchAdapter extends CommonAdapter<TaskOrderModel> {
    public SearchAdapter(Context context, List<TaskOrderModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, TaskOrderModel model) {
        holder.setText(R.id.tv_dls, "代理商：" + model.getAgent());
        holder.setText(R.id.tv_sjh, "代理商手机号：" + model.getAgent_mobile());
        holder.setText(R.id.tv_pp, model.getCompany_name() + (model.getType() == 1 ? "（任务工单）" : "（维保工单）"));
        holder.setText(R.id.tv_jqxh, "机器型号：" + model.getModel());
        holder.setText(R.id.tv_xjrq, "巡检日期：" + model.getGuarantee_time());
        holder.setText(R.id.tv_xlh, "序列号：" + model.getSerial_number());
        holder.setText(R.id.tv_dz, "地址：" + model.getProvince() + model.getCity() + model.getDistrict() + model.getAddress());
        if (model.getType() == 1) {
            holder.setText(R.id.tv_anrq, "安装日期：" + model.getCreate_time());
        } else {
            holder.setText(R.id.tv_anrq, "维保日期：" + model.getCreate_time());
        }
    }
}
