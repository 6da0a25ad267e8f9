/*
 * Binds one MyReimbursementModel to each row: title, creation time, total amount and a status
 * badge. The status string picks the badge background, text colour and label, and only status "2"
 * shows the rejection-reason view with the model's reason.
 */
package com.yd.keshida.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.keshida.R;
import com.yd.keshida.model.MyReimbursementModel;

import java.util.List;

public class MyReimbursementAdapter extends CommonAdapter<MyReimbursementModel> {
    int pos;

    public MyReimbursementAdapter(Context context, List<MyReimbursementModel> mDatas, int layoutId, int pos) {
        super(context, mDatas, layoutId);
        this.pos = pos;
    }

    @Override
    public void convert(ViewHolder holder, MyReimbursementModel myReimbursementModel) {
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvBjyy = holder.getView(R.id.tv_bjyy);
        holder.setText(R.id.tv_title, myReimbursementModel.getTitle());
        holder.setText(R.id.tv_time, myReimbursementModel.getCreate_time());
        holder.setText(R.id.tv_bxje, "报销总金额(元)：" + myReimbursementModel.getTotal_money());
        // Status is compared as a string and must be non-null. "0" and "1" share the orange
        // bordered badge, differ only in label, and both hide the reason view.
        if (myReimbursementModel.getStatus().equals("0")) {
            tvStatus.setBackgroundResource(R.drawable.bg_main_bian);
            tvStatus.setTextColor(Color.parseColor("#FF8502"));
            tvStatus.setText("审批中");
            tvBjyy.setVisibility(View.GONE);
        } else if (myReimbursementModel.getStatus().equals("1")){
            tvStatus.setBackgroundResource(R.drawable.bg_main_bian);
            tvStatus.setTextColor(Color.parseColor("#FF8502"));
            tvStatus.setText("已通过");
            tvBjyy.setVisibility(View.GONE);
        }
        // This is a separate if rather than else-if, but a status cannot equal both "1" and "2",
        // so the outcome matches a chain. Status "2" switches to the grey badge and shows the
        // reason after a label.
        if (myReimbursementModel.getStatus().equals("2")){
            tvStatus.setBackgroundResource(R.drawable.bg_hui_bian);
            tvStatus.setTextColor(Color.parseColor("#999999"));
            tvStatus.setText("未通过");
            tvBjyy.setVisibility(View.VISIBLE);
            tvBjyy.setText("被拒原因：" + myReimbursementModel.getReason());
        }

    }
}
