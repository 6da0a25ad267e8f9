/*
 * Shows a paged, pull-to-refresh list of ProjectListModel rows from APIManager.getProjectList for
 * the kind given by the "pos" argument. initView only builds the adapter. initData reads the
 * argument and issues the first request. Refresh and load-more set the inherited pageIndex and
 * reuse getProjectList, which raises a loading overlay on each call. The reply replaces
 * projectListModels on page 1 and appends otherwise. A tap opens ProjectReportDetailActivity for
 * the row's id.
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
import com.yd.keshida.activity.mine.ProjectReportDetailActivity;
import com.yd.keshida.adapter.MyProjecAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.ProjectListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyProjectReportFragment extends BaseLazyFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private MyProjecAdapter projectAdapter;
    /**
     * Set in initData just before the first request that sends it. Unlike in the reimbursement
     * fragments, the adapter does not receive it.
     */
    private int pos;
    /**
     * Shared with projectAdapter by reference and only mutated in place, so tap positions index
     * the same rows the adapter draws.
     */
    List<ProjectListModel> projectListModels=new ArrayList<>();
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView() {
        // Only the view side is prepared here, and no request is issued until initData.
        initAdapter();
    }

    @Override
    protected void initData() {
        // This depends on the bundle that newInstance attaches.
        pos = getArguments().getInt("pos");
        getProjectList();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            pageIndex=1;
            getProjectList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented here and rolled back on failure, so a failed page is retried.
                pageIndex++;
                getProjectList();
            }
        });
    }


    void initAdapter(){
        projectAdapter=new MyProjecAdapter(getContext(),projectListModels,R.layout.item_my_project_report);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener(new com.mcxtzhang.commonadapter.rv.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Only the id, as a string, is passed. No mode flag is given, unlike the other
                // detail screens in this package.
                ProjectReportDetailActivity.newInstance(getActivity(),projectListModels.get(position).getId()+"");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    void getProjectList(){
        // The overlay is shown on every load, including refresh and load-more, and both reply
        // branches hide it.
        showBlackLoading();
       APIManager.getInstance().getProjectList(getContext(), pageIndex, pos, new APIManager.APIManagerInterface.common_list<ProjectListModel>() {
           @Override
           public void Success(Context context, List<ProjectListModel> objects) {
               hideProgressDialog();
               // The bound view is null-checked before both spinners are stopped, since either
               // gesture can start this request.
               if (refreshLayout!=null){
               refreshLayout.finishRefresh();
               refreshLayout.finishLoadMore();}
               // Page 1 clears first: 10 rows showing and 6 returned leaves 6. A later page
               // appends, which would give 16.
               if (pageIndex==1){
                   projectListModels.clear();
               }
            projectListModels.addAll(objects);
               projectAdapter.notifyDataSetChanged();
           }

           @Override
           public void Failure(Context context, JSONObject object) {
               // If page 3 fails after a load-more, pageIndex goes back to 2. A failed page 1
               // stays at 1.
               if (pageIndex > 1) pageIndex--;
               hideProgressDialog();
               if (refreshLayout!=null){
                   refreshLayout.finishRefresh();
                   refreshLayout.finishLoadMore();}
           }
       });
    }

    /**
     * Stores pos under "pos", the key initData reads.
     */
    public static MyProjectReportFragment newInstance(int pos){
        MyProjectReportFragment myProjectReportFragment=new MyProjectReportFragment();
        Bundle arguments=new Bundle();
        arguments.putInt("pos",pos);
        myProjectReportFragment.setArguments(arguments);
        return myProjectReportFragment;
    }
}
