/*
 * Shows a paged, pull-to-refresh list of PollingListModel rows from APIManager.getInspectionList,
 * sending the fixed type "2" and a status taken from the "pos" argument. initView shows a loading
 * overlay, reads the status, builds the adapter and requests page 1. initEvent routes refresh and
 * load-more to the same loader. Each trigger sets the inherited pageIndex before calling
 * getInspectionList, and the reply either replaces orderModels or appends to it. A tap opens
 * InspectionDetailActivity for the row's id.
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
import com.yd.keshida.adapter.MyMaintianOrderAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.PollingListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyMainTainFragment extends BaseLazyFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private MyMaintianOrderAdapter orderAdapter;
    /**
     * This list is shared by reference with orderAdapter and only mutated in place, so the rows on
     * screen and the rows indexed on tap stay in step.
     */
    List<PollingListModel> orderModels=new ArrayList<>();
    /**
     * Holds the "pos" argument. It is sent to the server as text.
     */
    private int status;
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView() {
        // The overlay raised here is dismissed by hideProgressDialog in both reply paths.
        showBlackLoading();
        status=getArguments().getInt("pos");
        initAdapter();
        getInspectionList();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Re-fetches page 1 each time the tab becomes visible, replacing the list.
        pageIndex=1;
        getInspectionList();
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
                // Incremented before the request and rolled back on failure, so a failed page is
                // asked for again on the next load-more.
                pageIndex++;
                getInspectionList();
            }
        });
    }

    void getInspectionList(){
        // The call sends "2", the current page, the status as a string and two empty strings.
        // MyPollingFragment makes the same call with "1".
        APIManager.getInstance().getInspectionList(getContext(), "2", pageIndex, status + "", "", "", new APIManager.APIManagerInterface.common_list<PollingListModel>() {
            @Override
            public void Success(Context context, List<PollingListModel> objects) {
                hideProgressDialog();
                // The null check guards the bound view. Both spinners are stopped since either
                // gesture may have issued this request.
                if (refreshLayout!=null){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();}
                // On page 1 the old rows are dropped first, so a refresh with 8 rows showing and 5
                // returned ends with 5. On a later page those 5 are appended to the rows already
                // there.
                if (pageIndex==1){
                    orderModels.clear();
                }
                orderModels.addAll(objects);
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                // For example, load-more moves pageIndex from 1 to 2, the request fails, and it
                // falls back to 1. A failed page-1 request leaves it at 1.
                if (pageIndex > 1) pageIndex--;
                hideProgressDialog();
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();}
            }
        });
    }

    void initAdapter(){
        orderAdapter=new MyMaintianOrderAdapter(getContext(),orderModels,R.layout.item_my_maintain);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new com.mcxtzhang.commonadapter.rv.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The numeric id is turned into a string for the detail screen. The flag here is
                // 2, and the "2" in the list request sits beside it; MyPollingFragment uses 1 in
                // both places.
                InspectionDetailActivity.newInstance(getActivity(),orderModels.get(position).getId()+"",2);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }
    /**
     * pos is put in the arguments under "pos", and initView reads it back as status.
     */
    public static MyMainTainFragment newInstance(int pos){
        MyMainTainFragment myMainTainFragment=new MyMainTainFragment();
        Bundle arguments=new Bundle();
        arguments.putInt("pos",pos);
        myMainTainFragment.setArguments(arguments);
        return myMainTainFragment;
    }
}
