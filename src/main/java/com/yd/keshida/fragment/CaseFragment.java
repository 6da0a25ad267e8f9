/*
 * Shows a paged two-column grid of case entries with pull-to-refresh and load-more, and opens a
 * web page for a tapped entry. View setup sets the title, builds the adapter over mList and
 * fetches the first page. The listeners then change the inherited pageIndex and call getCaseList,
 * whose callback clears mList on page 1 or appends to it otherwise. Because the adapter holds
 * mList itself, the list is changed in place and never reassigned.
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

public class CaseFragment extends BaseLazyFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CaseAdapter caseAdapter;
    List<CaseModel> mList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_new_godos;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("施工案例");
        // initAdapter must run before getCaseList, because the success callback calls
        // notifyDataSetChanged on caseAdapter.
        initAdapter();

        getCaseList();
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the success handler clear mList before adding, so a
                // refresh replaces entries instead of duplicating them.
                pageIndex = 1;
                getCaseList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and a failed request rolls it back.
                pageIndex += 1;
                getCaseList();
            }
        });
    }

    @Override
    protected void initData() {


    }

    void getCaseList() {
        showBlackLoading();
        APIManager.getInstance().getCaseList(getContext(), pageIndex, new APIManager.APIManagerInterface.common_list<CaseModel>() {
            @Override
            public void Success(Context context, List<CaseModel> models) {
                // The null check covers a callback that arrives after unbinding, which sets the
                // bound view fields to null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideProgressDialog();
                // Example: on page 1 the list is emptied and then filled; on page 3 the new items
                // go after those from pages 1 and 2.
                if (pageIndex == 1) mList.clear();
                mList.addAll(models);
                caseAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject json) {
                // The floor at 1 means a failed first-page load or refresh leaves pageIndex at 1,
                // not 0.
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
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.setAdapter(caseAdapter);
        caseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The aid query value is the id of the tapped item, read from mList at the clicked
                // position.
                WebViewActivity.newInstance(getActivity(), "施工案例", Global.HeaderHOST + "/?m=home&c=View&a=index&aid=" + mList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}
