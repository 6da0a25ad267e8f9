/*
 * Shows a paged, pull-to-refresh list of MyReimbursementModel rows that it fetches with
 * APIManager.getReimburList for the list kind given by the "pos" argument. initView reads that
 * argument, builds the adapter over mList and requests the first page. initEvent points refresh
 * and load-more at the same loader. The inherited pageIndex is the paging cursor that refresh,
 * load-more and visibility all set before the loader runs, and the reply either replaces mList or
 * extends it. Tapping a row opens MyReimbursementDetailActivity for that row's id.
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

public class MyApprovalFragment extends BaseLazyFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private MyReimbursementAdapter mAdapter;
    /**
     * The backing list is handed by reference to the adapter and is only changed in place, not
     * reassigned in this class, so the adapter shows changes once notifyDataSetChanged is called.
     */
    List<MyReimbursementModel> mList=new ArrayList<>();
    /**
     * The value of the "pos" argument. It goes both into the request and into the adapter, so it
     * must be set before initAdapter runs.
     */
    private int pos;
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView() {
        // This is read first because initAdapter passes pos to the adapter and getReimburList
        // sends it to the server.
        pos=getArguments().getInt("pos");
        initAdapter();
        getReimburList();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloads from page 1 each time the tab becomes visible; page 1 clears the list first.
        pageIndex=1;
        getReimburList();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is advanced before the request and rolled back on failure, so a
                // failed page is asked for again on the next attempt.
                pageIndex++;
                getReimburList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            pageIndex=1;
            getReimburList();
            }
        });
    }

    void getReimburList(){
        // The callback reads pageIndex when the reply arrives, not when the call is made.
        APIManager.getInstance().getReimburList(getContext(), pos,pageIndex, new APIManager.APIManagerInterface.common_list<MyReimbursementModel>() {
            @Override
            public void Success(Context context, List<MyReimbursementModel> objects) {
                hideProgressDialog();
                // The bound view is null-checked. Both spinners are stopped because either a
                // refresh or a load-more may have issued this request.
                if (refreshLayout!=null){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();}
                // Page 1 replaces the rows and later pages append. For example, a refresh
                // returning 10 rows leaves 10, while a load-more of page 2 returning 10 more
                // leaves 20.
                if (pageIndex==1){
                    mList.clear();
                }
          mList.addAll(objects);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                // This undoes the load-more increment, for example 3 back to 2. The guard keeps a
                // failed page-1 request at 1 instead of 0.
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
                // position indexes mList directly, which lines up with the adapter's rows because
                // both share the list. The flag passed here is 1, where MyReimbursementFragment
                // passes 0.
                MyReimbursementDetailActivity.newInstance(getActivity(),mList.get(position).getId(),1);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }
    /**
     * pos is stored in the arguments bundle under "pos", which initView reads back, so the value
     * survives when the system recreates the fragment.
     */
    public static MyApprovalFragment newInstance(int pos){
        MyApprovalFragment myApprovalFragment=new MyApprovalFragment();
        Bundle arguments=new Bundle();
        arguments.putInt("pos",pos);
        myApprovalFragment.setArguments(arguments);
        return myApprovalFragment;
    }
}
