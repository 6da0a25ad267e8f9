/*
 * Shows solution cases in a two-column grid, loaded page by page with pull-to-refresh and
 * load-more. mList is shared by the adapter, the request callbacks and the item click handler. A
 * page-1 success replaces its contents, later pages append to it, and a tap opens a web page built
 * from the tapped item's id. The inherited pageIndex picks the page to request: refresh sets it to
 * 1, load more raises it, and a failure lowers it again while it is above 1. The first load runs
 * from initView once the adapter exists.
 */
package com.yd.keshida.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.yd.common.Global;
import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;
import com.yd.keshida.activity.web.WebViewActivity;
import com.yd.keshida.adapter.CaseAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.CaseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IndustrySolutionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CaseAdapter caseAdapter;
    /**
     * Handed to the adapter in initAdapter and changed in place by the success callback, which
     * then calls notifyDataSetChanged.
     */
    List<CaseModel> mList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_new_godos;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("行业解决方案");

        initAdapter();
        // Must follow initAdapter, because the success callback calls
        // caseAdapter.notifyDataSetChanged.
        getCaseList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so the success callback clears mList before adding, replacing the
                // list instead of appending to it.
                pageIndex = 1;
                getCaseList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is raised before the request and lowered again on failure, so after a
                // failed load the next load more asks for the same page.
                pageIndex++;
                getCaseList();
            }
        });
    }

    void getCaseList() {
        // A loading dialog is shown for every request and hidden in both callbacks, so each
        // started request must reach one of them.
        showBlackLoading();
        APIManager.getInstance().getIndustrySolutionList(this, pageIndex, new APIManager.APIManagerInterface.common_list<CaseModel>() {
            @Override
            public void Success(Context context, List<CaseModel> list) {
                // The same callback serves both refresh and load more, so both finish calls run
                // whichever gesture started the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideProgressDialog();
                // For example, a refresh returning 10 items leaves mList with exactly 10. Loading
                // page 2 next adds its items after those 10.
                if (pageIndex == 1)
                    mList.clear();
                mList.addAll(list);
                caseAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject obj) {
                // The list is left unchanged on failure. pageIndex never drops below 1: a failed
                // page 3 goes back to 2, and a failed page 1 stays 1.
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
        caseAdapter = new CaseAdapter(this, mList, R.layout.item_home_case);
        // Two columns per row.
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(caseAdapter);
        caseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes mList, which is the list the adapter was given. The page
                // address joins Global.HeaderHOST with a query whose aid is the tapped item's id.
                WebViewActivity.newInstance(IndustrySolutionActivity.this, "行业解决方案", Global.HeaderHOST + "/?m=home&c=View&a=index&aid=" + mList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Long presses are not handled. Returning false reports them as unconsumed.
                return false;
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes the screen when the back button is tapped.
        finish();
    }
}
