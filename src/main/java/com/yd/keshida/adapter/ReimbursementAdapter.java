/*
 * Edits a list of ReimbursementModel entries in place, and each row shows a numbered heading and
 * three EditTexts for amount, category and detail, prefilled from the model. TextWatchers copy
 * each text change back into the model at the holder's current layout position, so mDatas holds
 * the typed values for the caller to read. A delete icon removes that row's model from mDatas and
 * refreshes the list, which renumbers the headings.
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
import com.yd.common.custom.SolveEditTextScrollClash;
import com.yd.keshida.R;
import com.yd.keshida.model.ReimbursementModel;

import java.util.List;

public class ReimbursementAdapter extends CommonAdapter<ReimbursementModel> {
    public ReimbursementAdapter(Context context, List<ReimbursementModel> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }


    @Override
    public void convert(final ViewHolder holder, ReimbursementModel reimbursementModel) {
        final ImageView ivDelete = holder.getView(R.id.iv_delete);
        // The heading number is position plus one, so the third row shows (3).
        holder.setText(R.id.tv_num, "报销明细(" + (holder.getLayoutPosition() + 1) + ")");
        final EditText etBxje = holder.getView(R.id.et_bxje);
        final EditText etBxlb = holder.getView(R.id.et_bxlb);
        final EditText etMx = holder.getView(R.id.et_mx);
        etBxje.setText(reimbursementModel.getMoney());
        etBxlb.setText(reimbursementModel.getName());
        etMx.setText(reimbursementModel.getDetailed());

        // The delete icon shows only while more than one entry exists, so the last remaining entry
        // cannot be deleted from the row.
        if (mDatas.size() > 1) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        etBxlb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The position is read when the text changes rather than captured at bind time, so
                // the write goes to the model at the row's current position.
                mDatas.get(holder.getLayoutPosition()).setName(etBxlb.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etBxje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The amount is stored as the raw text typed, with no number parsing here.
                mDatas.get(holder.getLayoutPosition()).setMoney(etBxje.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etMx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mDatas.get(holder.getLayoutPosition()).setDetailed(etMx.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Touches on the detail field are handed to a SolveEditTextScrollClash built over that
        // same field.
        etMx.setOnTouchListener(new SolveEditTextScrollClash(etMx));
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal uses the position at click time, and notifyDataSetChanged then rebinds
                // every row, updating the headings and the icon visibility. Going from two rows to
                // one, for example, hides the remaining icon.
                mDatas.remove(holder.getLayoutPosition());
                notifyDataSetChanged();
            }
        });


    }
}
