/*
 * Builds a tab row from a CommonNavigatorAdapter. init creates a content frame, placed inside a
 * HorizontalScrollView unless in adjust mode, then puts the adapter's indicator under a
 * LinearLayout of title views. init runs again whenever the adapter notifies a change. onLayout
 * measures each title's cell and text bounds into positions and hands them to the indicator. The
 * three page callbacks end in applyScroll, which drives the titles' enter and leave effects, the
 * indicator and the scroll position. The dragging and followScroll flags decide whether pager
 * offsets are followed or a selection jumps straight to its final state.
 */
package com.ys.slideindicator.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ys.slideindicator.magicindicator.abs.IPagerNavigator;
import com.ys.slideindicator.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ys.slideindicator.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ys.slideindicator.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ys.slideindicator.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles with an indicator under them, both from a CommonNavigatorAdapter. In adjust
 * mode the titles share the width by their weights; otherwise they keep their own width and the
 * row scrolls so that the selected title sits at scrollPivotX (a fraction of the width).
 * The titles and the indicator follow the pager while the user drags it; a selection made
 * otherwise (a title tap) shows at once.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    /**
     * Read only in init, so a change made after setAdapter shows only on the next rebuild.
     */
    private boolean adjustMode;
    /**
     * 0.5 keeps the selected title centred in the visible width; 0 puts it at the left edge.
     */
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    /**
     * Rebuilt on every layout. It stays empty between init and the first layout that follows, so
     * applyScroll skips scrolling until then.
     */
    private final List<PositionData> positions = new ArrayList<>();
    private int currentIndex;
    /**
     * Last position and offset applied; onLayout replays them so the scroll and the indicator
     * catch up once sizes exist.
     */
    private int scrollPosition;
    private float scrollOffset;
    /**
     * True from SCROLL_STATE_DRAGGING until SCROLL_STATE_IDLE.
     */
    private boolean dragging;
    /**
     * Set false by a selection made without dragging, so the pager's settling offsets are ignored
     * until the next drag or idle state.
     */
    private boolean followScroll = true;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any adapter change rebuilds every title and the indicator.
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            // Unregistering the old adapter stops its later notifications from rebuilding this
            // navigator.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        init();
    }

    /** (Re)builds the titles and the indicator from the adapter, keeping the selected index. */
    private void init() {
        // titleContainer is reset to null, so titleCount reports 0 until the new row exists.
        removeAllViews();
        positions.clear();
        titleContainer = null;
        indicator = null;
        if (adapter == null) {
            return;
        }
        FrameLayout content = new FrameLayout(getContext());
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches a short row to the full width instead of leaving it at its
            // wrapped width.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            // Added before the title container, so the indicator is drawn beneath the titles.
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer = new LinearLayout(getContext());
        content.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, adapter.getTitleWeight(getContext(), i))
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                // Only View titles are added. applyScroll and onPageSelected cast each child back
                // to IPagerTitleView.
                titleContainer.addView((View) title, lp);
            }
        }
        if (count > 0) {
            // Clamps the kept index after the list shrinks; e.g. index 4 with 3 titles becomes 2.
            currentIndex = Math.min(currentIndex, count - 1);
            onPageSelected(currentIndex);
            applyScroll(currentIndex, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = v.getLeft();
            data.right = v.getRight();
            int contentWidth = v.getWidth();
            if (v instanceof TextView) {
                TextView text = (TextView) v;
                // A TextView's content width is narrowed to its measured text; e.g. a 120 px cell
                // holding 80 px of text gives contentLeft = left + 20 and contentRight = left +
                // 100.
                contentWidth = Math.min(contentWidth, (int) text.getPaint().measureText(text.getText().toString()));
            }
            data.contentLeft = data.left + (v.getWidth() - contentWidth) / 2;
            data.contentRight = data.contentLeft + contentWidth;
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
        // Replays the last scroll state now that positions hold real bounds.
        applyScroll(scrollPosition, scrollOffset);
    }

    private int titleCount() {
        return titleContainer == null ? 0 : titleContainer.getChildCount();
    }

    private void applyScroll(int position, float offset) {
        scrollPosition = position;
        scrollOffset = offset;
        int count = titleCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            // The title at position gets onLeave with the offset and the next one gets onEnter;
            // all others are held at a full leave of 1. E.g. offset 0.3 from page 1 gives title 1
            // onLeave(0.3) and title 2 onEnter(0.3).
            if (i == position) {
                title.onLeave(i, count, offset);
            } else if (i == position + 1) {
                title.onEnter(i, count, offset);
            } else {
                title.onLeave(i, count, 1);
            }
        }
        if (indicator != null) {
            // The pixel offset is not known here, so 0 is passed.
            indicator.onPageScrolled(position, offset, 0);
        }
        if (scrollView != null && position >= 0 && position < positions.size()) {
            PositionData cur = positions.get(position);
            PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
            float curCenter = (cur.left + cur.right) / 2f;
            // Interpolates between the two title centres; e.g. centres 100 and 300 at offset 0.25
            // give 150. With a 400 px width and pivot 0.5 the target is -50, which
            // HorizontalScrollView clamps to 0.
            float center = curCenter + ((next.left + next.right) / 2f - curCenter) * offset;
            scrollView.scrollTo((int) (center - scrollView.getWidth() * scrollPivotX), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // After a tap, followScroll is false, so the pager's offsets while it settles do not move
        // the row through the pages in between.
        if (followScroll) {
            applyScroll(position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The index that init restores after a rebuild.
        currentIndex = position;
        int count = titleCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        // A selection the user did not drag to (a title tap, a jump) is shown at once, and the
        // pager's scroll towards it is not followed; a dragged one is followed as it scrolls.
        if (!dragging) {
            followScroll = false;
            applyScroll(position, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag turns following back on. Idle re-applies the settled index at offset 0 so titles
        // and indicator end exactly on it.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            dragging = true;
            followScroll = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            dragging = false;
            followScroll = true;
            applyScroll(currentIndex, 0);
        }
    }
}
