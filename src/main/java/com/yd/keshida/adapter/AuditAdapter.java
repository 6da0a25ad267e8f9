/*
 * Shows each review step of a reimbursement as a row with the reviewer's avatar, name, time and a
 * status label. The status code is mapped to a fixed Chinese label, and the avatar address is
 * Global.HeaderHOST followed by the bean's picture path.
 */
package com.yd.keshida.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.Global;
import com.yd.common.custom.CircleImageView;
import com.yd.common.utils.ImageUtils;
import com.yd.keshida.R;
import com.yd.keshida.model.ReimburInfoDetailsModel;

import java.util.List;

public class AuditAdapter extends CommonAdapter<ReimburInfoDetailsModel.ReimburBean> {


    public AuditAdapter(Context context, List<ReimburInfoDetailsModel.ReimburBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ReimburInfoDetailsModel.ReimburBean bean) {
        CircleImageView imageView = holder.getView(R.id.civ_header);
        holder.setText(R.id.tv_name,bean.getUsername());
        holder.setText(R.id.tv_time,bean.getTime_text());

        // Codes "0" to "3" mean under review, approved, rejected and application submitted. Any
        // other code leaves tv_status as it was, so a recycled row can show the previous row's
        // label. getStatus must not be null.
        if(bean.getStatus().equals("0")){
            holder.setText(R.id.tv_status,"审核中");
        }else if(bean.getStatus().equals("1")){
            holder.setText(R.id.tv_status,"已同意");
        }else if(bean.getStatus().equals("2")){
            holder.setText(R.id.tv_status,"已拒绝");
        }else if(bean.getStatus().equals("3")){
            holder.setText(R.id.tv_status,"发起申请");
        }

        // The picture path is joined to the host as is, so it must be relative to HeaderHOST.
        ImageUtils.setHeaderImage(mContext, imageView, Global.HeaderHOST + bean.getHead_pic());


    }

}
