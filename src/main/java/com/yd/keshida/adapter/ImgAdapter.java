/*
 * Lays out a read-only grid of square thumbnails, four to a row. Entries are paths relative to
 * Global.HeaderHOST, while "DEFAULT_ADD" shows the add-photo icon. The close button is hidden on
 * every row, so its listener, which would post a CloseImageEvent with the row position, can't be
 * reached by a tap here.
 */
package com.yd.keshida.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.Global;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.keshida.R;
import com.yd.keshida.event.CloseImageEvent;

import java.util.List;

//图片列表适配器, 图片地址拼接 HeaderHOST, 不显示关闭按钮
public class ImgAdapter extends CommonAdapter<String> {

    public ImgAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, String imgUrl) {

        ImageView mImageView = viewHolder.getView(R.id.image);

        ImageView mCloseView = viewHolder.getView(R.id.iv_close);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        layoutParams.setMargins(5, 0, 5, 0);
        // Screen width minus 30dp of padding and 40px of margins (four items with 5px on each
        // side), split into four. Example: on 720px where 30dp is 60px, (720 − 60 − 40) / 4 =
        // 155px square.
        layoutParams.width = (DeviceUtil.getScreenSize((Activity) mContext)[0] - DeviceUtil.dip2px(mContext, 30) - 40) / 4;
        layoutParams.height = layoutParams.width;
        mImageView.setLayoutParams(layoutParams);

        mCloseView.setVisibility(View.GONE);

        // imgUrl must be non-null for equals; the sentinel is checked before the host prefix is
        // added.
        if(imgUrl.equals("DEFAULT_ADD")){
            mImageView.setImageResource(R.mipmap.add_photos);
        }else{
            ImageUtils.setImageUrlDefaultPlaceholder(mContext, mImageView, Global.HeaderHOST + imgUrl);
        }



        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is taken at tap time so that it matches the row's current place in the
                // list.
                EventBusUtil.post(new CloseImageEvent(viewHolder.getLayoutPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
