/*
 * Shows a paged, two-column grid of case entries and opens one in a web page when it is tapped.
 * pageIndex, held by the base class, drives getCaseList. initData loads the current page, pull to
 * refresh sets it to 1, and load more raises it. A first-page success replaces mList and a later
 * page is appended; a failure steps the page back so the next attempt asks for it again.
 */
package com.yd.keshida.fragment.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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

public class CompanyCaseFragment extends BaseLazyFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Every page loaded so far, in order; its indexes match the adapter positions the click
     * handler receives.
     */
    List<CaseModel> mList = new ArrayList<>();
    private CaseAdapter caseAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_case_list;
    }

    @Override
    protected void initView() {
        initAdapter();
    }

    @Override
    protected void initData() {
        getCaseList();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the success callback clear the list before adding.
                pageIndex = 1;
                getCaseList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request. It is rolled back on failure, so
                // the next load more asks for the same page.
                pageIndex++;
                getCaseList();
            }
        });
    }

    void getCaseList() {
        showBlackLoading();
        APIManager.getInstance().getCaseList(getContext(), pageIndex, new APIManager.APIManagerInterface.common_list<CaseModel>() {
            @Override
            public void Success(Context context, List<CaseModel> data) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideProgressDialog();
                // With pages 1 and 2 showing 20 items, a refresh loads page 1 and the list then
                // holds only that page, while a load more of page 3 adds its items after the 20.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(data);
                caseAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject errorResponse) {
                // Page 1 is never lowered, so a failed refresh stays at 1; a failed load of page 4
                // sets pageIndex back to 3.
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
        caseAdapter = new CaseAdapter(getContext(), mList, R.layout.item_home_case);
        // Two spans make the grid two items wide.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvList.setAdapter(caseAdapter);
        caseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The URL is HeaderHOST followed by a fixed query whose aid is the tapped item's
                // id; for id 42 it ends in "&aid=42".
                WebViewActivity.newInstance(getActivity(), "施工案例", Global.HeaderHOST + "/?m=home&c=View&a=index&aid=" + mList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Long presses trigger nothing.
                return false;
            }
        });
    }
}
