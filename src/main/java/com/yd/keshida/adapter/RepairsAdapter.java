/*
 * Binds each repair record to a list row showing its company, agent, body number, serial number,
 * joined address, machine model and a date, plus a checkbox for choosing one record. The checkbox
 * reads the model's sel flag. A click rewrites that flag across the whole shared data list and
 * then redraws, so the selection is held in the models, not in the row views.
 */
package com.yd.keshida.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.keshida.R;
import com.yd.keshida.model.RepairsListModel;

import java.util.List;

public class RepairsAdapter extends CommonAdapter<RepairsListModel> {
    public RepairsAdapter(Context context, List<RepairsListModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final RepairsListModel model) {
        holder.setText(R.id.tv_pp, model.getCompany_name());
        holder.setText(R.id.tv_dls, "代理商：" + model.getAgent());
        holder.setText(R.id.tv_jsbh, "机身编号：" + model.getNumber());
        holder.setText(R.id.tv_xlh, "序列号：" + model.getSerial_number());
        holder.setText(R.id.tv_azdz, "地址：" + model.getProvince() + model.getCity() + model.getDistrict() + model.getAddress());
        holder.setText(R.id.tv_jqxh, "机器型号：" + model.getModel());
        // The checked state is set on every bind because row views are recycled and would
        // otherwise keep a previous record's tick.
        CheckBox check = holder.getView(R.id.checkbox);
        if (model.isSel()) {
            check.setChecked(true);
        } else {
            check.setChecked(false);
        }
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // single selection: clear all, then select this one
                for (RepairsListModel item : mDatas) {
                    item.setSel(false);
                }
                model.setSel(true);
                // The whole list is redrawn, not just this row, so that the row ticked before now
                // shows as unchecked.
                notifyDataSetChanged();
            }
        });
        // Type 1 labels the date as an installation date; any other value, including 0, labels it
        // as a maintenance date.
        if (model.getType() == 1) {
            holder.setText(R.id.tv_anrq, "安装日期：" + model.getCreate_time());
        } else {
            holder.setText(R.id.tv_anrq, "维保日期：" + model.getCreate_time());
        }
    }
}
