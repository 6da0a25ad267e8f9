/*
 * Shows cases as two-column cards: the cover is sized from the screen width and loaded from
 * getLitpic, with the title and the SEO description below it in the tv_time slot.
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

public class CaseAdapter extends CommonAdapter<CaseModel> {

    public CaseAdapter(Context context, List<CaseModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CaseModel data) {

        ImageView mImageView = holder.getView(R.id.iv_cover);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
        // Half of the screen width after 38dp of spacing, with the height scaled by 170/168.
        // Example: on 1080px where 38dp is 114px, the width is (1080 − 114) / 2 = 483 and the
        // height 483 × 170 / 168 = 488 after integer division. mContext must be an Activity, or
        // the cast throws.
        layoutParams.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext , 38)) /2;
        layoutParams.height = layoutParams.width * 170 / 168;
        mImageView.setLayoutParams(layoutParams);

        ImageUtils.setImageUrlDefaultPlaceholder(mContext,mImageView,data.getLitpic());
        holder.setText(R.id.tv_name,data.getTitle());
        holder.setText(R.id.tv_time,data.getSeo_description());


    }


}
