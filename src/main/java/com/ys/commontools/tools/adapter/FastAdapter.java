package com.ys.commontools.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list, every row inflated from one layout; subclasses bind a row.
 */
public abstract class FastAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected final Context context;
    private final List<T> dataList;
    private final int layoutRes;

    public FastAdapter(Context context, List<T> dataList, int layoutRes) {
        this.context = context;
        this.dataList = dataList;
        this.layoutRes = layoutRes;
    }

    protected abstract void onBindHolderData(ViewHolder holder, int position, T data);

    /** The adapter's own list: changes show after notifyDataSetChanged(). */
    public List<T> getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindHolderData(holder, position, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
