// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not the library itself): a
// SwipeRefreshLayout around one content view. Pulling the content down calls the
// OnRefreshListener; scrolling the content RecyclerView to its end calls the OnLoadMoreListener.
// finishRefresh/finishLoadMore end a pull, and autoRefresh/autoLoadMore start one from code (a
// test's "pull").
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Fully qualified: inside this class the plain name means SwipeRefreshLayout.OnRefreshListener.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private RecyclerView content;

    /** Starts a load more when the user scrolls the list down and it cannot go further. */
    private final RecyclerView.OnScrollListener endWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The swipe layout shows its spinner when the user pulls; the pull becomes a refresh here.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!beginRefresh()) {
                    setRefreshing(false);
                }
            }
        });
    }

    public RefreshLayout setOnRefreshListener(
            com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    /**
     * Shows the spinner and calls the refresh listener, as a pull would. Returns false, calling
     * nothing, when there is no listener or a refresh or load more is still running.
     */
    public boolean autoRefresh() {
        if (!canStart(refreshListener)) {
            return false;
        }
        setRefreshing(true);
        return beginRefresh();
    }

    /**
     * Calls the load-more listener, as scrolling to the end would. Returns false, calling nothing,
     * when there is no listener or a refresh or load more is still running.
     */
    public boolean autoLoadMore() {
        if (!canStart(loadMoreListener)) {
            return false;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    private boolean beginRefresh() {
        if (!canStart(refreshListener)) {
            return false;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    private boolean canStart(Object listener) {
        return listener != null && !refreshing && !loadingMore;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchContent();
    }

    /** Follows the scrolling of the first RecyclerView inside the content. */
    private void watchContent() {
        RecyclerView found = findRecycler(this);
        if (found == content) {
            return;
        }
        if (content != null) {
            content.removeOnScrollListener(endWatcher);
        }
        content = found;
        if (content != null) {
            content.addOnScrollListener(endWatcher);
        }
    }

    private static RecyclerView findRecycler(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView inner = findRecycler((ViewGroup) child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
