/*
 * Renders one expandable card per OrderDetailModel.OrderBean, and each card holds a nested
 * four-column image grid. The expansion state lives on the bean itself: convert reads isOpen to
 * show or hide the content block, and tapping the title flips that flag and refreshes the whole
 * list, so the next bind redraws the card. Each bind creates a fresh ImgAdapter over a local list
 * and fills that list from the bean's comma-separated image string. It also wires a click handler
 * that opens a full-screen photo pager over that same list.
 */
package com.yd.keshida.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.keshida.R;
import com.yd.keshida.model.OrderDetailModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrderOfOrderAdapter extends CommonAdapter<OrderDetailModel.OrderBean> {
    public MyOrderOfOrderAdapter(Context context, List<OrderDetailModel.OrderBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final OrderDetailModel.OrderBean orderBean) {

        // Engineer names are joined with a trailing comma: ["A","B"] gives "A,B,", which is
        // trimmed to "A,B" when set below.
        String gcs = "";
        for (String s : orderBean.getEng_name()) {
            gcs += s + ",";
        }
        RelativeLayout rlTitle = holder.getView(R.id.rl_title);
        TextView tvOrderType = holder.getView(R.id.tv_order_type);
        TextView tvDateType = holder.getView(R.id.tv_date_type);
        RecyclerView rvUploadPic = holder.getView(R.id.rv_upload_pic);
        LinearLayout llContent = holder.getView(R.id.ll_content);
        ImageView ivSs = holder.getView(R.id.iv_ss);
        // drop the trailing comma
        holder.setText(R.id.tv_gcs, gcs.isEmpty() ? gcs : gcs.substring(0, gcs.length() - 1));
        holder.setText(R.id.et_note, orderBean.getRemarks());
        holder.setText(R.id.tv_date, orderBean.getUpdate_time());
        RelativeLayout rlReason = holder.getView(R.id.rl_reason);
        TextView etReason = holder.getView(R.id.et_reason);
        // An open card shows the content with the down icon. A closed card hides the content with
        // GONE, so it collapses to its title.
        if (orderBean.isOpen()) {
            llContent.setVisibility(View.VISIBLE);
            ivSs.setImageResource(R.mipmap.down);
        }else {
            llContent.setVisibility(View.GONE);
            ivSs.setImageResource(R.mipmap.up);
        }
        // The flag is stored on the bean, not on the view, so it survives view recycling;
        // notifyDataSetChanged rebinds every row, including this one.
        rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderBean.setOpen(!orderBean.isOpen());
                notifyDataSetChanged();
            }
        });
        // Type 1 gets the first pair of title and date labels and hides both reason views. Every
        // other type value gets the second pair, shows the reason views and fills them with the
        // bean's reason.
        if (orderBean.getType() == 1) {
            tvOrderType.setText("巡检工单");
            tvDateType.setText("巡检日期");
            rlReason.setVisibility(View.GONE);
            etReason.setVisibility(View.GONE);
        } else {
            tvOrderType.setText("维修工单");
            tvDateType.setText("维修日期");
            rlReason.setVisibility(View.VISIBLE);
            etReason.setVisibility(View.VISIBLE);
            etReason.setText(orderBean.getReason());
        }

        // A new image adapter is built on every bind, over this row's own images list.
        final List<String> images = new ArrayList<>();
        final ImgAdapter mImgAdapter = new ImgAdapter(mContext, images,
                R.layout.item_add_image);

        rvUploadPic.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvUploadPic.setAdapter(mImgAdapter);
        mImgAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The pager opens only when the list holds real image URLs; when the list holds
                // only the DEFAULT_ADD marker, a tap does nothing.
                if (!images.contains("DEFAULT_ADD")) {
                    new PhotoPagerConfig.Builder((Activity) mContext)
                            .setBigImageUrls(images)
                            .setSmallImageUrls(images)
                            .setPosition(position)
                            .setSavaImage(true)
                            .build();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        images.clear();
        // The bean must supply a non-null image string, since equals is called on it.
        // "a.jpg,b.jpg" becomes two grid entries, while an empty string yields the single
        // DEFAULT_ADD marker, so the grid is never empty.
        if (!orderBean.getImgs().equals("")) {
            images.addAll(Arrays.asList(orderBean.getImgs().split(",")));
        } else {
            images.add("DEFAULT_ADD");
        }
        // The list was filled after setAdapter, so the grid has to be told to redraw from its new
        // contents.
        mImgAdapter.notifyDataSetChanged();
    }


}
