/*
 * Shows a paged, pull-to-refresh list of PollingListModel rows from APIManager.getInspectionList,
 * using the fixed type "1" and a status read from the "pos" argument. initView raises a loading
 * overlay, stores the status, builds the adapter and loads page 1. Refresh, load-more and tab
 * visibility all set the inherited pageIndex and then call the same loader. Its reply either
 * rebuilds orderModels or extends it before telling the adapter. Tapping a row opens
 * InspectionDetailActivity with that row's id.
 */
package com.yd.keshida.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.keshida.R;
import com.yd.keshida.activity.mine.InspectionDetailActivity;
import com.yd.keshida.adapter.MyPollingOrderAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.PollingListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyPollingFragment extends BaseLazyFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private MyPollingOrderAdapter orderAdapter;
    /**
     * The same list instance backs orderAdapter and the tap handler, so it is cleared and filled
     * in place rather than replaced.
     */
    List<PollingListModel> orderModels=new ArrayList<>();
    /**
     * The "pos" argument, converted to a string for each request.
     */
    private int status;
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView() {
        // Each reply branch calls hideProgressDialog, which closes this overlay.
        showBlackLoading();
        status=getArguments().getInt("pos");
        initAdapter();
        getInspectionList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex=1;
                getInspectionList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advanced before the request and rolled back on failure, so a failed load-more
                // asks for that page again.
                pageIndex++;
                getInspectionList();
            }
        });
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Each time the tab becomes visible page 1 is fetched again, replacing the list.
        pageIndex=1;
        getInspectionList();
    }

    void getInspectionList(){
        // The call passes "1", the page, the status text and two empty strings. MyMainTainFragment
        // issues the same call with "2".
        APIManager.getInstance().getInspectionList(getContext(), "1", pageIndex, status + "", "", "", new APIManager.APIManagerInterface.common_list<PollingListModel>() {
            @Override
            public void Success(Context context, List<PollingListModel> objects) {
                hideProgressDialog();
                // The check skips stopping the spinners if the bound view is null. Both are
                // finished because the request may have come from refresh or from load-more.
                if (refreshLayout!=null){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();}
                // A page-1 reply replaces the list: 12 rows showing and 4 returned leaves 4. A
                // page-2 reply adds its 4 rows after the 12.
                if (pageIndex==1){
                    orderModels.clear();
                }
                orderModels.addAll(objects);
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                // This rolls back the load-more step, so page 2 failing returns pageIndex to 1.
                // The guard stops page 1 going to 0.
                if (pageIndex > 1) pageIndex--;
                hideProgressDialog();
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();}
            }
        });
    }

    void initAdapter(){
        orderAdapter=new MyPollingOrderAdapter(getContext(),orderModels,R.layout.item_my_polling);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new com.mcxtzhang.commonadapter.rv.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The id becomes a string, and the flag 1 goes with it, where MyMainTainFragment
                // passes 2.
                InspectionDetailActivity.newInstance(getActivity(),orderModels.get(position).getId()+"",1);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }
    /**
     * The bundle entry "pos" is what initView later reads into status.
     */
    public static MyPollingFragment newInstance(int pos){
        MyPollingFragment myPollingFragment=new MyPollingFragment();
        Bundle arguments=new Bundle();
        arguments.putInt("pos",pos);
        myPollingFragment.setArguments(arguments);
        return myPollingFragment;
    }
}
