/*
 * Binds one CaseModel to each card, showing a cover image loaded from its litpic URL, the title
 * and the SEO description text.
 */
package com.yd.keshida.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.ImageUtils;
import com.yd.keshida.R;
import com.yd.keshida.model.CaseModel;

import java.util.List;

public class NewGoodsAdapter extends CommonAdapter<CaseModel> {
    public NewGoodsAdapter(Context context, List<CaseModel> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CaseModel model) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        // ImageUtils loads the URL into ivCover with its default placeholder, using the adapter's
        // mContext.
        ImageUtils.setImageUrlDefaultPlaceholder(mContext, ivCover, model.getLitpic());
        holder.setText(R.id.tv_name,model.getTitle());
        holder.setText(R.id.tv_introduction,model.getSeo_description());
    }
}
