/*
 * Carries the single salesman entry chosen as approver, stored by reference.
 */
package com.yd.keshida.event;

import com.yd.keshida.model.OrderInfoModel;

//选择审批人
public class SelectApproverEvent {
    public OrderInfoModel.SalesmanDataBean model;

    public SelectApproverEvent(OrderInfoModel.SalesmanDataBean model) {
        this.model = model;
    }
}
