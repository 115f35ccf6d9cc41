/*
 * Renders MenuBean rows plus an optional trailing cancel row in a RecyclerView. The row type
 * depends only on position: when the cancel flag is on, the index equal to the list size is the
 * cancel row and every other index is an item. Click handlers are attached once per holder at
 * creation. Item clicks report the holder's current adapter position, and cancel clicks call a
 * separate callback.
 */
package com.privifen.ldx.widge.video.bottomdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privifen.ldx.R;

import java.util.List;

public class DropdownMenuAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_CANCEL = 2;

    private Context mContext;
    private List<MenuBean> mMenuBeans;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, one extra row is added after the last menu item.
     */
    private boolean showCancelButton;

    public DropdownMenuAdapter(Context context, List<MenuBean> menuBeans) {
        mContext = context;
        mMenuBeans = menuBeans;
    }

    /**
     * Refreshes the whole list, because the flag changes both the item count and the type of the
     * row at index size.
     */
    public void setNeedCancelButton(boolean needCancelButton) {
        this.showCancelButton = needCancelButton;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            final NormalHolder normalHolder = new NormalHolder(
                    LayoutInflater.from(mContext)
                            .inflate(R.layout.item_dropdown_menu, parent, false));
            // Reads the position when the click happens, not when the holder is bound, so it stays
            // right after the holder is recycled for another row.
            normalHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(normalHolder.getAdapterPosition());
                    }
                }
            });
            return normalHolder;
        } else {
            final CancelHolder cancelHolder = new CancelHolder(
                    LayoutInflater.from(mContext)
                            .inflate(R.layout.item_dropdown_menu_cancel, parent, false));
            // Only the title text view takes the click, not the whole row.
            cancelHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onCancelButton();
                    }
                }
            });
            return cancelHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cancel holders need no binding, because their label is set in the constructor.
        if (holder instanceof NormalHolder) {
            MenuBean menuBean = mMenuBeans.get(position);
            NormalHolder normalHolder = (NormalHolder) holder;
            normalHolder.tvTitle.setText(menuBean.text);
            // Sets both the visibility and the drawable on every bind, so a recycled holder keeps
            // no icon from an earlier row.
            normalHolder.ivIcon.setVisibility(menuBean.hasIcon() ? View.VISIBLE : View.GONE);
            if (menuBean.hasIcon()) {
                normalHolder.ivIcon.setImageResource(menuBean.icon);
            } else {
                normalHolder.ivIcon.setImageDrawable(null);
            }
            // Hides the divider under the last item; with 3 items, position 2 has no line, and the
            // cancel row sits at position 3.
            normalHolder.line.setVisibility(position == mMenuBeans.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items and the flag on, position 3 gives TYPE_CANCEL and positions 0–2 give
        // TYPE_NORMAL; with the flag off, every position is normal.
        return showCancelButton && position == mMenuBeans.size() ? TYPE_CANCEL : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return showCancelButton ? mMenuBeans.size() + 1 : mMenuBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCancelButton();
    }
}
