/*
 * Keeps a float scroll offset in pixels from which the value under the middle pointer is derived.
 * Drags, flings, settle animations and setCurrentScaleOnStart all clamp that offset to 0 through
 * (mMax - mMin) * mScaleMargin. setScrollPos recomputes the value and calls the listener only when
 * it changes, while onLayout reports the start value once. Subclasses supply the range and spacing
 * from initScale during construction and draw their ticks through positionOf; onDraw then draws
 * the pointer on top.
 */
package com.pelvovex.app.widget.scaleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.pelvovex.app.R;

/**
 * Ruler drawn in code that is scrolled under a fixed pointer in its middle; the scale value under
 * the pointer is the picked value. Dragging or flinging moves it, and it settles on a whole
 * scale. The listener hears every new value, and the start value once the view is laid out.
 * Subclasses give the range, the direction, the tick spacing and the labels.
 */
public abstract class BaseScaleView extends View {

    public interface OnScrollListener {
        void onScaleScroll(int scale);
    }

    private OnScrollListener mListener;

    /**
     * Inclusive range of scale values; mMin sits at offset 0.
     */
    protected int mMin;
    protected int mMax;
    /**
     * Pixels between two neighbouring scale values.
     */
    protected int mScaleMargin;
    /**
     * Scale value under the pointer.
     */
    protected int mCountScale;
    /**
     * Scroll position in px: the pointer is at scale mMin + mScrollPos / mScaleMargin.
     */
    protected float mScrollPos;

    protected Paint mLinePaint;
    protected Paint mTextPaint;
    protected Paint mPointerPaint;

    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mLastTouch;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    /**
     * Set at the first layout; until then setCurrentScaleOnStart leaves reporting to onLayout.
     */
    private boolean isLaidOut;

    public BaseScaleView(Context context) {
        this(context, null);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        // initScale runs first because the start value is clamped to its range and turned into an
        // offset; e.g. range 30 to 200, 10px spacing and start 60 give an offset of 300px.
        super(context, attrs, defStyleAttr);
        initScale();
        mCountScale = Math.max(mMin, Math.min(mMax, mCountScale));
        mScrollPos = (mCountScale - mMin) * mScaleMargin;

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(0xFFBBBBBB);
        mLinePaint.setStrokeWidth(dp(1));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(0xFF666666);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointerPaint.setColor(getResources().getColor(R.color.main_color));
        mPointerPaint.setStrokeWidth(dp(3));

        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    /**
     * Sets mMin, mMax, mScaleMargin and the start value mCountScale.
     */
    protected abstract void initScale();

    /**
     * Whether the ruler runs top to bottom (else left to right).
     */
    protected abstract boolean isVertical();

    /**
     * Draws the ticks and labels; the pointer is drawn afterwards by this class.
     */
    protected abstract void onDrawScale(Canvas canvas);

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Screen coordinate along the ruler of a scale value at the current scroll position.
     */
    protected float positionOf(int scale) {
        // Example: centre 540, mMin 30, spacing 10 and offset 300 put scale 65 at 540 + 350 - 300
        // = 590, five ticks past the pointer.
        float center = isVertical() ? getHeight() / 2f : getWidth() / 2f;
        return center + (scale - mMin) * mScaleMargin - mScrollPos;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mListener = listener;
    }

    /**
     * The value shown under the pointer when the ruler appears.
     */
    public void setCurrentScaleOnStart(int scale) {
        mScroller.forceFinished(true);
        // Values outside the range are clamped, e.g. 250 in a range ending at 200 gives 200.
        mCountScale = Math.max(mMin, Math.min(mMax, scale));
        mScrollPos = (mCountScale - mMin) * mScaleMargin;
        // Before the first layout the listener is not called here, since onLayout reports the
        // value then. After it, the value is reported even when it did not change.
        if (isLaidOut && mListener != null) {
            mListener.onScaleScroll(mCountScale);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The ruler is at most 80dp across unless the layout fixes it. getDefaultSize gives it the
        // whole length the parent offers, and 240dp only when unconstrained.
        int thickness = dp(80);
        int length = dp(240);
        int width = isVertical() ? resolveSize(thickness, widthMeasureSpec)
                : getDefaultSize(length, widthMeasureSpec);
        int height = isVertical() ? getDefaultSize(length, heightMeasureSpec)
                : resolveSize(thickness, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs once, so the start value reaches the listener after the first layout and never
        // again from here.
        if (!isLaidOut) {
            isLaidOut = true;
            if (mListener != null) {
                mListener.onScaleScroll(mCountScale);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawScale(canvas);
        // The pointer is drawn after the scale so it sits on top, across the middle of the view.
        if (isVertical()) {
            float y = getHeight() / 2f;
            canvas.drawLine(0, y, getWidth(), y, mPointerPaint);
        } else {
            float x = getWidth() / 2f;
            canvas.drawLine(x, 0, x, getHeight(), mPointerPaint);
        }
    }

    private void setScrollPos(float pos) {
        float max = (mMax - mMin) * mScaleMargin;
        mScrollPos = Math.max(0, Math.min(max, pos));
        // Example: spacing 10 and offset 347 round to 35 steps, so the value is mMin + 35.
        int scale = mMin + Math.round(mScrollPos / mScaleMargin);
        if (scale != mCountScale) {
            mCountScale = scale;
            if (mListener != null) {
                mListener.onScaleScroll(scale);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        // Only the coordinate along the ruler is used, so movement across it is ignored.
        float touch = isVertical() ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastTouch = touch;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Every move scrolls, with no touch slop, and against the finger: moving 20px
                // toward larger coordinates lowers the offset by 20 and brings smaller values
                // under the pointer.
                setScrollPos(mScrollPos - (touch - mLastTouch));
                mLastTouch = touch;
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is handled like a release and may fling as well.
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocity = isVertical() ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity();
                int max = (mMax - mMin) * mScaleMargin;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    if (isVertical()) {
                        // The fling runs along the ruler's axis only, negated like the drag and
                        // bounded to the range; computeScroll settles it when it stops.
                        mScroller.fling(0, Math.round(mScrollPos), 0, -(int) velocity, 0, 0, 0, max);
                    } else {
                        mScroller.fling(Math.round(mScrollPos), 0, -(int) velocity, 0, 0, max, 0, 0);
                    }
                    invalidate();
                } else {
                    settle();
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    /**
     * Moves to the nearest whole scale.
     */
    private void settle() {
        int current = Math.round(mScrollPos);
        // Example: offset 347 with 10px spacing targets 350 and animates +3px over 200 ms.
        int target = Math.round(mScrollPos / mScaleMargin) * mScaleMargin;
        if (target != current) {
            if (isVertical()) {
                mScroller.startScroll(0, current, 0, target - current, 200);
            } else {
                mScroller.startScroll(current, 0, target - current, 0, 200);
            }
            invalidate();
        } else {
            // When already on a whole scale, the offset is set directly, which ends the settle
            // that computeScroll starts after each animation.
            setScrollPos(target);
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing after invalidate. Each frame moves the offset through setScrollPos,
        // reading X or Y to match the axis the scroller was started on.
        if (mScroller.computeScrollOffset()) {
            setScrollPos(isVertical() ? mScroller.getCurrY() : mScroller.getCurrX());
            if (mScroller.isFinished()) {
                settle();
            } else {
                invalidate();
            }
        }
    }
}
