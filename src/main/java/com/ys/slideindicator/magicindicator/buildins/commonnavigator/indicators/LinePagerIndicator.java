package com.ys.slideindicator.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.ys.slideindicator.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ys.slideindicator.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A line at the bottom of the navigator under the selected title. While the pager scrolls, its
 * left end moves to the next title by the start interpolator and its right end by the end one.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the title's cell. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float xOffset;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private Integer[] colors;
    private List<PositionData> positions;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    /** Moves both ends of the line this many pixels inwards. */
    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    /** The line's colour per title, repeated when there are more titles than colours. */
    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        PositionData cur = positions.get(Math.max(0, Math.min(position, positions.size() - 1)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, positions.size() - 1)));
        float left = left(cur), right = right(cur);
        line.left = left + (left(next) - left) * startInterpolator.getInterpolation(positionOffset);
        line.right = right + (right(next) - right) * endInterpolator.getInterpolation(positionOffset);
        line.bottom = getHeight();
        line.top = line.bottom - lineHeight;
        if (colors != null && colors.length > 0) {
            paint.setColor(colors[Math.abs(position) % colors.length]);
        }
        invalidate();
    }

    private float left(PositionData data) {
        return (mode == MODE_WRAP_CONTENT ? data.contentLeft : data.left) + xOffset;
    }

    private float right(PositionData data) {
        return (mode == MODE_WRAP_CONTENT ? data.contentRight : data.right) - xOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (line.width() != 0) {
            canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
        }
    }
}
