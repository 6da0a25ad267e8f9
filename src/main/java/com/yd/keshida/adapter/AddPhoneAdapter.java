/*
 * Edits a list of up to three phone numbers in place. Each row's EditText writes its trimmed text
 * back into mDatas at that row's position. The row's icon adds a row on the last row and removes
 * the row everywhere else, and both actions redraw the whole list. Only the first row shows the
 * tv_sjh label.
 */
package com.yd.keshida.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.ToastUtil;
import com.yd.keshida.R;

import java.util.List;

public class AddPhoneAdapter extends CommonAdapter<String> {

    public AddPhoneAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, String phone) {

        ImageView addView = viewHolder.getView(R.id.iv_add);
        EditText etPhone = viewHolder.getView(R.id.edit_phone);
        etPhone.setText(phone);

        // Every row starts with the reduce icon and only the last row switches to add, so a
        // recycled row never keeps a stale add icon.
        addView.setImageResource(R.mipmap.reduce);

        if (viewHolder.getLayoutPosition() == 0) {
            viewHolder.setVisible(R.id.tv_sjh,true);
        } else {
            viewHolder.setVisible(R.id.tv_sjh,false);
        }

        if (viewHolder.getLayoutPosition() == mDatas.size() - 1) {
            addView.setImageResource(R.mipmap.add);
        }

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke overwrites this row's entry with the trimmed text, so mDatas
                // always holds the latest input.
                mDatas.set(viewHolder.getLayoutPosition(), etPhone.getText().toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (viewHolder.getLayoutPosition() == mDatas.size() - 1) {

                    // Example: with two numbers, tapping add on the last row appends "" to make
                    // three; tapping add again only shows the three-number limit toast.
                    if (mDatas.size() >= 3) {
                        ToastUtil.ToastInfo(mContext, "最多只能添加三个号码");
                    } else {
                        mDatas.add("");
                    }
                } else {
                    // Removing a middle row shifts later rows up; the full refresh below rebinds
                    // them so positions, labels and icons match again.
                    mDatas.remove(viewHolder.getLayoutPosition());
                }

                notifyDataSetChanged();

            }
        });
    }
}
