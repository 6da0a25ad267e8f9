/*
 * Edits a list of up to ten products, one card per ProductModel. The model, quantity and serial
 * EditTexts write straight into that row's ProductModel on every change. Brand, the scan icon and
 * supply unit instead post an AddProductEvent with a type code and the row position, so the
 * handler of that event fills those fields. Add and remove change mDatas and redraw every card.
 */
package com.yd.keshida.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ToastUtil;
import com.yd.keshida.R;
import com.yd.keshida.event.AddProductEvent;
import com.yd.keshida.model.ProductModel;

import java.util.List;

//添加产品
public class AddProductAdapter extends CommonAdapter<ProductModel> {

    public AddProductAdapter(Context context, List<ProductModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(final ViewHolder viewHolder, ProductModel model) {


        ImageView addView = viewHolder.getView(R.id.iv_add);
        ImageView reduceView = viewHolder.getView(R.id.iv_reduce);
        RelativeLayout brandLayout = viewHolder.getView(R.id.ll_brand);
        RelativeLayout ghdwLayout = viewHolder.getView(R.id.ll_ghdw);
        ImageView scanView = viewHolder.getView(R.id.iv_scanning);


        final EditText et_model = viewHolder.getView(R.id.et_model);
        final EditText et_number = viewHolder.getView(R.id.et_number);
        final EditText  tv_serial = viewHolder.getView(R.id.tv_serial);




        // The heading number is position + 1; since every card is rebound after a change, headings
        // stay numbered 1, 2, 3 after a removal.
        viewHolder.setText(R.id.tv_cpxx, "产品信息（" + (viewHolder.getLayoutPosition() + 1) + "）");
        viewHolder.setText(R.id.tv_brand, model.getBrand_name());
        viewHolder.setText(R.id.et_model, model.getModel());
        viewHolder.setText(R.id.et_number, model.getNumber());
        viewHolder.setText(R.id.tv_serial, model.getSerial_number());
        viewHolder.setText(R.id.tv_ghdw, model.getSupply_unit());

        // Icon cases: a lone card shows only add, so the last product can't be removed and the
        // list never empties from here; the last of several cards shows add and remove; every
        // other card shows remove only. Example: with three cards, cards 1 and 2 show remove, and
        // card 3 shows both.
        if (viewHolder.getLayoutPosition() == mDatas.size() - 1) {
            //为最后一项
            if (viewHolder.getLayoutPosition() == 0) {
                //标题+添加
                addView.setVisibility(View.VISIBLE);
                reduceView.setVisibility(View.GONE);
            } else {
                //标题+减少+添加
                addView.setVisibility(View.VISIBLE);
                reduceView.setVisibility(View.VISIBLE);
            }

        } else {
            //不是最后一项  就显示标题和减少
            addView.setVisibility(View.GONE);
            reduceView.setVisibility(View.VISIBLE);


        }

        et_model.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The position is looked up when the text changes, so the edit goes to the product
                // the row shows right now.
                mDatas.get(viewHolder.getLayoutPosition()).setModel(et_model.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Quantity is stored as the raw text, with no numeric check.
                mDatas.get(viewHolder.getLayoutPosition()).setNumber(et_number.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_serial.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mDatas.get(viewHolder.getLayoutPosition()).setSerial_number(tv_serial.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        brandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type code 0 means brand, 1 means scan and 2 means supply unit; together with the
                // position, the event handler knows which field of which product to fill.
                EventBusUtil.post(new AddProductEvent(0,viewHolder.getLayoutPosition()));
            }
        });

        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.post(new AddProductEvent(1,viewHolder.getLayoutPosition()));
            }
        });

        ghdwLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.post(new AddProductEvent(2,viewHolder.getLayoutPosition()));
            }
        });

        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Example: with ten products the tap only shows the limit toast, and the refresh
                // below still runs with nothing changed.
                if(mDatas.size() >= 10){
                    ToastUtil.ToastInfo(mContext,"最多只能添加十个产品");
                }else{
                    mDatas.add(new ProductModel());
                }


                notifyDataSetChanged();
            }
        });


        reduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the product at the tapped row's current position; later products move up
                // by one.
                mDatas.remove(viewHolder.getLayoutPosition());
                // A full refresh is needed here, because every later heading number and the
                // add/remove icons depend on position and list size.
                notifyDataSetChanged();

            }
        });


    }
}
