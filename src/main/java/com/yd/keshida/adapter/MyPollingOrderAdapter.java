/*
 * Binds one PollingListModel to each inspection row. Each row shows the company, the install and
 * inspection dates, model, serial, the concatenated address and the first customer mobile, plus a
 * status line chosen from status and days.
 */
package com.yd.keshida.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.keshida.R;
import com.yd.keshida.model.PollingListModel;

import java.util.List;

public class MyPollingOrderAdapter extends CommonAdapter<PollingListModel> {
    public MyPollingOrderAdapter(Context context, List<PollingListModel> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PollingListModel orderModel) {
        holder.setText(R.id.tv_pp, orderModel.getCompany_name());
        holder.setText(R.id.tv_anrq, "安装日期：" + orderModel.getCreate_time());
        holder.setText(R.id.tv_xjrq, "巡检日期：" + orderModel.getUpdate_time());
        holder.setText(R.id.tv_jqxh, "机器型号：" + orderModel.getModel());
        holder.setText(R.id.tv_xlh, "序列号：" + orderModel.getSerial_number());
        holder.setText(R.id.tv_dz, "地址：" + orderModel.getProvince()+orderModel.getCity()+orderModel.getDistrict()+orderModel.getAddress());
        // With no mobiles, a placeholder is shown instead of reading index 0.
        if (orderModel.getMobile().size() != 0){
            holder.setText(R.id.tv_sjh,"客户手机号：" + orderModel.getMobile().get(0));
        }else {
            holder.setText(R.id.tv_sjh,"客户手机号：" + "暂无");
        }
        // Status 1 takes priority over the day count. Otherwise a negative days value is printed
        // as its absolute value in an overdue message (-3 prints 3), and zero or more prints the
        // remaining days.
        if (orderModel.getStatus() == 1){
            holder.setText(R.id.tv_syts, "巡检已完成");
        }else if (orderModel.getDays() < 0){
            holder.setText(R.id.tv_syts,"已超过" + Math.abs(orderModel.getDays() )+ "天未巡检");
        }else {
            holder.setText(R.id.tv_syts, "还有" + orderModel.getDays() + "天巡检");
        }
    }
}
