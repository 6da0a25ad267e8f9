/*
 * Lists stock records matching four filters read from the starting Intent, one row per record,
 * with pull-to-refresh and load-more. Each request sends those filters plus the page number. A
 * page-1 reply replaces the adapter's rows, later pages are appended, and a failure steps page
 * back. The adapter starts empty and holds the rows from then on; the activity keeps no copy of
 * them. The right-hand title-bar text is hidden on this screen.
 */
package com.yd.keshida.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.BrandBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InventoryListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private String product_name;
    private String warehouse;
    private String model;
    private String brand;
    private InventoryListAdepter inventoryListAdepter;
    /**
     * 1-based page number, sent to the server as a string.
     */
    private int page = 1;
    private List<String> dataList = new ArrayList<>();


    @Override
    protected int getContentLayout() {
        return R.layout.activity_inventory;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter must exist before getDataList, whose success callback writes into it.
        initRvAdepter();
        tv_right.setVisibility(View.GONE);
        tv_title.setText("库存");
        // The filters are read before the first request because getDataList sends them. An extra
        // that was not supplied is read as null.
        getExtra();
        getDataList();
    }

    @OnClick({R.id.iv_back})
    public void OnViewClicked(View view) {
        // Only the back button is routed here, so this switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Increased before the request and restored on failure, so a failed page is
                // asked for again on the next load more.
                page++;
                getDataList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset so the next success replaces the rows instead of appending to them.
                page = 1;
                getDataList();
            }
        });
    }

    private void initRvAdepter() {
        // Starts with an empty list; all rows arrive through setDatas or by adding to getDatas in
        // the request callback.
        inventoryListAdepter = new InventoryListAdepter(this, new ArrayList<BrandBean.DataBean>(), R.layout.item_inventory);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(inventoryListAdepter);
    }

    /**
     * Ends whichever refresh or load-more gesture is running. It is null-checked because the bound
     * field can be cleared while a request is still pending.
     */
    private void dimiss() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void getExtra() {
        product_name = getIntent().getStringExtra("product_name");
        warehouse = getIntent().getStringExtra("warehouse");
        model = getIntent().getStringExtra("model");
        brand = getIntent().getStringExtra("brand");
    }

    private void getDataList() {
        // "" + page turns, for example, 2 into "2" for the request.
        APIManager.getInstance().queryList(this, product_name, warehouse, model, brand, "" + page, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object obj) {
                // The object's string form is parsed with Gson into a BrandBean, whose getData
                // holds the rows for this page.
                BrandBean brandBean = new Gson().fromJson(obj.toString(), BrandBean.class);
                if (page == 1) {
                    // For example, page 1 with 20 rows shows exactly those 20. Page 2 then adds
                    // its rows to the end of the list getDatas returns.
                    inventoryListAdepter.setDatas(brandBean.getData());
                } else {
                    inventoryListAdepter.getDatas().addAll(brandBean.getData());
                }
                inventoryListAdepter.notifyDataSetChanged();
                dimiss();
            }

            @Override
            public void Failure(Context context, JSONObject obj) {
                // The shown rows are kept as they are on failure. A failed page 3 sets page back
                // to 2, and page 1 is never lowered.
                if (page > 1) page--;
                dimiss();
            }
        });
    }

    /**
     * Binds one stock record to each row using item_inventory. It is an inner class, so each
     * instance keeps a reference to the activity.
     */
    public class InventoryListAdepter extends CommonAdapter<BrandBean.DataBean> {

        public InventoryListAdepter(Context context, List<BrandBean.DataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, BrandBean.DataBean dataBean) {
            holder.setText(R.id.name_tv, "名称: " + dataBean.getProduct());
            if (TextUtils.isEmpty(dataBean.getBrand())) {
                holder.setText(R.id.brand_tv, "品牌: " + "无");
            } else {
                holder.setText(R.id.brand_tv, "品牌: " + dataBean.getBrand());
            }
            if (TextUtils.isEmpty(dataBean.getModel())) {
                holder.setText(R.id.mode_tv, "型号: " + "无");
            } else {
                holder.setText(R.id.mode_tv, "型号: " + dataBean.getModel());
            }
            holder.setText(R.id.amount_tv, "数量: " + dataBean.getNum());
        }
    }
}
