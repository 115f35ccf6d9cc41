/*
 * A single-line centred text title that switches between two colours on onSelected and
 * onDeselected and scales linearly in X and Y from the pager's leave and enter percents. Both
 * colours stay 0, fully transparent, until set.
 */
package com.ys.slideindicator.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.ys.slideindicator.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text title that is drawn in the selected colour and at full size when selected, and in the
 * normal colour shrunk to minScale otherwise, scaling smoothly while the pager scrolls.
 */
public class ScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private int normalColor;
    private int selectedColor;
    /**
     * Fixed lower scale limit; no setter changes it.
     */
    private final float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // Leave 0 gives scale 1, 0.5 gives 0.875 and 1 gives 0.75.
        setScale(1 + (minScale - 1) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        // Enter 0 gives scale 0.75 and 1 gives full size.
        setScale(minScale + (1 - minScale) * enterPercent);
    }

    /**
     * Scales around the view's pivot without changing its layout size, so the bounds
     * CommonNavigator measures stay those of the unscaled cell.
     */
    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
