package com.pelvovex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * List row that slides left to uncover buttons (e.g. delete). Its one child is a horizontal
 * layout whose first child is the row content, stretched to the full width, and whose other
 * children are the buttons. Let go past half of the buttons and it opens, otherwise it closes.
 */
public class SideslipView extends HorizontalScrollView {

    private boolean isMeasured;

    public SideslipView(Context context) {
        this(context, null);
    }

    public SideslipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideslipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (getChildCount() > 0 && width > 0) {
            ViewGroup container = (ViewGroup) getChildAt(0);
            if (container.getChildCount() > 0) {
                View content = container.getChildAt(0);
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                if (lp.width != width) {
                    lp.width = width;
                    content.setLayoutParams(lp);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        isMeasured = true;
    }

    /**
     * Width of the buttons behind the content.
     */
    private int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            super.onTouchEvent(ev);
            if (getScrollX() > getMenuWidth() / 2) {
                open();
            } else {
                close();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Shows the buttons.
     */
    private void open() {
        smoothScrollTo(getMenuWidth(), 0);
    }

    /**
     * Hides the buttons again.
     */
    public void close() {
        if (isMeasured) {
            smoothScrollTo(0, 0);
        } else {
            scrollTo(0, 0);
        }
    }

    @Override
    public void fling(int velocityX) {
        // Releasing decides between open and closed; no free fling.
    }
}
