/*
 * Binds one PollingListModel to each row of a list built on the CommonAdapter base, and convert
 * fills each labelled text view from the model's getters. The address is the plain concatenation
 * of province, city, district and street. The phone row shows only the first of possibly several
 * mobiles, and the engineer names are joined with commas.
 */
package com.yd.keshida.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.keshida.R;
import com.yd.keshida.model.PollingListModel;

import java.util.List;

public class MyMaintianOrderAdapter extends CommonAdapter<PollingListModel> {
    public MyMaintianOrderAdapter(Context context, List<PollingListModel> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PollingListModel pollingListModel) {
        holder.setText(R.id.tv_pp, "用户名称：" + pollingListModel.getCompany_name());
        holder.setText(R.id.tv_jqxh, "机器型号：" + pollingListModel.getModel());
        holder.setText(R.id.tv_xlh, "序列号：" + pollingListModel.getSerial_number());
        holder.setText(R.id.tv_dz, "地址：" + pollingListModel.getProvince() + pollingListModel.getCity() + pollingListModel.getDistrict() + pollingListModel.getAddress());
        holder.setText(R.id.tv_yhfzr,"用户负责人：" + pollingListModel.getName());
        // An empty mobile list falls back to a fixed placeholder instead of calling get(0), which
        // would throw on a zero-size list.
        if (pollingListModel.getMobile().size() != 0) {
            holder.setText(R.id.tv_khsjh, "客户手机号：" + pollingListModel.getMobile().get(0));
        } else {
            holder.setText(R.id.tv_khsjh, "客户手机号：" + "暂无");
        }
        holder.setText(R.id.tv_wxsj, "维修日期：" + pollingListModel.getCreate_time());
        // Names a and b build "a,b,", and the trailing comma is cut below; an empty name list
        // leaves an empty string, which is shown as is.
        String gcs = "";
        for (String s : pollingListModel.getEng_name()) {
            gcs += s + ",";
        }
        // drop the trailing comma
        holder.setText(R.id.tv_gcs, "工程师："+ (gcs.isEmpty() ? gcs : gcs.substring(0, gcs.length() - 1)));

        holder.setText(R.id.tv_bxyy, "报修原因：" + pollingListModel.getReason());
    }
}
