/*
 * Shows a paged, pull-to-refresh list of orders of one type, fetched through
 * APIManager.getOrderList. initView reads the type, builds the adapter over orderModels and asks
 * for a page, while initEvent makes pull-to-refresh go back to page 1 and load-more step pageIndex
 * up by one. Each response replaces the list when it is page 1 and appends to it otherwise; the
 * adapter draws the same orderModels list, so it is changed in place and then notified. Tapping a
 * row opens TaskOrderDetailActivity with that row's own type and id.
 */
package com.yd.keshida.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;
import com.yd.keshida.adapter.MyTaskOrderAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.TaskOrderModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Paged list of task orders (type 1) or maintenance orders (type 2); a tap opens the order.
 */
public class MyTaskOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyTaskOrderAdapter orderAdapter;
    /**
     * The adapter is built over this very list, so it must be cleared and refilled, never
     * reassigned, or the screen would stop following the data.
     */
    List<TaskOrderModel> orderModels = new ArrayList<>();
    /**
     * Read once in initView and used three ways: as the title choice, as the string filter sent to
     * getOrderList and as an argument to the adapter.
     */
    private int type;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_new_godos;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Started without the extra (the client's home entry) it lists task orders.
        type = getIntent().getIntExtra("type", 1);
        // Only 1 gives the task-order title; 2 or any other value shows the maintenance title.
        tvTitle.setText(type == 1 ? "任务工单" : "维保工单");
        initAdapter();
        getOrderList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response handler clear the old rows instead of
                // appending to them.
                pageIndex = 1;
                getOrderList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request; a failed load takes it back down
                // again.
                pageIndex++;
                getOrderList();
            }
        });
    }

    void getOrderList() {
        showBlackLoading();
        // The type goes to the API as text, e.g. 2 becomes "2"; the two other string filters are
        // passed empty.
        APIManager.getInstance().getOrderList(this, pageIndex, type + "", "", "",
                new APIManager.APIManagerInterface.common_list<TaskOrderModel>() {
                    @Override
                    public void Success(Context context, List<TaskOrderModel> list) {
                        hideProgressDialog();
                        // unbind sets refreshLayout to null, so a response arriving after the
                        // views are released must not touch it.
                        if (refreshLayout != null) {
                            // Both are finished because this handler cannot tell whether a refresh
                            // or a load-more started the request.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Page 1 replaces the rows; later pages are added below the ones already
                        // shown.
                        if (pageIndex == 1) {
                            orderModels.clear();
                        }
                        // An empty page adds nothing and leaves the earlier rows as they are.
                        orderModels.addAll(list);
                        orderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void Failure(Context context, JSONObject object) {
                        // Takes back the step made for load-more, e.g. page 3 fails so pageIndex
                        // returns to 2 and the next load-more asks for 3 again; page 1 is never
                        // taken below 1.
                        if (pageIndex > 1) pageIndex--;
                        hideProgressDialog();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    void initAdapter() {
        // The screen's type is handed to the adapter along with the shared list and the row
        // layout.
        orderAdapter = new MyTaskOrderAdapter(this, orderModels, R.layout.item_my_task_order, type);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Opens the detail with the tapped row's own type rather than this screen's, and
                // its id turned into a string.
                TaskOrderDetailActivity.newInstance(MyTaskOrderActivity.this, orderModels.get(position).getType(), orderModels.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * type 1 lists task orders (任务工单), 2 maintenance orders (维保工单).
     */
    public static void newInstance(Activity activity, int type) {
        // The "type" key must match the one initView reads, or the screen falls back to type 1.
        Intent intent = new Intent(activity, MyTaskOrderActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
