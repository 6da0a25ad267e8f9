/*
 * Shows one paged list of system messages. initView attaches the adapter to mList before the first
 * request is sent. Both refresh listeners only move pageIndex and call getMessageList; its
 * callback reads pageIndex to decide whether to replace or extend mList. Every change to mList is
 * followed by notifyDataSetChanged so the list redraws.
 */
package com.yd.keshida.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.yd.common.ui.BaseActivity;
import com.yd.keshida.R;
import com.yd.keshida.adapter.SystemMessageAdapter;
import com.yd.keshida.api.APIManager;
import com.yd.keshida.model.SystemMessageModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 系统消息: paged list of messages; pull to refresh reloads page 1, load more appends the next
 * page, and a tapped message opens its detail.
 */
public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SystemMessageAdapter messageAdapter;
    /**
     * Shared with the adapter and the click handler; change its contents rather than assigning a
     * new list, or the adapter keeps showing the old one.
     */
    List<SystemMessageModel> mList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_new_godos;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("系统消息");

        // The adapter must exist before the request so the Success callback has an adapter to
        // notify.
        initAdapter();
        getMessageList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 is what makes Success clear the list instead of appending.
                pageIndex = 1;
                getMessageList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request; Failure undoes it, e.g. a failed load of page 3
                // sets pageIndex back to 2 so the next swipe asks for page 3 again.
                pageIndex++;
                getMessageList();
            }
        });
    }

    void getMessageList() {
        showBlackLoading();
        APIManager.getInstance().getMessageList(this, pageIndex, new APIManager.APIManagerInterface.common_list<SystemMessageModel>() {
            @Override
            public void Success(Context context, List<SystemMessageModel> list) {
                // Both finishes are called whichever gesture started the request; refreshLayout is
                // checked because unbinding sets it to null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideProgressDialog();
                // Page 1 replaces the list; later pages are appended.
                if (pageIndex == 1)
                    mList.clear();
                mList.addAll(list);
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject obj) {
                // Never drops below 1, so a failed first-page load keeps pageIndex at 1.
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
        messageAdapter = new SystemMessageAdapter(this, mList, R.layout.item_system_message);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes mList because the adapter was built on that same list.
                SystemMessageModel model = mList.get(position);
                MessageDetailActivity.newInstance(SystemMessageActivity.this, model.getTitle(), model.getCreate_time(), model.getContent());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
