/*
 * Shows a paged, pull-to-refresh list of MyReimbursementModel rows fetched with
 * APIManager.getUserReimburList for the list kind in the "pos" argument. initView reads that
 * argument, creates the adapter over mList with it, and requests page 1. Refresh, load-more and
 * visibility set the inherited pageIndex and call the same loader. The reply replaces or extends
 * mList and then notifies the adapter. A tap opens MyReimbursementDetailActivity for the row's id,
 * with flag 0 where MyApprovalFragment uses 1.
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
import com.yd.keshida.activity.mine.MyReimbursementDetailActivity;
import com.yd.keshida.adapter.MyReimbursementAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.MyReimbursementModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyReimbursementFragment extends BaseLazyFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private MyReimbursementAdapter mAdapter;
    /**
     * The adapter holds this same instance, so rows are cleared and added in place and shown after
     * notifyDataSetChanged.
     */
    List<MyReimbursementModel> mList=new ArrayList<>();
    /**
     * Read from the "pos" argument. The adapter and the request both receive it.
     */
    private int pos;
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView() {
        // This must come before initAdapter, which passes pos into the adapter.
        pos = getArguments().getInt("pos");
        initAdapter();
        getUserReimburList();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloads from page 1 on each visibility change, so no rows are appended again.
        pageIndex=1;
        getUserReimburList();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex moves forward before the request and back again if it fails.
                pageIndex++;
                getUserReimburList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            pageIndex=1;
            getUserReimburList();
            }
        });
    }

    void getUserReimburList(){
        // pageIndex is read again inside the callback, so the branch follows its value when the
        // reply arrives.
        APIManager.getInstance().getUserReimburList(getContext(), pos, pageIndex, new APIManager.APIManagerInterface.common_list<MyReimbursementModel>() {
            @Override
            public void Success(Context context, List<MyReimbursementModel> objects) {
                hideProgressDialog();
                // The null check protects the bound view. Both spinners end because the request
                // may have come from either gesture.
                if (refreshLayout!=null){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();}
                // For a page-1 reply the list is emptied first, so 9 rows showing and 3 returned
                // gives 3. On page 2 the same reply gives 12.
                if (pageIndex==1){
                    mList.clear();
                }
          mList.addAll(objects);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                // This reverses the load-more step, for example 2 back to 1, and the guard keeps
                // page 1 from reaching 0.
                if (pageIndex > 1) pageIndex--;
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();}
                hideProgressDialog();
            }
        });
    }

    void initAdapter(){
        mAdapter=new MyReimbursementAdapter(getContext(),mList,R.layout.item_my_reimbursement,pos);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new com.mcxtzhang.commonadapter.rv.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position maps straight into mList because the adapter shows the same list.
                MyReimbursementDetailActivity.newInstance(getActivity(),mList.get(position).getId(),0);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }
    /**
     * pos is kept in the arguments bundle under "pos" so initView can read it after the system
     * recreates the fragment.
     */
    public static MyReimbursementFragment newInstance(int pos){
        MyReimbursementFragment myReimbursementFragment=new MyReimbursementFragment();
        Bundle arguments=new Bundle();
        arguments.putInt("pos",pos);
        myReimbursementFragment.setArguments(arguments);
        return myReimbursementFragment;
    }
}
