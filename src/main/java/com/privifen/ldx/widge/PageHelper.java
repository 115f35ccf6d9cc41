/*
 * Coordinates paged list loading between a SmartRefreshLayout, an optional DataStateLayout and a
 * data list owned by the caller. Pull-to-refresh resets the page counter to 1 and load-more
 * increments it before forwarding to the caller's listener, so the caller reads getPage when it
 * requests data. Results come back through handleResultData, which replaces the list on page 1,
 * appends otherwise, and picks the empty or content state. onNoNetwork and onTimeout arrive as MVP
 * lifecycle callbacks, end the refresh animations and may show the error state. setDataList and
 * setupRefreshLayout must be called before any result is handled.
 */
package com.privifen.ldx.widge;

import com.common.baselibrary.mvp.MVPLifecycleObservable;
import com.common.baselibrary.mvp.MVPLifecycleObserver;
import com.common.baselibrary.state.DataStateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class PageHelper<DATA> implements com.scwang.smart.refresh.layout.listener.OnRefreshListener,
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, MVPLifecycleObserver
        , DataStateLayout.OnTryAgainListener {

    private SmartRefreshLayout refreshLayout;
    private DataStateLayout stateLayout;
    private List<DATA> dataList;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnTryAgainListener onTryAgainListener;
    private ShowErrorLayoutCondition showErrorLayoutCondition;
    /**
     * Page numbers are 1-based; 1 marks a first load, which replaces rather than appends.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Registering here is what delivers onNoNetwork and onTimeout to this helper.
     */
    public PageHelper(MVPLifecycleObservable mvpLifecycleObservable) {
        mvpLifecycleObservable.registerMVPLifecycleObserver(this);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public static <T> PageHelper<T> inject(MVPLifecycleObservable mvpLifecycleObservable) {

        PageHelper<T> pageHelper = new PageHelper<>(mvpLifecycleObservable);
        return pageHelper;
    }

    public PageHelper<DATA> setDataList(List<DATA> dataList) {
        // Kept by reference and mutated in place by handleResultData, so an adapter built on the
        // same list sees each update.
        this.dataList = dataList;
        return this;
    }

    public PageHelper<DATA> setupRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);
        return this;
    }

    public PageHelper<DATA> setupDataStateLayout(DataStateLayout stateLayout) {
        this.stateLayout = stateLayout;
        this.stateLayout.setOnTryAgainListener(this);
        return this;
    }

    public PageHelper<DATA> enableLoadMore(boolean enable) {
        // Needs setupRefreshLayout first, since refreshLayout is still null before that.
        refreshLayout.setEnableLoadMore(enable);
        return this;
    }

    public PageHelper<DATA> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getPage() {
        return page;
    }

    /** A failed load-more: the next one asks for the same page again. */
    public void loadMoreFailed() {
        // Trace: a failed page 3 drops the counter to 2, and the next onLoadMore raises it back to
        // 3; page 1 stays at 1.
        if (page > 1) {
            page--;
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void finishRefreshLayout() {
        // Ends whichever of the refresh or load-more animations is running.
        refreshLayout.finishRefresh().finishLoadMore();
    }

    public PageHelper<DATA> setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        return this;
    }

    public PageHelper<DATA> setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        return this;
    }

    public PageHelper<DATA> setOnTryAgainListener(OnTryAgainListener onTryAgainListener) {
        this.onTryAgainListener = onTryAgainListener;
        return this;
    }

    public PageHelper<DATA> setShowErrorLayoutCondition(ShowErrorLayoutCondition showErrorLayoutCondition) {
        this.showErrorLayoutCondition = showErrorLayoutCondition;
        return this;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The counter is reset only when a listener is set; without one, a pull leaves page
        // unchanged.
        if (onRefreshListener != null) {
            page = 1;
            onRefreshListener.onRefresh(refreshLayout);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (onLoadMoreListener != null) {
            // Incremented before forwarding, so after page 1 has loaded the listener reads getPage
            // as 2.
            page++;
            onLoadMoreListener.onLoadMore(refreshLayout);
        }
    }

    @Override
    public void onTryAgain() {
        if (onTryAgainListener != null) {
            onTryAgainListener.onTryAgain();
        }
    }

    public void handleResultData(List<DATA> dataList, final OnHandleCompletedCallback callback) {
        finishRefreshLayout();
        // A null list and an empty list are treated the same.
        boolean dataAbsent = dataList == null || dataList.isEmpty();
        if (page == 1) {
            // The old data is cleared before the empty check, so an empty first page leaves the
            // list empty and shows the empty layout.
            this.dataList.clear();
        }
        if (dataAbsent) {
            // Any empty result turns off further load-more, including an empty page 1.
            refreshLayout.setNoMoreData(true);
            if (page == 1) {
                if (stateLayout != null) {
                    stateLayout.showEmptyLayout();
                }
            }
        } else {
            this.dataList.addAll(dataList);
            if (stateLayout != null) {
                stateLayout.showContentLayout();
            }

        }
        refreshLayout.closeHeaderOrFooter();
        // Runs after the list has been updated, so a notifyDataSetChanged inside the callback sees
        // the new data.
        if (callback != null) {
            callback.onHandleCompleted();
        }
    }


    @Override
    public void onNoNetwork() {
        finishRefreshLayout();
        if (stateLayout != null) {
            // When a condition is set, the error layout shows only if it returns true; without one
            // the error layout always shows.
            if (showErrorLayoutCondition != null) {
                if (showErrorLayoutCondition.needShowError()) {
                    stateLayout.showErrorLayout();
                }
            } else {
                stateLayout.showErrorLayout();
            }
        }
    }

    @Override
    public void onTimeout() {
        // Handled exactly like onNoNetwork.
        finishRefreshLayout();
        if (stateLayout != null) {
            if (showErrorLayoutCondition != null) {
                if (showErrorLayoutCondition.needShowError()) {
                    stateLayout.showErrorLayout();
                }
            } else {
                stateLayout.showErrorLayout();
            }
        }
    }

    public interface OnRefreshListener {
        void onRefresh(RefreshLayout refreshLayout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(RefreshLayout refreshLayout);
    }

    public interface OnTryAgainListener {
        void onTryAgain();
    }

    public interface OnHandleCompletedCallback {
        void onHandleCompleted();
    }

    public interface ShowErrorLayoutCondition {
        boolean needShowError();
    }

}
