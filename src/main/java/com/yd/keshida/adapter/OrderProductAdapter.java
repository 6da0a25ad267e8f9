/*
 * Binds one ProductModel to each row, showing brand, model, number, serial and supply unit under a
 * numbered heading.
 */
package com.yd.keshida.adapter;

import android.content.Context;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.keshida.R;
import com.yd.keshida.model.ProductModel;

import java.util.List;

public class OrderProductAdapter extends CommonAdapter<ProductModel> {
    public OrderProductAdapter(Context context, List<ProductModel> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ProductModel productModel) {
        // The heading number is the layout position plus one, so the first row reads (1). It is
        // recomputed on each bind, so it reflects inserts and removals only once rows rebind.
        holder.setText(R.id.tv_cpxx, "产品信息（" + (holder.getLayoutPosition() + 1) + "）");
        holder.setText(R.id.tv_brand, productModel.getBrand_name());
        holder.setText(R.id.et_model, productModel.getModel());
        holder.setText(R.id.et_number, productModel.getNumber());
        holder.setText(R.id.tv_serial, productModel.getSerial_number());
        holder.setText(R.id.tv_ghdw, productModel.getSupply_unit());

    }
}
