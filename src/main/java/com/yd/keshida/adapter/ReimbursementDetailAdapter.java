/*
 * Binds one ReimburInfoDetailsModel.ContentBean to each read-only row, showing the amount,
 * category name and detail text.
 */
package com.yd.keshida.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.keshida.R;
import com.yd.keshida.model.ReimburInfoDetailsModel;

import java.util.List;

public class ReimbursementDetailAdapter extends CommonAdapter<ReimburInfoDetailsModel.ContentBean> {
    public ReimbursementDetailAdapter(Context context, List<ReimburInfoDetailsModel.ContentBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ReimburInfoDetailsModel.ContentBean contentBean) {

        // The amount is shown as returned with the yuan suffix appended, so 12.5 becomes "12.5元".
        holder.setText(R.id.tv_bxje, contentBean.getMoney() + "元");
        holder.setText(R.id.tv_bxlb, contentBean.getName());
        holder.setText(R.id.tv_mx, contentBean.getDetailed());
    }
}
