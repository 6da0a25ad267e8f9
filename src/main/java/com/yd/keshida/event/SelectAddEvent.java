/*
 * Carries a list of user-data entries. The reference is stored as passed, so later changes to that
 * list remain visible.
 */
package com.yd.keshida.event;

import com.yd.keshida.model.OrderInfoModel;

import java.util.List;

//选择对象
public class SelectAddEvent {
    public List<OrderInfoModel.UserDataBean> selectAddModel;

    public SelectAddEvent(List<OrderInfoModel.UserDataBean> selectAddModel) {
        this.selectAddModel = selectAddModel;
    }
}
