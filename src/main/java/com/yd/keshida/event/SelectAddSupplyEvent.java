/*
 * Has the same fields as the brand selection event, a list of brand entries stored as passed and a
 * position, but under a separate type.
 */
package com.yd.keshida.event;

import com.yd.keshida.model.OrderInfoModel;

import java.util.List;

//选择对象，供应商
public class SelectAddSupplyEvent {
    public List<OrderInfoModel.BrandListBean> selectAddModel;
    public int pos;

    public SelectAddSupplyEvent(List<OrderInfoModel.BrandListBean> selectAddModel, int pos) {
        this.selectAddModel = selectAddModel;
        this.pos = pos;
    }
}
