/*
 * Keeps one selected row index for a RecyclerView list and tells the subclass, through onBindData,
 * whether each row is selected and whether its rebind came from a tap. Each holder's click
 * listener toggles the selection. It then asks for payload rebinds of the old and new rows, tagged
 * with a marker object, and the payload bind overload looks for that marker. A tap that comes less
 * than animDuration ms after the last accepted tap is dropped.
 */
package com.ys.commontools.tools.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A single-choice list: tapping a row selects it (and deselects the previous one), tapping the
 * selected row clears the choice. Rows rebound because of a tap get notifyByUser = true, so they
 * can animate; taps closer together than animDuration ms are ignored while that runs.
 */
public abstract class SelectionAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * This is an identity marker used as the payload. A new Object equals only itself, so
     * payloads.contains finds only the rebinds started by the click handler below.
     */
    private static final Object BY_USER = new Object();

    protected final Context context;
    private final int layoutRes;
    private final List<T> dataList;
    private final int animDuration;
    /**
     * NO_POSITION (-1) means nothing is selected. The index can outlast a shrinking list, which is
     * why hasSelected also compares it with getItemCount.
     */
    private int selection = RecyclerView.NO_POSITION;
    /**
     * Uptime in ms of the last accepted tap; it starts at 0.
     */
    private long lastClick;

    public SelectionAdapter(Context context, int layoutRes, List<T> dataList, int animDuration) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.dataList = dataList;
        this.animDuration = animDuration;
    }

    protected abstract void onBindData(ViewHolder holder, int position, T item, boolean selected, boolean notifyByUser);

    public int getSelectionPosition() {
        return selection;
    }

    public boolean hasSelected() {
        return selection != RecyclerView.NO_POSITION && selection < getItemCount();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // A holder being removed or not yet laid out reports NO_POSITION, and such taps are
            // ignored.
            int position = holder.getAdapterPosition();
            long now = SystemClock.uptimeMillis();
            if (position == RecyclerView.NO_POSITION || now - lastClick < animDuration) {
                return;
            }
            lastClick = now;
            int previous = selection;
            // Example: with selection 2, tapping row 2 clears it; tapping row 5 selects 5 and also
            // rebinds row 2 so it shows as deselected.
            selection = previous == position ? RecyclerView.NO_POSITION : position;
            if (previous != RecyclerView.NO_POSITION && previous != position) {
                notifyItemChanged(previous, BY_USER);
            }
            notifyItemChanged(position, BY_USER);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A plain full bind arrives with an empty payload list, so notifyByUser is false there.
        onBindData(holder, position, dataList.get(position), position == selection, payloads.contains(BY_USER));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
