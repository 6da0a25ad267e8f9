/*
 * Lays out square image thumbnails four to a row. The string "DEFAULT_ADD" shows an add-photo icon
 * without a close button, and any other entry is loaded as an image address with a visible close
 * button. Tapping close posts a CloseImageEvent with the row's position; this adapter never
 * removes the item, so updating the list is left to whoever handles that event.
 */
package com.yd.keshida.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.keshida.R;
import com.yd.keshida.event.CloseImageEvent;

import java.util.List;

//图片列表适配器, DEFAULT_ADD 项显示添加按钮
public class AddImgAdapter extends CommonAdapter<String> {

    public AddImgAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, String imgUrl) {

        ImageView mImageView = viewHolder.getView(R.id.image);

        ImageView mCloseView = viewHolder.getView(R.id.iv_close);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.setMargins(5, 0, 5, 0);
        // Screen width minus 30dp of padding minus 40px of margins (four items with 5px on each
        // side), split four ways. Example: on a 1080px screen where 30dp is 90px, (1080 − 90 − 40)
        // / 4 = 237px, and the height is set the same.
        layoutParams.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext, 30) - 40) / 4;
        layoutParams.height = layoutParams.width;
        mImageView.setLayoutParams(layoutParams);


        // imgUrl must not be null, because equals is called on it.
        if(imgUrl.equals("DEFAULT_ADD")){
            mImageView.setImageResource(R.mipmap.add_photos);
            mCloseView.setVisibility(View.GONE);
        }else{
            ImageUtils.setImageUrlDefaultPlaceholder(mContext, mImageView, imgUrl);
            mCloseView.setVisibility(View.VISIBLE);
        }

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read when the tap happens, not at bind time, so it stays right after
                // items shift.
                EventBusUtil.post(new CloseImageEvent(viewHolder.getLayoutPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
