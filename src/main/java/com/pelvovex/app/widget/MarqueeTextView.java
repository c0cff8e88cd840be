/*
 * Draws one string with its own Paint instead of a TextView. A Runnable that re-posts itself every
 * FRAME_DELAY ms moves textX, and onDraw reads textX. So the loop and the drawing share that one
 * field, and isScroll decides whether it is used. The loop runs only while isScroll is set and the
 * view is attached: setScroll and onAttachedToWindow post it, and onDetachedFromWindow removes it.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One line of text that runs from right to left across the view and starts again once it has
 * left on the left side. Size and speed are in pixels (speed per frame of about 16 ms).
 */
public class MarqueeTextView extends View {

    /**
     * At 16 ms per tick there are about 62 ticks a second, so a speed of 1 moves the text about 62
     * px per second.
     */
    private static final long FRAME_DELAY = 16;

    private Paint paint;
    private String text = "";
    private int textSpeed = 1;
    private boolean isScroll;
    /**
     * x of the running text's left edge; it enters at the right border.
     */
    private float textX = Float.NaN;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isScroll) {
                return;
            }
            // NaN means the text has not been placed yet. The start position is taken from the
            // width at the first tick, after the view is attached, instead of from the
            // constructor.
            if (Float.isNaN(textX)) {
                textX = getWidth();
            }
            textX -= textSpeed;
            // Wraps once the text's right edge has left the view. For example, with a width of 300
            // and text 120 px wide, textX runs down from 300 and jumps back to 300 once it falls
            // below -120.
            if (textX + paint.measureText(text) < 0) {
                textX = getWidth();
            }
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(30);
    }

    public void setText(String text) {
        // Null becomes "" so that measureText and drawText always get a string. The layout is
        // requested because the measured width follows the text width.
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /**
     * Text size in px.
     */
    public void setTextSize(int size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        // A colour change keeps the size, so a redraw is enough.
        invalidate();
    }

    /**
     * Pixels moved per frame.
     */
    public void setTextSpeed(int speed) {
        // Read on every tick, so a new speed takes effect on the next frame without a restart.
        this.textSpeed = speed;
    }

    /**
     * Starts or stops the running text.
     */
    public void setScroll(boolean scroll) {
        this.isScroll = scroll;
        // Removing first keeps at most one chain queued. Calling setScroll(true) twice would
        // otherwise run two chains and double the speed.
        removeCallbacks(scrollRunnable);
        // While detached, nothing is posted here; onAttachedToWindow starts the loop once the view
        // is attached.
        if (scroll && isAttachedToWindow()) {
            postDelayed(scrollRunnable, FRAME_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isScroll) {
            removeCallbacks(scrollRunnable);
            postDelayed(scrollRunnable, FRAME_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // isScroll stays set and textX keeps its value, so re-attaching resumes from the same
        // spot.
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // With wrap_content, the width is the full text width plus padding. resolveSize caps it at
        // the parent's limit, and text beyond that is clipped by the view's bounds.
        int width = resolveSize((int) paint.measureText(text) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(textHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x;
        if (!isScroll) {
            // When stopped, the text sits at the left padding. textX is kept, so scrolling again
            // continues from where it stopped.
            x = getPaddingLeft();
        } else {
            x = Float.isNaN(textX) ? getWidth() : textX;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the ascent-to-descent box vertically. For example, with ascent -28, descent 7
        // and height 60: 30 - (-21 / 2) = 40.5.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, x, baseline, paint);
    }
}
