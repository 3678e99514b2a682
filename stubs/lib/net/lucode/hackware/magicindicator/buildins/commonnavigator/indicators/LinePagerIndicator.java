/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not served by any
 * registry here): a rounded line at the bottom of the strip, as wide as the selected title, or
 * (MODE_EXACTLY) of the line width set, centred under it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The library also defines MODE_WRAP_CONTENT as 1; this stub lacks it, and any mode but
     * MODE_EXACTLY spans the whole title.
     */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineHeight;
    private float lineWidth;
    private int mode = MODE_MATCH_EDGE;
    private float roundRadius;
    private List<Integer> colors;
    private List<Rect> titleBounds;
    private int position;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        invalidate();
    }

    /**
     * The line is drawn only under the selected title, so it jumps on selection instead of sliding
     * with a swipe as in the library.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (titleBounds == null || position >= titleBounds.size()) {
            return;
        }
        Rect title = titleBounds.get(position);
        if (colors != null && !colors.isEmpty()) {
            paint.setColor(colors.get(position % colors.size()));
        }
        float left = title.left, right = title.right;
        if (mode == MODE_EXACTLY) {
            left = title.centerX() - lineWidth / 2;
            right = left + lineWidth;
        }
        RectF line = new RectF(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
