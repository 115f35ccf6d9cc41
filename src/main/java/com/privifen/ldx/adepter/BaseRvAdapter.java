package com.privifen.ldx.adepter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: subclasses create their holders and fill a row from
 * its item in onBindData.
 */
public abstract class BaseRvAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> mDatas;

    public BaseRvAdapter(Context context, List<T> datas) {
        this.context = context;
        this.mDatas = datas != null ? datas : new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindData(holder, mDatas.get(position), position);
    }

    protected abstract void onBindData(VH holder, T itemData, int position);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
