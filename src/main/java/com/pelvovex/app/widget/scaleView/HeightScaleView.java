/*
 * Draws a vertical centimetre ruler from 100 to 250 for BaseScaleView, which calls initScale for
 * the range and onDrawScale to paint; isVertical tells it the axis. Each whole value gets a tick
 * at the position positionOf gives, unless it lies outside the view and margin.
 */
package com.pelvovex.app.widget.scaleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Vertical height ruler in whole centimetres, 100 to 250 cm: a long tick with its number every
 * 10 cm, a middle tick every 5 cm.
 */
public class HeightScaleView extends BaseScaleView {

    public HeightScaleView(Context context) {
        super(context);
    }

    public HeightScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initScale() {
        mMin = 100;
        mMax = 250;
        mScaleMargin = dp(10);
        mCountScale = 170;
    }

    @Override
    protected boolean isVertical() {
        return true;
    }

    @Override
    protected void onDrawScale(Canvas canvas) {
        int width = getWidth();
        int longTick = width / 2;
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int scale = mMin; scale <= mMax; scale++) {
            float y = positionOf(scale);
            // Values more than mScaleMargin above or below the view are skipped; the margin keeps
            // labels partly in view drawn.
            if (y < -mScaleMargin || y > getHeight() + mScaleMargin) {
                continue;
            }
            // With width 200, longTick is 100: 100 px at multiples of 10, 75 at other multiples of
            // 5, 50 otherwise.
            int tick = scale % 10 == 0 ? longTick : scale % 5 == 0 ? longTick * 3 / 4 : longTick / 2;
            canvas.drawLine(0, y, tick, y, mLinePaint);
            if (scale % 10 == 0) {
                // Text is right-aligned 4 dp from the edge; ascent is negative, so subtracting
                // half of ascent plus descent centres the digits on the tick.
                canvas.drawText(String.valueOf(scale), width - dp(4), y - (fm.ascent + fm.descent) / 2, mTextPaint);
            }
        }
    }
}
