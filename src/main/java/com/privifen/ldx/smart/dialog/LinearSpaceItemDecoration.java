/*
 * Adds fixed spacing around the items of a linear RecyclerView. The gap along the scroll axis goes
 * only on the trailing side, so neighbouring items are separated by one gap rather than two.
 * getItemOffsets uses the item's adapter position to treat the first and last items differently,
 * depending on includeEdge.
 */
package com.privifen.ldx.smart.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    private int left;
    private int right;
    private int top;
    private int bottom;
    private int orientation;

    /**
     * Uses dividerWidth for both left and right and dividerHeigh for both top and bottom.
     */
    public LinearSpaceItemDecoration(int orientation, int dividerWidth, int dividerHeigh, boolean includeEdge) {
        this(orientation, dividerWidth, dividerHeigh, dividerWidth, dividerHeigh, includeEdge);
    }

    public LinearSpaceItemDecoration(int orientation, int left, int top, int right, int bottom, boolean includeEdge) {
        this.orientation = orientation;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Horizontal example with left and right 48 and includeEdge false: a three-item list gets
        // right offsets 48, 48, 0 and no left offset, so gaps fall only between items. With
        // includeEdge true the first item also gets left 48 and the last keeps right 48. Any other
        // orientation value leaves outRect unchanged.
        int position = parent.getChildAdapterPosition(view);
        int childCount = parent.getAdapter().getItemCount();

        boolean isFirst = position == 0;
        boolean isEnd = position == childCount - 1;
        if (orientation == LinearLayoutManager.VERTICAL) {
            //垂直,水平间隔,底部间隔
            outRect.left = left;
            outRect.right = right;
            outRect.bottom = bottom;
            if (isFirst && includeEdge) {
                outRect.top = top;
            }
            if (isEnd && !includeEdge) {
                outRect.bottom = 0;
            }
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            //水平,垂直间隔,右侧间隔
            outRect.top = top;
            outRect.bottom = bottom;
            outRect.right = right;
            if (isFirst && includeEdge) {
                outRect.left = left;
            }
            if (isEnd && !includeEdge) {
                outRect.right = 0;
            }
        }
    }
}
