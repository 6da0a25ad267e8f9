/*
 * Fills each system message row with the title, creation time and content, taken straight from the
 * model with no labels or formatting.
 */
package com.yd.keshida.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.keshida.R;
import com.yd.keshida.model.SystemMessageModel;

import java.util.List;

public class SystemMessageAdapter extends CommonAdapter<SystemMessageModel> {
    public SystemMessageAdapter(Context context, List<SystemMessageModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SystemMessageModel model) {
        // All three fields are set on every bind so a recycled row never keeps a prior message's
        // text.
        holder.setText(R.id.tv_title, model.getTitle());
        holder.setText(R.id.tv_time, model.getCreate_time());
        holder.setText(R.id.tv_content, model.getContent());
    }
}
