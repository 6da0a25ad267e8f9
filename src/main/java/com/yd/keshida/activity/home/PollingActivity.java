/*
 * Overrides MaintainOrderActivity's title, order type and row adapter to give the inspection-order
 * variant.
 */
package com.yd.keshida.activity.home;

import android.os.Bundle;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.yd.keshida.R;
import com.yd.keshida.adapter.MyPollingOrderAdapter;
import com.yd.keshida.model.PollingListModel;

/**
 * 巡检工单列表: MaintainOrderActivity's searchable, paged list for inspection orders (type 1).
 * Its views are bound by MaintainOrderActivity_ViewBinding.
 */
public class PollingActivity extends MaintainOrderActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Set after super.initView, so the parent's initialisation runs first.
        tvTitle.setText("巡检工单");
    }

    @Override
    int orderType() {
        return 1;
    }

    @Override
    CommonAdapter<PollingListModel> newAdapter() {
        // Wraps the parent's orderModels list and draws each row from item_my_polling.
        return new MyPollingOrderAdapter(this, orderModels, R.layout.item_my_polling);
    }
}
