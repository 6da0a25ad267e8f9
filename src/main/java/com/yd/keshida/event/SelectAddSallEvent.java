/*
 * Carries a list of salesman entries. The reference is stored as passed, so later changes to that
 * list remain visible.
 */
package com.yd.keshida.event;

import com.yd.keshida.model.OrderInfoModel;

import java.util.List;

//选择对象
public class SelectAddSallEvent {
    public List<OrderInfoModel.SalesmanDataBean> selectAddModel;

    public SelectAddSallEvent(List<OrderInfoModel.SalesmanDataBean> selectAddModel) {
        this.selectAddModel = selectAddModel;
    }
}
