/*
 * A FrameLayout that turns a touch gesture into a swipe direction for a StringListener. It records
 * the down point and tracks the latest move point. On release it reports "right", "left", "down"
 * or "up" when the drag passes the threshold on either axis.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pelvovex.app.listener.StringListener;

public class SlideView extends FrameLayout {
    private int startX, startY, endX, endY, moveX, moveY;
    private StringListener listener;
    /**
     * The threshold in pixels on a single axis, and it is strict: a move of exactly 100 doesn't
     * count.
     */
    private final int distance = 100;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(StringListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                // Setting the end to the start means a tap with no move events gives zero
                // displacement and reports nothing.
                endX = startX;
                endY = startY;
                break;
            case MotionEvent.ACTION_MOVE:
                endX = (int) event.getX();
                endY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                moveX = endX - startX;
                moveY = endY - startY;
                if (Math.abs(moveX) > distance || Math.abs(moveY) > distance) {//保证是滑动，不是点击
                    if (listener != null) {
                        //水平方向
                        if (Math.abs(moveX) > distance) {
                            if (moveX > 0) {//向右滑动
                                listener.onSelected("right");
                            } else {
                                listener.onSelected("left");
                            }
                        }
                        //垂直方向
                        else {
                            if (moveY > 0) {//向下滑动
                                listener.onSelected("down");
                            } else {
                                listener.onSelected("up");
                            }
                        }
                    }
                }
                break;
        }
        // Every event is consumed, including ACTION_DOWN, so later move and up events keep
        // arriving. Other actions, such as cancel, leave the stored points unchanged.
        return true;
    }
}
