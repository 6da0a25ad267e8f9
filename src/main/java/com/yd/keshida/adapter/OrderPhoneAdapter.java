/*
 * Lists phone-number strings, one per row, writing each into the edit_phone view.
 */
package com.yd.keshida.adapter;

import android.content.Context;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.keshida.R;

import java.util.List;

public class OrderPhoneAdapter extends CommonAdapter<String> {
    public OrderPhoneAdapter(Context context, List<String> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String s) {
        TextView editText = holder.getView(R.id.edit_phone);
        editText.setText(s);
        // Only the row at layout position 0 shows the tv_sjh label and every other row hides it,
        // so the label appears once, on the first row.
        if (holder.getLayoutPosition() == 0) {
            holder.setVisible(R.id.tv_sjh, true);
        } else {
            holder.setVisible(R.id.tv_sjh, false);
        }

    }
}
