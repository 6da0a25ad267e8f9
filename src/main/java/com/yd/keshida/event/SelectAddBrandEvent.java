/*
 * Carries a list of brand entries and an int position. The list reference is stored as passed, not
 * copied.
 */
package com.yd.keshida.event;

import com.yd.keshida.model.OrderInfoModel;

import java.util.List;

//选择对象
public class SelectAddBrandEvent {
    public List<OrderInfoModel.BrandListBean> selectAddModel;
    public int pos;

    public SelectAddBrandEvent(List<OrderInfoModel.BrandListBean> selectAddModel, int pos) {
        this.selectAddModel = selectAddModel;
        this.pos = pos;
    }
}
