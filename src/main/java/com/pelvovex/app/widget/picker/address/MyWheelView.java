/*
 * Draws a vertical list of adapter texts and keeps a float scroll position in pixels from which
 * the current item is derived. Every movement (a drag, a fling, a settle animation or
 * setCurrentItem) goes through setScrollPos, which clamps the position, recomputes the current
 * item and notifies the changing listeners only when it changes. Scroller animations are advanced
 * frame by frame in computeScroll, and each one ends by settling onto a whole row. setViewAdapter
 * swaps the data without notifying, so an owner that chains wheels must refresh the dependent ones
 * itself.
 */
package com.pelvovex.app.widget.picker.address;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel drawn in code. The item under the centre lines is the current item; the
 * wheel scrolls by dragging or flinging, settles on the nearest item, and scrolls to an item that
 * is tapped. Every change of the current item is reported to the changing listeners.
 */
public class MyWheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * The row between the centre lines is drawn dark, the others grey.
     */
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private BaseWheelAdapter<?> adapter;
    /**
     * Kept equal to round(scrollPos / itemHeight) by setScrollPos and setViewAdapter, and 0 while
     * the list is empty.
     */
    private int currentItem;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean drawShadows = true;
    private List<MyOnWheelChangedListener> changingListeners = new ArrayList<>();

    private float textSize;
    private int itemHeight;
    /**
     * Scroll position in px: the centre shows item scrollPos / itemHeight.
     */
    private float scrollPos;

    private Paint textPaint;
    private Paint linePaint;
    private Paint shadowPaint;
    private LinearGradient topShadow;
    private LinearGradient bottomShadow;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean isDragging;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        // A row is two and a half text heights, e.g. 16sp at a scale of 3 gives 48px text in 120px
        // rows.
        itemHeight = (int) (textSize * 2.5f);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        linePaint = new Paint();
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        shadowPaint = new Paint();

        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        // Finger movement within touchSlop counts as a tap, not a drag.
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    // ===================== data =====================

    /**
     * Shows the adapter's items. The current item is kept, moved back into the new range if the
     * new list is shorter; listeners are not told.
     */
    public void setViewAdapter(BaseWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Stops a running fling so the old animation cannot move the wheel within the new list.
        scroller.forceFinished(true);
        int count = getItemsCount();
        // Example: item 4 with a new two-item list becomes 1; an empty list gives 0.
        if (currentItem > count - 1) {
            currentItem = Math.max(0, count - 1);
        }
        scrollPos = currentItem * itemHeight;
        // The width depends on the widest text, so a new list needs a new measure.
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Selects the item at index (clamped to the list); animated scrolls there smoothly.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Example: index 10 in a three-item list selects 2, and -1 selects 0.
        index = Math.max(0, Math.min(count - 1, index));
        scroller.forceFinished(true);
        if (animated) {
            // Scrolls from the current position by the remaining distance over 300 ms.
            // computeScroll then moves the wheel frame by frame, so listeners hear every row it
            // passes.
            scroller.startScroll(0, Math.round(scrollPos), 0, Math.round(index * itemHeight - scrollPos), 300);
            invalidate();
        } else {
            setScrollPos(index * itemHeight);
        }
    }

    public void addChangingListener(MyOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Number of rows the wheel is tall when its height is not fixed by the layout.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    /**
     * Whether the rows above and below the centre fade out.
     */
    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void setScrollPos(float pos) {
        int count = getItemsCount();
        // The last item sits at the centre when scrollPos is (count - 1) * itemHeight; an empty
        // list pins the position at 0.
        float max = Math.max(0, (count - 1) * itemHeight);
        scrollPos = Math.max(0, Math.min(max, pos));
        // Rounds to the nearest row: with 120px rows, 170px gives item 1 and 185px gives item 2.
        int newItem = count == 0 ? 0 : Math.round(scrollPos / itemHeight);
        if (newItem != currentItem) {
            int old = currentItem;
            currentItem = newItem;
            // Iterates over a copy so a listener may add listeners during the callback without
            // breaking the loop.
            for (MyOnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, newItem);
            }
        }
        invalidate();
    }

    // ===================== measure and draw =====================

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Half a row of padding on each side of the widest text.
        int padding = itemHeight / 2;
        int maxTextWidth = 0;
        // onDraw may leave the paint shrunk, so the size is reset before measuring.
        textPaint.setTextSize(textSize);
        for (int i = 0; i < getItemsCount(); i++) {
            CharSequence text = adapter.getItemText(i);
            if (text != null) {
                maxTextWidth = Math.max(maxTextWidth, (int) textPaint.measureText(text.toString()));
            }
        }
        int width = resolveSize(Math.max(getSuggestedMinimumWidth(), maxTextWidth + padding * 2), widthMeasureSpec);
        // Seven visible rows of 120px ask for 840px, which the parent may still cap or fix.
        int height = resolveSize(itemHeight * Math.max(1, visibleItems), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Distance from each edge to the nearest centre line. For example, 840px tall with 120px
        // rows gives 360px of fade, from nearly opaque white at the edge to transparent at the
        // line.
        float edge = Math.max(0, h / 2f - itemHeight / 2f);
        topShadow = new LinearGradient(0, 0, 0, edge, 0xEEFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
        bottomShadow = new LinearGradient(0, h, 0, h - edge, 0xEEFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centerY = height / 2f;
        int count = getItemsCount();

        // One extra row on each side keeps partly visible rows drawn; e.g. scrollPos 240 and
        // centerY 420 with 120px rows draw items 0 to 6, clamped to the list. With no items, last
        // is -1 and nothing is drawn, so a null adapter is never read.
        int first = Math.max(0, (int) ((scrollPos - centerY) / itemHeight) - 1);
        int last = Math.min(count - 1, (int) ((scrollPos + centerY) / itemHeight) + 1);
        for (int i = first; i <= last; i++) {
            CharSequence text = adapter.getItemText(i);
            if (text == null) {
                continue;
            }
            // Item i sits at the centre when scrollPos equals i * itemHeight, and each later item
            // sits one row lower.
            float itemCenter = centerY + i * itemHeight - scrollPos;
            float distance = Math.abs(itemCenter - centerY);
            textPaint.setTextSize(textSize);
            textPaint.setColor(distance < itemHeight / 2f ? SELECTED_COLOR : NORMAL_COLOR);
            // Text wider than the wheel is shrunk to fit.
            float textWidth = textPaint.measureText(text.toString());
            // Leaves an eighth of a row free on each side; e.g. 300px of text with 270px available
            // is drawn at 0.9 of the size.
            float available = width - itemHeight / 4f;
            if (textWidth > available && textWidth > 0) {
                textPaint.setTextSize(textSize * available / textWidth);
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative, so this puts the middle of the glyphs on itemCenter.
            float baseline = itemCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, 0, text.length(), width / 2f, baseline, textPaint);
        }

        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, width, top, linePaint);
        canvas.drawLine(0, bottom, width, bottom, linePaint);

        // The gradients exist only after the first onSizeChanged.
        if (drawShadows && topShadow != null) {
            shadowPaint.setShader(topShadow);
            canvas.drawRect(0, 0, width, top, shadowPaint);
            shadowPaint.setShader(bottomShadow);
            canvas.drawRect(0, bottom, width, height, shadowPaint);
        }
    }

    // ===================== touch and scrolling =====================

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views while the wheel is disabled or empty.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = y;
                lastY = y;
                isDragging = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture once the wheel has the
                    // down event.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is updated on every move, so the distance travelled before the slop is
                // crossed is never scrolled.
                if (!isDragging && Math.abs(y - downY) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    // Scrolling opposes the finger: moving down 30px lowers scrollPos by 30 and
                    // brings earlier items to the centre.
                    setScrollPos(scrollPos - (y - lastY));
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        int max = (getItemsCount() - 1) * itemHeight;
                        // The velocity is negated for the same reason as in dragging, and the
                        // fling is bounded to the item range; computeScroll settles it when it
                        // stops.
                        scroller.fling(0, Math.round(scrollPos), 0, -(int) velocity, 0, 0, 0, max);
                        invalidate();
                    } else {
                        settle();
                    }
                } else {
                    // A tap scrolls the tapped row to the centre.
                    int tapped = Math.round((scrollPos + y - getHeight() / 2f) / itemHeight);
                    // Example: 840px tall, scrollPos 240 and a tap at y 660 give (240 + 240) /
                    // 120, item 4, two rows below the centre. Rows outside the list are clamped by
                    // setCurrentItem.
                    setCurrentItem(tapped, true);
                    // Reports the tap to the view's click handling.
                    performClick();
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                releaseVelocityTracker();
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Scrolls to the nearest item so that it sits exactly between the centre lines.
     */
    private void settle() {
        // Example: 250px with 120px rows targets 240px and animates -10px over 200 ms.
        int target = Math.round(scrollPos / itemHeight) * itemHeight;
        if (target != Math.round(scrollPos)) {
            scroller.startScroll(0, Math.round(scrollPos), 0, target - Math.round(scrollPos), 200);
            invalidate();
        } else {
            // When already on a row, the position is set directly, which also ends the settle that
            // computeScroll starts after each animation.
            setScrollPos(target);
        }
    }

    @Override
    public void computeScroll() {
        // Called while drawing after invalidate. Each frame applies the scroller's position
        // through setScrollPos, so the current item and the listeners follow the animation.
        if (scroller.computeScrollOffset()) {
            setScrollPos(scroller.getCurrY());
            if (scroller.isFinished()) {
                // A finished fling can stop between rows, so it is snapped to the nearest one;
                // after a settle animation this finds the row already reached.
                settle();
            } else {
                invalidate();
            }
        }
    }
}
