/*
 * Shows home-page cases as two-column cards: the cover is sized from the screen width and loaded
 * from getLitpic, with the title and the add time below it.
 */
package com.yd.keshida.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.keshida.R;
import com.yd.keshida.model.CaseModel;

import java.util.List;

public class HomeCaseAdapter extends CommonAdapter<CaseModel> {

    public HomeCaseAdapter(Context context, List<CaseModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CaseModel data) {

        ImageView mImageView = holder.getView(R.id.iv_cover);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
        // Width is half of the screen after 38dp of spacing, and height is width × 170 / 168.
        // Example: on 720px where 38dp is 76px, (720 − 76) / 2 = 322 wide and 54740 / 168 = 325
        // high. The cast requires an Activity context.
        layoutParams.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext , 38)) /2;
        layoutParams.height = layoutParams.width * 170 / 168;
        mImageView.setLayoutParams(layoutParams);

        ImageUtils.setImageUrlDefaultPlaceholder(mContext,mImageView,data.getLitpic());
        holder.setText(R.id.tv_name,data.getTitle());
        holder.setText(R.id.tv_time,data.getAdd_time());
    }


}
