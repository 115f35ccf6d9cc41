/*
 * ViewPager that can page vertically by mapping touch coordinates across axes and repositioning
 * pages with a page transformer. While the vertical flag is set, each touch event's X and Y are
 * swapped before the horizontal paging logic sees them, each scaled to the other axis's length.
 * The transformer cancels the horizontal slide and offsets each page along Y instead. The
 * transformer is installed only by setVertical. When the flag is false, it fades and shrinks the
 * page to the right of the current one.
 */
package com.privifen.ldx.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    private boolean isVertical = false;

    public VerticalViewPager(@NonNull Context context) {
        super(context);
    }

    public VerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化
     */
    private void init() {
        // 设置页面切换变换
        setPageTransformer(true, new HorizontalVerticalPageTransformer());
        // 设置滚动的覆盖模式
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
        // init runs on every call, including with false, and that installed transformer is what
        // reads isVertical on each frame.
        init();
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Trace for a 1080x1920 view: a touch at (540, 480) becomes (480/1920*1080, 540/1080*1920)
        // = (270, 960).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isVertical) {
            boolean intercept = super.onInterceptTouchEvent(swapXY(ev));
            // swapXY mutates the event in place, so this second swap restores it: (270, 960) maps
            // back to (540, 480) for the children that receive the event next.
            swapXY(ev);
            return intercept;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isVertical) {
            return super.onTouchEvent(swapXY(ev));
        } else {
            return super.onTouchEvent(ev);
        }
    }

    private class HorizontalVerticalPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float v1) {
            if (isVertical) {
                // Pages more than one page away are hidden.
                if (v1 < -1) {
                    view.setAlpha(0);
                } else if (v1 <= 1) {
                    view.setAlpha(1);
                    // Translating X by -width*position cancels the ViewPager's own horizontal
                    // offset, and Y by height*position moves the page vertically; at position 1 it
                    // sits one full height below.
                    view.setTranslationX(view.getWidth() * -v1);
                    float yPos = v1 * view.getHeight();
                    view.setTranslationY(yPos);

                } else {
                    view.setAlpha(0);
                }
            } else {
                int pageWidth = view.getWidth();
                if (v1 < -1) {
                    view.setAlpha(0);
                } else if (v1 <= 0) {
                    view.setAlpha(1);
                    view.setTranslationX(0f);
                    view.setScaleX(1);
                    view.setScaleY(1);
                } else if (v1 <= 1) {
                    view.setAlpha(1 - v1);
                    // Offsetting by -width*position keeps the right-hand page in place while the
                    // current page slides away over it.
                    view.setTranslationX(pageWidth * -v1);
                    view.setTranslationY(0);
                    // Trace: at position 0.5 the scale is 0.75 + 0.25*0.5 = 0.875 and alpha is
                    // 0.5; at position 0 it is full size.
                    float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(v1));
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                } else {
                    view.setAlpha(0);
                }
            }
        }
    }
}
