/*
 * Draws a scrollable, zoomable timetable: a column of hour labels, a grid of 7 day columns by 25
 * rows, and a filled block for each course placed by its day offset from today and its start hour.
 * All geometry comes from one value, width, through setSizeByWidth. Measure and size changes set
 * width to the view width, and a pinch after a long press multiplies it, so the grid, text and
 * blocks scale together. A Scroller drives scrolling: drags feed smoothScrollBy, computeScroll
 * applies the animation, and a double tap resets zoom and scroll. Each draw rebuilds touchAreaList
 * in list order, and the single-tap handler hit-tests it to report which course was tapped.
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
import com.pelvovex.app.bean.GroupCourseTableCellBO;
import com.pelvovex.app.entity.ClickArea;
import com.pelvovex.app.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupCourseTableView extends View implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Base width from the measure spec; zoom never shrinks width below it, a double tap returns to
     * it, and the horizontal scroll limit is measured against it.
     */
    private int WIDTH;
    private int HEIGHT;

    /**
     * Gap in px left on every side of a course block inside its cell.
     */
    private int span;
    private Context context;
    //刻度，高度，大小，刻度与边距的距离
    private int height, viewHeight, width, size, size2, offset, rows;
    /**
     * True until the first onDraw, which uses it to scroll once to the starting position.
     */
    private boolean isFirstInit;

    private int white, black, grey, line, mainColor;
    private Paint mainPaint, greyPaint, mPaintLine;
    private Paint mPaintText, mPaintData;
    //时钟,刻度的大小
    private int textSize;
    //伸缩因子
    private float scaleRate;
    //长按
    private boolean isLongPress;
    //点击事件
    private GestureDetector gestureDetectors;
    private int startScrollerY;
    private Scroller mScroller;
    private int mScrollLastX;
    private int mScrollLastY;

    private ScaleGestureDetector scaleDetector;
    private List<GroupCourseTableCellBO> list;
    /**
     * One ClickArea per drawn course, in the same order as list.
     */
    private List<ClickArea> touchAreaList;
    private CourseClickListener listener;

    public GroupCourseTableView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GroupCourseTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GroupCourseTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void setListener(CourseClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets fixed constants, colors, paints and both gesture detectors; the text sizes set here are
     * replaced once setSizeByWidth runs.
     */
    private void init() {
        isFirstInit = true;

        //偏移量
        offset = 40;
        //相邻课表标识的间距
        span = 4;
        //刻度的初始字体大小
        textSize = 8;
        //行数
        rows = 25;

        scaleRate = 1.0f;

        white = getResources().getColor(R.color.white);
        black = getResources().getColor(R.color.black);
        mainColor = getResources().getColor(R.color.main_color);
        grey = getResources().getColor(R.color.gray);
        line = getResources().getColor(R.color.main_line);

        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);//去锯齿
        mainPaint.setColor(mainColor);
        mainPaint.setStyle(Paint.Style.FILL);//设置填满
        mainPaint.setStrokeCap(Paint.Cap.ROUND);

        greyPaint = new Paint();
        greyPaint.setAntiAlias(true);//去锯齿
        greyPaint.setColor(grey);
        greyPaint.setStyle(Paint.Style.FILL);//设置填满
        greyPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaintLine = new Paint();
        mPaintLine.setAntiAlias(true);
        mPaintLine.setColor(line);
        mPaintLine.setStrokeWidth(dpToPx(1));
        mPaintLine.setStyle(Paint.Style.STROKE);
        mPaintLine.setStrokeCap(Paint.Cap.ROUND);

        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setStyle(Paint.Style.STROKE);
        mPaintText.setTextSize(spToPx(textSize));
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTypeface(Typeface.DEFAULT);
        mPaintText.setColor(black);

        mPaintData = new Paint();
        mPaintData.setAntiAlias(true);
        mPaintData.setStyle(Paint.Style.STROKE);
        mPaintData.setTextSize(spToPx(textSize));
        mPaintData.setTextAlign(Paint.Align.CENTER);
        mPaintData.setTypeface(Typeface.DEFAULT);
        mPaintData.setColor(white);

        // This view is the scale listener, so pinch events arrive at onScale, onScaleBegin and
        // onScaleEnd.
        scaleDetector = new ScaleGestureDetector(context, this);

        mScroller = new Scroller(context);
        gestureDetectors = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // Consumes the event; the drag itself is applied in onTouchEvent through
                        // smoothScrollBy.
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        // Arms zoom: onScale ignores pinches until this is set, and onScaleEnd
                        // clears it.
                        isLongPress = true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // Touch point mapped to content coordinates: shifted by the scroller's
                        // current offset. Every area containing the point
                        // fires, so overlapping courses each report.
                        float ex = e.getX() + mScroller.getCurrX();
                        float ey = e.getY() + mScroller.getCurrY();

                        int areaSize = touchAreaList == null ? 0 : touchAreaList.size();
                        for (int i = 0; i < areaSize; i++) {
                            ClickArea area = touchAreaList.get(i);
                            if (listener != null
                                    && ex < area.getRight()
                                    && area.getLeft() < ex
                                    && ey < area.getBottom()
                                    && area.getTop() < ey) {
                                // i is also the course's index in the list given to setData,
                                // because drawCourseItem adds one area per course in list order.
                                listener.onCourseSelected(i);
                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        scaleRate = 1.0f;
                        width = WIDTH;
                        setSizeByWidth();
                        invalidate();
                        //滚到初始位置
                        mScroller.startScroll(0, 0, 0, 0);
                        return true;
                    }
                });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width spec sets both WIDTH and width, so each measure pass drops any zoom.
        width = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        WIDTH = width;
        setSizeByWidth();

        HEIGHT = height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change also drops zoom, because width is reset to the new width before sizes are
        // recomputed.
        width = w;
        setSizeByWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn in this order so course blocks paint over the grid lines.
        drawClockText(canvas);
        drawLine(canvas);
        drawCourseItem(canvas);

        if (isFirstInit) {
            // Starts nine rows down, so the 9:00 line sits at the top; with size2 = 202 that is
            // 1818 px.
            startScrollerY = size2 * 9;
            scrollTo(0, startScrollerY);

            // The scroller's final Y must match this jump, because smoothScrollBy adds each drag
            // delta to the final position, not to the view's scroll Y.
            mScroller.setFinalY(startScrollerY);
            mScrollLastY = startScrollerY;
        }
        isFirstInit = false;
    }

    private void drawCourseItem(Canvas canvas) {
        // Rebuilt on every draw so hit areas follow the current zoom; with no data it stays empty
        // and taps report nothing.
        touchAreaList = new ArrayList<>();
        if (list == null) {
            return;
        }

        // Midnight of the current day is the origin for the day columns.
        String today = CommonUtil.getDateByTimeMillis("yyyy-MM-dd",
                System.currentTimeMillis()) + " 00:00";

        for (int i = 0; i < list.size(); i++) {
            GroupCourseTableCellBO bo = list.get(i);

            // Fields split on '-', ':' and spaces; fields 3 and 4 are read as hour and minute, so
            // a start of "... 09:30" gives startHour 9 + 30 / 60 = 9.5.
            String timeStr = bo.getStartTime().replaceAll("-", " ");
            timeStr = timeStr.replaceAll(":", " ");

            long sMillion = CommonUtil.getMillionByYMD(bo.getStartTime());
            long tMillion = CommonUtil.getMillionByYMD(today);

            // Whole days from today's midnight, plus one because the first column holds the hour
            // labels; a course later today differs by under a day, giving day = 0 + 1 = 1.
            int day = (int) ((sMillion - tMillion) / (24 * 60 * 60 * 1000)) + 1;

            String[] time = timeStr.split(" ");
            //开始时间（小时-浮点型）
            float startHour = Integer.valueOf(time[3]) + Float.valueOf(time[4]) / 60;
            // The block fills its cell minus span on each side and is one hour tall. With size
            // 135, size2 202, day 1 and startHour 9.5: left 139, right 266, top (int)(1919 + 4) =
            // 1923, bottom (int)(2121 - 4) = 2117.
            int left = size * day + span;
            int right = size * (day + 1) - span;
            int top = (int) (size2 * startHour + span);
            int bottom = (int) (size2 * (startHour + 1) - span);

            ClickArea area = new ClickArea();
            area.setLeft(left);
            area.setTop(top);
            area.setRight(right);
            area.setBottom(bottom);

            Rect rect = new Rect(left, top, right, bottom);
            canvas.drawRect(rect, mainPaint);
            touchAreaList.add(area);
            // A null name is treated as empty; names are split on commas and each piece is cut to
            // four characters.
            String name = (bo.getLeagueLectureName() == null) ? "" : bo.getLeagueLectureName();
            String[] names = name.split(",");
            // A single name is centered in the block: x is the column middle, size × (2 × day + 1)
            // / 2, and y the row middle, size2 × (startHour + 0.5).
            if (names.length == 1) {
                mPaintData.getTextBounds(name, 0, name.length(), rect);
                canvas.drawText(subMaxNumString(name, 4),
                        size * (day + day + 1) * 0.5f,
                        size2 * (startHour + startHour + 1) * 0.5f,
                        mPaintData);
                canvas.save();
            } else if (names.length == 2) {
                rect = new Rect(left, (top + size2 / 4), right, bottom + size2 / 2);
                mPaintData.getTextBounds(names[0], 0, names[0].length(), rect);
                canvas.drawText(subMaxNumString(names[0],4),
                        size * day + size / 2,
                        size2 * startHour + size2 / 4 + size2 / 8,
                        mPaintData);
                canvas.save();

                rect = new Rect(left, top + size2 / 2, right, bottom + size2 * 3 / 4);
                mPaintData.getTextBounds(names[1], 0, names[1].length(), rect);
                canvas.drawText(subMaxNumString(names[1],4),
                        size * day + size / 2,
                        size2 * startHour + size2 / 2 + size2 / 8,
                        mPaintData);
                canvas.save();
            } else if (names.length > 2) {
                rect = new Rect(left, (top + size2 / 5), right, bottom + size2 * 2 / 5);
                mPaintData.getTextBounds(names[0], 0, names[0].length(), rect);
                canvas.drawText(subMaxNumString(names[0],4),
                        size * day + size / 2,
                        size2 * startHour + size2 / 5 + size2 / 10,
                        mPaintData);
                canvas.save();

                rect = new Rect(left, top + size2 * 2 / 5, right, bottom + size2 * 3 / 5);
                mPaintData.getTextBounds(names[1], 0, names[1].length(), rect);
                canvas.drawText(subMaxNumString(names[1],4),
                        size * day + size / 2,
                        size2 * startHour + size2 * 2 / 5 + size2 / 10,
                        mPaintData);
                canvas.save();

                rect = new Rect(left, top + size2 * 3 / 5, right, bottom + size2 * 4 / 5);
                mPaintData.getTextBounds(names[2], 0, names[2].length(), rect);
                canvas.drawText(subMaxNumString(names[2],4),
                        size * day + size / 2,
                        size2 * startHour + size2 * 3 / 5 + size2 / 10,
                        mPaintData);
                canvas.save();
            }
        }
    }

    private String subMaxNumString(String str, int maxLength) {
        if (str.length() > maxLength) {
            return str.substring(0, maxLength);
        } else {
            return str;
        }
    }

    /**
     * Vertical lines at x = size through 8 × size bound the 7 day columns; horizontal lines start
     * at x = size, so the label column has none.
     */
    private void drawLine(Canvas canvas) {

        for (int i = 0; i < 8; i++) {
            canvas.drawLine(size * (i + 1), 0, size * (i + 1), size2 * rows, mPaintLine);//竖线
        }

        for (int i = 0; i < rows; i++) {
            canvas.drawLine(size, size2 * i, width, size2 * i, mPaintLine);//横线
        }

    }

    /**
     * Labels 1:00 to 24:00, each centered on x = offset with its baseline on that hour's line, y =
     * size2 × i.
     */
    private void drawClockText(Canvas canvas) {

        for (int i = 1; i < 25; i++) {
            String text = i + ":00";
            Rect rect = new Rect(offset, size2 * i, size, size2 * i + size2);
            mPaintText.getTextBounds(text, 0, text.length(), rect);
            canvas.drawText(text, offset, size2 * i, mPaintText);
        }
    }

    /**
     * Keeps the list reference and redraws; hit areas match the new data only after that draw.
     */
    public void setData(List<GroupCourseTableCellBO> list) {
        this.list = list;
        invalidate();
    }

    /**
     * Result is truncated to whole pixels.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                this.getResources().getDisplayMetrics());
    }

    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Both detectors see every event first. They set isLongPress, which onScale reads, and the
        // single tap's callback does the hit test.
        scaleDetector.onTouchEvent(event);
        gestureDetectors.onTouchEvent(event);

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            // abortAnimation jumps the scroller to its final position, so a new drag continues
            // from the last target.
            case MotionEvent.ACTION_DOWN:
                if (null != mScroller && !mScroller.isFinished())
                    mScroller.abortAnimation();

                //记住位置
                mScrollLastX = x;
                mScrollLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta is previous minus current point, so dragging the finger up gives a
                // positive dy and reveals later hours.
                smoothScrollBy(mScrollLastX - x, mScrollLastY - y);
                mScrollLastX = x;
                mScrollLastY = y;
                startScrollerY = y;
                postInvalidate();
                break;
        }

        //消化事件
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (!isLongPress) {
            return false;
        }

        // getScaleFactor is the change since the previous scale event, so width grows or shrinks
        // in small steps: 1080 × 1.1 gives 1188, while 1080 × 0.9 gives 972, which is clamped back
        // to WIDTH.
        scaleRate = detector.getScaleFactor();
        if (scaleRate > 1.0) {
            width *= scaleRate;
        } else {
            width *= scaleRate;
            if (width < WIDTH) {
                width = WIDTH;
                scaleRate = 1.0f;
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

        // Disarms zoom, so the next pinch needs a new long press.
        isLongPress = false;
    }

    @Override
    public void computeScroll() {
        // While the scroller animates, each frame moves the view to its current offset and
        // requests another frame.
        if (mScroller.computeScrollOffset()) {
            //滚到指定位置
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    public void smoothScrollBy(int dx, int dy) {

        // Horizontal move only while the new X is above 0 and WIDTH + X stays below the zoomed
        // width plus 4; at scale 1 only X from 1 to 3 passes.
        if (mScroller.getFinalX() + dx > 0 && WIDTH + mScroller.getFinalX() + dx < width + 4) {
            mScroller.startScroll(mScroller.getFinalX(),
                    mScroller.getFinalY(), dx, 0);
        }

        // Vertical move only while the new Y is above -8 and the viewport bottom stays inside the
        // content; with height 5095 and viewHeight 1500, Y must stay below 3595. This call starts
        // from any target the horizontal call set, so both deltas are kept.
        if (mScroller.getFinalY() + dy > -8 && viewHeight + mScroller.getFinalY() + dy < height) {
            mScroller.startScroll(mScroller.getFinalX(),
                    mScroller.getFinalY(), 0, dy);
        }
    }

    private void setSizeByWidth() {
        // For width 1080: size 135, size2 202, offset 45, height 202 × 25 + 45 = 5095 and textSize
        // 135 / 16 = 8 sp.
        size = width / 8;
        size2 = size + size / 2;
        offset = size / 3;

        height = size2 * rows + offset;

        textSize = size / 16;
        mPaintText.setTextSize(spToPx(textSize));
        mPaintData.setTextSize(spToPx(textSize));

        // The view always reports the viewport size; zoom changes only drawing and scroll limits.
        setMeasuredDimension(width, viewHeight);
    }

    /**
     * The argument is an index into the list passed to setData, reported once for each block under
     * the tap.
     */
    public interface CourseClickListener {

        void onCourseSelected(int click);

    }
}
