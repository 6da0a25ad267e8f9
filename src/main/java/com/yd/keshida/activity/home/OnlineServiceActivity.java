/*
 * Shows the customer-service contacts in a vertical RecyclerView. initView sets the title,
 * attaches an OnlineAdapter over mList and starts the request. The success callback refills mList
 * in place and notifies the adapter, and both callbacks hide the loading dialog.
 */
package com.yd.keshida.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;
import com.yd.keshida.adapter.OnlineAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.CustomerServiceModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 在线客服: the list of service contacts.
 */
public class OnlineServiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private OnlineAdapter onlineAdapter;
    /**
     * The adapter holds this same list object, so the list is cleared and refilled, never
     * replaced.
     */
    List<CustomerServiceModel.ServerBean> mList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_online_service;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("在线客服");

        onlineAdapter = new OnlineAdapter(this, mList, R.layout.item_online);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(onlineAdapter);
        // Called last, after the adapter is attached, so the callback has an adapter to notify.
        getCustomerService();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    void getCustomerService() {
        showBlackLoading();
        APIManager.getInstance().getCustomerService(this, new APIManager.APIManagerInterface.common_object<CustomerServiceModel>() {
            @Override
            public void Success(Context context, CustomerServiceModel data) {
                hideProgressDialog();
                // Clearing first makes a repeat call replace the rows instead of appending
                // duplicates.
                mList.clear();
                mList.addAll(data.getServer());
                onlineAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject obj) {
                // On failure the list keeps whatever rows it had, which is none on the first load.
                hideProgressDialog();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
