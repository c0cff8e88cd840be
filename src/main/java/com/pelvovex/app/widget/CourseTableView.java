/*
 * Draws a weekly timetable on a canvas: hour labels down the left, a grid, and one coloured
 * rectangle per course, placed by weekday column and start time. Every dimension comes from the
 * current width: setSizeByWidth sets the cell size to width/8 and derives the label offset,
 * content height and text size from it. setSizeByWidth runs after measure, size change, pinch and
 * double tap. Touches go to a ScaleGestureDetector and a GestureDetector. A pinch zooms only after
 * a long press, a double tap resets the zoom, and a single tap hit-tests the rectangles saved by
 * the last draw. A drag moves the Scroller, and computeScroll applies it with scrollTo.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Scroller;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.CourseTableItemBO;
import com.pelvovex.app.entity.ClickArea;
import com.pelvovex.app.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls and zooms its content inside a fixed viewport of the measured width by viewHeight.
 */
public class CourseTableView extends View implements ScaleGestureDetector.OnScaleGestureListener {

    private Context context;

    private Paint mPaintLine;

    private Paint mPaintText;

    private Paint mPaintData;

    private Paint bluePaint;

    private Paint greyPaint;

    private Scroller mScroller;

    private ScaleGestureDetector scaleDetector;

    private GestureDetector gestureDetectors;//双击事件Detector

    private int width;//视图宽度

    private int viewHeight;

    private int height;//总高

    /**
     * X position of the hour labels. init sets it to 40, and setSizeByWidth replaces it with
     * size/3.
     */
    private int offset;//时间左偏移量

    /**
     * Inset in pixels between a course rectangle and the grid lines around its cell.
     */
    private int span;

    private int textSize;

    private int rows;//行数

    /**
     * Side of one grid cell in pixels: one column per weekday and one row per hour.
     */
    private int size;//一小格宽度

    private int white;//白色
    private int black;//黑色
    private int blue;//天蓝色
    private int grey;//灰色
    private int line;//分割线颜色

    private List<CourseTableItemBO> list;

    /**
     * Width captured in onMeasure, used as the unzoomed width that double tap restores and
     * zoom-out clamps to.
     */
    private int WIDTH;//初始宽度

    private int HEIGHT;//初始高度

    /**
     * Set by the long-press callback and cleared in onScaleEnd, so each pinch zoom needs a fresh
     * long press first.
     */
    private boolean isLongPress;//是否长按

    private float scaleRate;//缩放系数

    private int mScrollLastX;

    private int mScrollLastY;

    /**
     * Hit rectangles in content coordinates, rebuilt on every draw in the same order as list, so a
     * tapped index is also the list position.
     */
    private List<ClickArea> touchAreaList;

    private CourseClickListener listener;

    public void setListener(CourseClickListener listener) {
        this.listener = listener;
    }

    public interface CourseClickListener {
        void onCourseSelected(int index);
    }

