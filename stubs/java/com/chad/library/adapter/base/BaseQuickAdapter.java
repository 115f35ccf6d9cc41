/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter),
 * which no registry serves with this API. Only the members the app calls: rows inflated from one
 * layout id and bound by convert(), item and child clicks, an empty view, and load-more with a
 * footer row.
 */
package com.chad.library.adapter.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Has no header or footer views, animations or multiple row layouts, so the position given to the
 * item click listener is the row's index in getData(); in the library, headers shift adapter
 * positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int EMPTY_VIEW = 0x555;
    private static final int LOADING_VIEW = 0x222;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private RecyclerView recyclerView;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private FrameLayout emptyLayout;
    private int pendingEmptyLayoutId;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loading;
    private int loadMoreStatus = STATUS_DEFAULT;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        if (loadMoreListener != null) {
            loadMoreEnable = true;
            loading = false;
            loadMoreStatus = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        if (data.size() == newData.size()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(data.size() - newData.size(), newData.size());
        }
    }

    public void remove(int position) {
        data.remove(position);
        if (data.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /** Inflated into the bound RecyclerView, or as soon as the adapter is attached to one. */
    public void setEmptyView(int layoutResId) {
        // The library's setEmptyView(int) throws when no RecyclerView is bound yet; this one keeps
        // the id and inflates it once the adapter is attached.
        if (recyclerView == null) {
            pendingEmptyLayoutId = layoutResId;
            return;
        }
        setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false));
    }

    public void setEmptyView(View emptyView) {
        pendingEmptyLayoutId = 0;
        boolean wasShown = getEmptyViewCount() == 1;
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams given = emptyView.getLayoutParams();
            if (given != null) {
                lp.width = given.width;
                lp.height = given.height;
            }
            emptyLayout.setLayoutParams(lp);
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        if (!wasShown && getEmptyViewCount() == 1) {
            notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnable = true;
        loading = false;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
    }

    /** The page has arrived: the next scroll to the end asks for another one. */
    public void loadMoreComplete() {
        finishLoadMore(STATUS_DEFAULT);
    }

    /** No more pages: the footer says so and no further request is made until setNewData. */
    public void loadMoreEnd() {
        // The library also has loadMoreEnd(true), which hides the footer; here the footer always
        // stays and shows its end text.
        finishLoadMore(STATUS_END);
    }

    /** The page failed: the footer says so, and a tap on it asks for the page again. */
    public void loadMoreFail() {
        finishLoadMore(STATUS_FAIL);
    }

    private void finishLoadMore(int status) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        loadMoreStatus = status;
        notifyItemChanged(data.size());
    }

    private int getEmptyViewCount() {
        if (emptyLayout == null || emptyLayout.getChildCount() == 0 || !data.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnable || data.isEmpty()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        return position < data.size() ? 0 : LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            if (emptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            }
            return (K) new BaseViewHolder(emptyLayout);
        }
        if (viewType == LOADING_VIEW) {
            // The library inflates a load-more layout with a progress bar; this footer is a plain
            // TextView whose text tells the status, and it is empty when idle.
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(v -> {
                if (loadMoreStatus == STATUS_FAIL) {
                    loadMoreStatus = STATUS_DEFAULT;
                    autoLoadMore(getItemCount() - 1);
                    notifyItemChanged(data.size());
                }
            });
            return (K) new BaseViewHolder(footer);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        holder.adapter = this;
        itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.adapter = this;
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        if (viewType == 0) {
            convert(holder, data.get(position));
        } else if (viewType == LOADING_VIEW) {
            TextView footer = (TextView) holder.itemView;
            footer.setText(loadMoreStatus == STATUS_LOADING ? "正在加载中..." : loadMoreStatus == STATUS_END ? "没有更多数据"
                    : loadMoreStatus == STATUS_FAIL ? "加载失败，请点我重试" : "");
        }
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1 || loadMoreStatus != STATUS_DEFAULT) {
            return;
        }
        loadMoreStatus = STATUS_LOADING;
        if (!loading) {
            loading = true;
            if (recyclerView != null) {
                recyclerView.post(() -> loadMoreListener.onLoadMoreRequested());
            } else {
                loadMoreListener.onLoadMoreRequested();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        if (pendingEmptyLayoutId != 0) {
            setEmptyView(pendingEmptyLayoutId);
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup given = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == EMPTY_VIEW || type == LOADING_VIEW ? grid.getSpanCount() : given.getSpanSize(position);
                }
            });
        }
    }
}
