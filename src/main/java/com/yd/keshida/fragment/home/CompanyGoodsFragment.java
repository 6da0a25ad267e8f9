/*
 * The same paged two-column grid as the case list, filled by getGoodsList and opening entries
 * under a product title. Items reuse CaseModel, CaseAdapter and the case item layout. The first
 * load starts from initView right after the adapter is built, and initData does nothing.
 * pageIndex, from the base class, is reset to 1 on refresh and raised on load more. A first-page
 * success replaces mList, later pages are appended, and a failure steps the page back.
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

public class CompanyGoodsFragment extends BaseLazyFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds all loaded pages in display order; the click handler reads it by adapter position.
     */
    List<CaseModel> mList = new ArrayList<>();
    private CaseAdapter newGoodsAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_case_list;
    }

    @Override
    protected void initView() {
        initAdapter();
        // The load follows initAdapter, so newGoodsAdapter exists when the success callback
        // notifies it.
        getGoodsList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback clear the old items instead of
                // appending.
                pageIndex = 1;
                getGoodsList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before the request and is undone if the request fails.
                pageIndex++;
                getGoodsList();
            }
        });
    }

    void getGoodsList() {
        showBlackLoading();
        APIManager.getInstance().getGoodsList(getContext(), pageIndex, new APIManager.APIManagerInterface.common_list<CaseModel>() {
            @Override
            public void Success(Context context, List<CaseModel> data) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideProgressDialog();
                // With pages 1 and 2 loaded, load more asks for page 3 and appends it; a refresh
                // asks for page 1 and the list then holds only that page.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(data);
                // notifyDataSetChanged redraws every row, since the added or cleared positions are
                // not tracked.
                newGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject errorResponse) {
                // A failure keeps the items already loaded, steps the page back and ends the
                // loading state.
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
        newGoodsAdapter = new CaseAdapter(getContext(), mList, R.layout.item_home_case);
        // Two spans give two columns.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvList.setAdapter(newGoodsAdapter);
        newGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The link is built as in the case list, from HeaderHOST plus a fixed query ending
                // in aid and the item id, so id 42 gives "&aid=42".
                WebViewActivity.newInstance(getActivity(), "产品展示", Global.HeaderHOST + "/?m=home&c=View&a=index&aid=" + mList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Long presses do nothing.
                return false;
            }
        });
    }
}
