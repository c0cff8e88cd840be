/*
 * Draws a horizontal weight ruler for BaseScaleView in tenths of a kilogram, 200 to 2000, so ten
 * steps are one kilogram. onDrawScale hangs a tick from the top edge at each value's positionOf x,
 * and labels whole kilograms under the long ticks.
 */
package com.pelvovex.app.widget.scaleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Horizontal weight ruler counted in tenths of a kilogram, 20.0 to 200.0 kg (scale 200 to 2000):
 * a long tick with the whole kilograms every 1 kg, a middle tick every 0.5 kg.
 */
public class WeightScaleView extends BaseScaleView {

    public WeightScaleView(Context context) {
        super(context);
    }

    public WeightScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initScale() {
        mMin = 200;
        mMax = 2000;
        mScaleMargin = dp(8);
        mCountScale = 600;
    }

    @Override
    protected boolean isVertical() {
        return false;
    }

    @Override
    protected void onDrawScale(Canvas canvas) {
        int height = getHeight();
        int longTick = height / 2;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int scale = mMin; scale <= mMax; scale++) {
            float x = positionOf(scale);
            // Culling reaches ten margins beyond each side, 80 dp with the 8 dp margin, so a label
            // near the edge is still drawn.
            if (x < -mScaleMargin * 10 || x > getWidth() + mScaleMargin * 10) {
                continue;
            }
            // Multiples of 10 are whole kilograms and get the full half height, other multiples of
            // 5 are half kilograms at three quarters of it, the rest half.
            int tick = scale % 10 == 0 ? longTick : scale % 5 == 0 ? longTick * 3 / 4 : longTick / 2;
            canvas.drawLine(x, 0, x, tick, mLinePaint);
            if (scale % 10 == 0) {
                // Integer division gives the kilograms: scale 650 is labelled "65". The baseline
                // sits above the bottom by the font's descent plus 4 dp.
                canvas.drawText(String.valueOf(scale / 10), x, height - mTextPaint.descent() - dp(4), mTextPaint);
            }
        }
    }
}
