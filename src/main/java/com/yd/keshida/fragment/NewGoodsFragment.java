/*
 * Shows a paged two-column grid of CaseModel items fetched with APIManager.getGoodsList; tapping
 * an item opens a WebViewActivity for that item's id. initView builds the adapter over mList and
 * initData loads the first page. initEvent wires pull-to-refresh, which goes back to page 1, and
 * load-more, which asks for the next page. Every response lands in getGoodsList's callback, which
 * either replaces mList on page 1 or appends to it, and then notifies the adapter.
 */
package com.yd.keshida.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.Global;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.keshida.R;
import com.yd.keshida.activity.web.WebViewActivity;
import com.yd.keshida.adapter.CaseAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.CaseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewGoodsFragment extends BaseLazyFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_new_godos;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("产品展示");
        initAdapter();
    }

    @Override
    protected void initData() {
        getGoodsList();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the Success callback clear mList before adding, so a
                // refresh replaces the list.
                pageIndex=1;
                getGoodsList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                 // The page is incremented before the request and rolled back on failure, so a
                 // failed page is asked for again on the next attempt.
                 pageIndex++;
                 getGoodsList();
            }
        });
    }

    /**
     * Passed to the adapter in initAdapter; changes are announced to it with notifyDataSetChanged.
     */
    List<CaseModel> mList = new ArrayList<>();

    /**
     * Requests the current pageIndex, so callers set it first. Success calls notifyDataSetChanged
     * on newGoodsAdapter, so initAdapter must have run before any response arrives.
     */
    void getGoodsList() {
        showBlackLoading();
        APIManager.getInstance().getGoodsList(getContext(), pageIndex, new APIManager.APIManagerInterface.common_list<CaseModel>() {
            @Override
            public void Success(Context context, List<CaseModel> data) {
                // refreshLayout is null once the view has been unbound, and the spinner calls are
                // skipped then. Both finish calls are made because the same path serves refresh
                // and load more.
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideProgressDialog();
                // Example: a refresh with 10 items on screen and a 6-item response leaves 6; a
                // load more that returns 6 then leaves 12.
                if (pageIndex == 1)
                    mList.clear();
                mList.addAll(data);
                newGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context mContext, JSONObject data) {
                // Page 1 is never decremented, so a failed refresh leaves pageIndex at 1 and mList
                // unchanged.
                if (pageIndex > 1) pageIndex--;
                hideProgressDialog();
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private CaseAdapter newGoodsAdapter;

    void initAdapter() {
        newGoodsAdapter = new CaseAdapter(getContext(), mList, R.layout.item_home_case);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.setAdapter(newGoodsAdapter);
        newGoodsAdapter.setOnItemClickListener(new OnItemClickListener<CaseModel>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CaseModel caseModel, int pos) {
                // The item id comes from mList at the clicked position and is appended as the aid
                // query parameter after Global.HeaderHOST.
                WebViewActivity.newInstance(getActivity(),"产品展示", Global.HeaderHOST + "/?m=home&c=View&a=index&aid=" + mList.get(pos).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CaseModel caseModel, int pos) {
                return false;
            }
        });
    }

}