    public CourseTableView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CourseTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CourseTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    /**
     * Sets defaults and builds the paints and detectors. textSize 8 only holds until the first
     * setSizeByWidth replaces it.
     */
    private void init() {
        offset = 40;
        span = 4;
        textSize = 8;
        rows = 25;
        scaleRate = 1;
        white = getResources().getColor(R.color.white);
        black = getResources().getColor(R.color.black);
        blue = getResources().getColor(R.color.sky_blue);
        grey = getResources().getColor(R.color.gray);
        line = getResources().getColor(R.color.main_line);

        bluePaint = new Paint();
        bluePaint.setAntiAlias(true);
        bluePaint.setColor(blue);
        bluePaint.setStyle(Paint.Style.FILL);
        bluePaint.setStrokeCap(Paint.Cap.ROUND);

        greyPaint = new Paint();
        greyPaint.setAntiAlias(true);
        greyPaint.setColor(grey);
        greyPaint.setStyle(Paint.Style.FILL);
        greyPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaintLine = new Paint();
        mPaintLine.setAntiAlias(true);
        mPaintLine.setColor(line);//分割线颜色
        mPaintLine.setStrokeWidth(dpToPx(1));//分割线宽度
        mPaintLine.setStyle(Paint.Style.STROKE);
        mPaintLine.setStrokeCap(Paint.Cap.ROUND);

        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setStyle(Paint.Style.STROKE);
        mPaintText.setTextSize(spToPx(textSize));//文字大小
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTypeface(Typeface.DEFAULT);
        mPaintText.setColor(black);
        mPaintData = new Paint();
        mPaintData.setAntiAlias(true);
        mPaintData.setStyle(Paint.Style.STROKE);
        mPaintData.setTextSize(spToPx(textSize));//文字大小
        mPaintData.setTextAlign(Paint.Align.CENTER);
        mPaintData.setTypeface(Typeface.DEFAULT);
        mPaintData.setColor(white);

        scaleDetector = new ScaleGestureDetector(context, this);
        mScroller = new Scroller(context);

        gestureDetectors = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                isLongPress = true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Restores the unzoomed width and cell size.
                scaleRate = 1;
                width = WIDTH;
                setSizeByWidth();
                invalidate();
                // Sets the scroller's start and final positions to the origin, so computeScroll
                // scrolls back to (0,0) and later drags start from there.
                mScroller.startScroll(0, 0, 0, 0);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                //判断点击到了哪一个区域
                float pointX = e.getX() + mScroller.getCurrX();
                // Adds the scroll offset so the tap is in the same content coordinates as the
                // stored rectangles.
                float pointY = e.getY() + mScroller.getCurrY();
                for (int j = 0; j < (touchAreaList == null ? 0 : touchAreaList.size()); j++) {
                    ClickArea item = touchAreaList.get(j);
                    if (listener != null) {
                        // Strict comparisons exclude taps exactly on an edge. Overlapping
                        // rectangles each fire the listener with their own index.
                        if (pointX < item.getRight() && item.getLeft() < pointX && pointY < item.getBottom() && item.getTop() < pointY) {
                            listener.onCourseSelected(j);
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings and scrolls are consumed without action, because onTouchEvent moves the
                // scroller itself.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sizes come from the specs as given, whatever the mode, and the view reports
        // viewHeight rather than its content height. The rest of the content is reached by
        // scrolling.
        width = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        WIDTH = width;
        setSizeByWidth();
        // HEIGHT is the content height at the unzoomed width.
        HEIGHT = height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        setSizeByWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Course rectangles are drawn last so they cover the grid lines beneath them.
        drawClockText(canvas);
        drawLine(canvas);
        drawCourseItem(canvas);
    }

    private void drawCourseItem(Canvas canvas) {
        //存一份按钮触摸区域
        touchAreaList = new ArrayList<ClickArea>();
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            //遍历数据，创建按钮
            CourseTableItemBO item = list.get(i);
            //运算数据
            String time = item.getAppointmentTime().replaceAll("-", " ").replaceAll(":", " ");
            // The column index comes from CommonUtil, and the rectangle starts at week*size.
            int week = CommonUtil.getDateWeekIndexByMS(time);
            // Dashes and colons become spaces, so a year-month-day hour:minute value splits into
            // year, month, day, hour and minute. Index 3 is the hour and index 4 the minute.
            String[] strings = time.split(" ");
            float start = Integer.valueOf(strings[3]) + Float.valueOf(strings[4]) / 60;
            // Course duration is in minutes. For example, 9:30 with 90 minutes gives start 9.5 and
            // duration 1.5, and with size 135 that is top (int)(1282.5+4)=1286 and bottom
            // 11*135-4=1481.
            float duration = item.getCourseDuration() / (float) 60;
            int left = week * size + span, right = (week + 1) * size - span
                    , top = (int) (start * size + span)
                    , bottom = (int) ((start + duration) * size - span);
            ClickArea clickArea = new ClickArea();
            clickArea.setLeft(left);
            clickArea.setTop(top);
            clickArea.setRight(right);
            clickArea.setBottom(bottom);
            Rect rect = new Rect(left, top, right, bottom);
            // getStatus must parse as an integer. Values above 3 draw grey, the rest blue.
            if (Integer.valueOf(item.getStatus()) > 3) {
                canvas.drawRect(rect, greyPaint);
            } else {
                canvas.drawRect(rect, bluePaint);
            }
            touchAreaList.add(clickArea);
            String info = item.getStuName() == null ? "" : item.getStuName();
            mPaintData.getTextBounds(info, 0, info.length(), rect);

            // Centres the name horizontally in the column. Its baseline sits at the vertical
            // midpoint of the rectangle.
            canvas.drawText(info, ((week + week + 1) * size * (float) 0.5), (start + start + duration) * size * (float) 0.5, mPaintData);
            canvas.save();
        }
    }

    private void drawLine(Canvas canvas) {
        // Eight vertical lines at x = size to 8*size. They bound seven day columns, with the label
        // column left of the first line.
        for (int i = 0; i < 7 + 1; i++) {
            canvas.drawLine(size * (i + 1), 0, size * (i + 1), size * rows, mPaintLine);
        }
        for (int i = 0; i < rows; i++) {
            // One horizontal line at the top of each hour row, starting after the label column.
            canvas.drawLine(size, size * i, width, size * i, mPaintLine);
        }
    }

    private void drawClockText(Canvas canvas) {
        // Labels 1:00 to 24:00, each with its baseline on its hour's line and centred on offset.
        for (int i = 1; i < 25; i++) {
            String time = (int) i + ":00";
            Rect rect = new Rect(offset, (int) (i * size), size, (int) (size + i * size));
            mPaintText.getTextBounds(time, 0, time.length(), rect);
            canvas.drawText(time, offset, (i * size), mPaintText);
        }
    }

    public void setData(List<CourseTableItemBO> list) {
        // The new list is drawn, and its hit areas rebuilt, on the next draw.
        this.list = list;
        invalidate();
    }

    private int dpToPx(int dp) {
        // The result is truncated to a whole pixel.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event first. Their callbacks set isLongPress, which onScale
        // reads, and the single tap's callback does the hit test.
        scaleDetector.onTouchEvent(event);
        gestureDetectors.onTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (mScroller != null) {
                    // Stops any scroll still running so the drag starts from where the content is
                    // now.
                    if (!mScroller.isFinished()) {
                        mScroller.abortAnimation();
                    }
                }
                mScrollLastX = x;
                mScrollLastY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The delta is reversed: dragging the finger right lowers the scroll X, so the
                // content follows the finger.
                smoothScrollBy(mScrollLastX - x, mScrollLastY - y);
                mScrollLastX = x;
                mScrollLastY = y;
                postInvalidate();
                break;
            }
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Returning false makes the detector keep accumulating the factor until a long press has
        // happened.
        if (!isLongPress) return false;
        // The factor is relative to the previous accepted event, so width compounds. For example,
        // 1080 with factor 1.1 gives 1188, and size becomes 148.
        scaleRate = detector.getScaleFactor();
        if (scaleRate > 1) {
            width = (int) (width * scaleRate);
        } else {
            width = (int) (width * scaleRate);
            // Zooming out stops at the unzoomed width, so the grid never gets smaller than the
            // view.
            if (width < WIDTH) {
                width = WIDTH;
                scaleRate = 1;
            }
        }
        setSizeByWidth();
        invalidate();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }


    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Ends zoom mode, so the next pinch needs another long press.
        isLongPress = false;
    }


    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Moves to the scroller's position for this frame. The postInvalidate keeps frames
            // coming until the scroll finishes.
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());// 不断滚动
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Each axis is checked against its own bounds from the scroller's final position. A step that
     * would leave the bounds is dropped, not clamped.
     */
    public void smoothScrollBy(int dx, int dy) {
        // X must stay above 0, and the visible right edge (WIDTH + x) must stay under the zoomed
        // width plus 4 px. For example, WIDTH 1080 and width 1188 allow x from 1 to 111.
        if (mScroller.getFinalX() + dx > 0 && WIDTH + mScroller.getFinalX() + dx < width + 4) {
            mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, 0);
        }
        // Y must stay above -8 and keep the viewport inside the content. For example, viewHeight
        // 1500 and height 3420 allow y from -7 to 1919. This call starts from the final X the
        // previous call may have set.
        if (mScroller.getFinalY() + dy > -8 && viewHeight + mScroller.getFinalY() + dy < height) {
            mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), 0, dy);
        }
    }

    private void setSizeByWidth() {
        // Integer division. For example, width 1080 gives size 135, offset 45, height
        // 25*135+45=3420 and textSize 135/16 = 8 sp.
        size = width / 8;
        offset = size / 3;
        height = rows * size + offset;
        textSize = size / 16;
        mPaintText.setTextSize(spToPx(textSize));//文字大小
        mPaintData.setTextSize(spToPx(textSize));
        // Keeps the viewport at the current width and viewHeight after every recompute.
        this.setMeasuredDimension(width, viewHeight);
    }
}
