/*
 * Binds each CustomerServiceModel.ServerBean to one text view as its name and mobile joined by a
 * full-width colon.
 */
package com.yd.keshida.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.keshida.R;
import com.yd.keshida.model.CustomerServiceModel;

import java.util.List;

public class OnlineAdapter extends CommonAdapter<CustomerServiceModel.ServerBean> {
    public OnlineAdapter(Context context, List<CustomerServiceModel.ServerBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CustomerServiceModel.ServerBean serverBean) {
        // Name and mobile share one view, so name A with mobile 123 shows as "A：123".
        holder.setText(R.id.tv_gc2, serverBean.getName() + "：" + serverBean.getMobile());
    }
}
