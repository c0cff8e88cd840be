/*
 * Draws a scrollable, zoomable week timetable: a left column of hour labels, a grid of 25 hour
 * rows, and one filled block per course at its weekday column and start time. Every size comes
 * from size, one eighth of the current width, which setSizeByWidth recomputes on measure, resize,
 * pinch and double tap. Dragging is handled in onTouchEvent through a Scroller that computeScroll
 * applies. Pinch zoom works only after a long press, and a double tap resets zoom and scroll. Each
 * draw rebuilds touchAreaList in list order, so a single tap reports the index of the course under
 * the finger.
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
import com.pelvovex.app.bean.TimePlanTableItemBO;
import com.pelvovex.app.entity.ClickArea;
import com.pelvovex.app.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

//课程表视图
public class TimePlanTableView extends View implements ScaleGestureDetector.OnScaleGestureListener {
    private int line;
    /**
     * Width from the last onMeasure, used as the unzoomed width; width below is the current,
     * possibly zoomed, width.
     */
    private int WIDTH;
    private int HEIGHT;

    private int width;
    private int height;
    /**
     * Visible height from the measure spec; height holds the full content height of all rows.
     */
    private int viewHeight;
    private int textSize;

    private Context context;

    private int offset;     //左边边距
    private int span;   //每个矩形之间的间距
    private int size; // 每个矩形正方形的宽度
    private int rows;    //行数

    private int white;
    private int blue;
    private int grey;
    //黑色
    private int black;

    private Paint mPaintLine; // 课表中直线的画笔
    private Paint mPaintText; // 课表中字的画笔
    private Paint bluePaint;
    private Paint greyPaint;
    private Paint mPaintData; // 矩形上面字的画笔

    private List<TimePlanTableItemBO> list; // 数据集合

    private GestureDetector gestureDetectors;
    private ScaleGestureDetector scaleDetector;
    private Scroller mScroller;
    private int mScrollLastX;
    private int mScrollLastY;

    /**
     * Set by a long press and cleared when a pinch ends, so each zoom needs a fresh long press.
     */
    private boolean isLongPress;
    private float scaleRate;
    /**
     * Hit rectangles in content coordinates, one per course, at the same index as in list.
     */
    private List<ClickArea> touchAreaList;
    private CourseClickListener listener;

    public TimePlanTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public TimePlanTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TimePlanTableView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        //左边偏移距离
        offset = 40;
        //间距
        span = 4;
        //设置文字大小
        textSize = 10;
        //设置行数
        rows = 25;
        //设置比例
        scaleRate = 1;

        // offset and textSize set above are only starting values; setSizeByWidth replaces them
        // once the view is measured.
        white = getResources().getColor(R.color.white);
        black = getResources().getColor(R.color.black);
        blue = getResources().getColor(R.color.main_color);
        grey = getResources().getColor(R.color.green);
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
        mPaintData.setTypeface(Typeface.DEFAULT_BOLD);
        mPaintData.setColor(white);
        scaleDetector = new ScaleGestureDetector(context, this);
        mScroller = new Scroller(context);
        //长按改变大小 双击还原
        gestureDetectors = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent event) {
                isLongPress = true;

            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // Restores the unzoomed width and starts a zero-length scroll at (0, 0), so
                // computeScroll moves the view back to the origin.
                scaleRate = 1;
                width = WIDTH;
                setSizeByWidth();
                invalidate();
                mScroller.startScroll(0, 0, 0, 0);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Adds the scroll offset to turn screen coordinates into content coordinates,
                // matching touchAreaList. Bounds are strict, so a tap exactly on an edge misses,
                // and overlapping blocks each fire the listener.
                float sx = e.getX() + mScroller.getCurrX();
                float sy = e.getY() + mScroller.getCurrY();
                for (int i = 0; i < (touchAreaList == null ? 0 : touchAreaList.size()); i++) {
                    ClickArea cA = touchAreaList.get(i);
                    if (listener != null && sx < cA.getRight() && cA.getLeft() < sx && sy < cA.getBottom() && cA.getTop() < sy) {
                        listener.onCourseSelected(i);
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings and scrolls are consumed without action, because dragging is handled in
                // onTouchEvent.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }
        });

    }

    public void setListener(CourseClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        WIDTH = width;
        // setSizeByWidth needs width set first, and HEIGHT reads the height it computes.
        setSizeByWidth();
        HEIGHT = height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        // Takes the new width but leaves WIDTH alone, so the zoom lower bound stays the one set by
        // onMeasure.
        setSizeByWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画时间
        drawClockText(canvas);
        // 画网格
        drawLine(canvas);
        // 画文字
        drawCourseItem(canvas);
    }

    // 将矩形方法单独拿出来，方便onDraw()方法体看着简洁点 每一项课程的点击区域记录
    private void drawCourseItem(Canvas canvas) {
        //清空数据
        touchAreaList = new ArrayList<>();
        TimePlanTableItemBO course;  //依次存储信息
        String temp; //取数
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) { //循环填色
            course = list.get(i); //依次拿到数据
            temp = course.getStartTime().replaceAll("-", " ").replaceAll(":", " "); //"yyyy-MM-dd HH:mm:ss" -> "yyyy MM dd HH mm ss"
            int day = CommonUtil.getDateWeekIndexByMS(temp);
            String str[] = temp.split(" ");
            // Fields 3 and 4 are hour and minute, giving fractional hours. For example, 09:30
            // gives 9.5.
            float btop = Integer.valueOf(str[3]) + (Float.valueOf(str[4])) / 60;
            // The duration is taken as minutes and converted to hours, because one row is one hour
            // tall.
            float length = (float) course.getCourseDuration() / 60;
            //矩形左上右下坐标
            int left = size * day + span;
            // Example: size 100, start 9.5 h, 90 minutes gives top 100*9.5+4 = 954 and bottom
            // 100*11-4 = 1096. The span of 4 px on each side leaves a gap between blocks.
            int top = (int) (size * btop + span);
            int right = (day + 1) * size - span;
            int bottom = (int) (size * (btop + length) - span);
            ClickArea area = new ClickArea();
            area.setLeft(left);
            area.setTop(top);
            area.setRight(right);
            area.setBottom(bottom);
            Rect rect = new Rect(left, top, right, bottom);
            // A non-zero type is drawn with greyPaint and zero with bluePaint; getType must parse
            // as an integer or this throws.
            if (Integer.valueOf(course.getType()) != 0) {
                canvas.drawRect(rect, greyPaint);
            } else {
                canvas.drawRect(rect, bluePaint);
            }
            touchAreaList.add(area);
            String title = course.getLeagueLectureName() == null ? "" : course.getLeagueLectureName();
            mPaintData.getTextBounds(title, 0, title.length(), rect);
            // Centre of the day column, (2*day+1)/2 columns across; baseY is the vertical middle
            // of the block, used as the text baseline.
            float baseX = (day + day + 1) * size * 0.5f;
            float baseY = size * (btop + btop + length) * 0.5f;
            canvas.drawText(title, baseX, baseY, mPaintData);
            canvas.save();
        }
    }

    //绘制提示线
    private void drawLine(Canvas canvas) {
        for (int i = 0; i < 8; i++) {
            // Eight vertical lines at x = size to 8*size, leaving column 0 open for the hour
            // labels.
            canvas.drawLine(size * (i + 1), 0, size * (i + 1), size * rows, mPaintLine);
        }
        for (int i = 0; i < rows; i++) {
            // Horizontal lines start at the first column boundary and sit at y = 0 up to
            // (rows-1)*size.
            canvas.drawLine(size, size * i, width, size * i, mPaintLine);
        }
    }

    // 画时间
    private void drawClockText(Canvas canvas) {
        String text;
        int x;
        int y;
        for (int i = 1; i < 25; i++) {
            x = offset;
            // Label i sits on the baseline of row line i, centred at offset, which is a third of a
            // column.
            y = size * i;
            Rect rect = new Rect(x, y, size, size + y);
            text = i + ":00";
            mPaintText.getTextBounds(text, 0, text.length(), rect);
            canvas.drawText(text, x, y, mPaintText);
        }
    }

    public void setData(List<TimePlanTableItemBO> list) {
        this.list = list;
        invalidate();
    }

    //dp-->px
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    //sp-->px
    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event before the manual drag logic; returning true keeps the
        // whole gesture coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetectors.onTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mScroller != null && !mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mScrollLastX = x;
                mScrollLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The last position minus the current one scrolls the content the opposite way, so
                // it follows the finger.
                smoothScrollBy(mScrollLastX - x, mScrollLastY - y);
                mScrollLastX = x;
                mScrollLastY = y;
                postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detectors) {
        if (!isLongPress) {
            return false;
        }
        // Each callback multiplies width by the change since the last event, so zoom builds up.
        // Shrinking is clamped at the unzoomed WIDTH; growth has no upper limit.
        scaleRate = detectors.getScaleFactor();
        if (scaleRate > 1.0) {
            width *= scaleRate;
        } else {
            width *= scaleRate;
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
    public void onScaleEnd(ScaleGestureDetector detector) {
        isLongPress = false;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) { //判断Scroller是否执行完毕：
            // While the Scroller is animating, each frame moves the view to its current position
            // and asks for another frame.
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());//通过mScroller.getCurrX()和mScroller.getCurrY()获取当前x和y
            postInvalidate();//通过view重绘来重回制view的内容。这里如果不调用invalidate()方法，则不会刷新界面
        }
        super.computeScroll();

    }

    /**
     * 使滚动的时候缓慢滑动
     *
     * @param dx
     * @param dy
     */
    public void smoothScrollBy(int dx, int dy) {
        // Horizontal moves are accepted only while the zoomed width still covers the visible
        // window (with 4 px slack). At zoom 1, where width equals WIDTH, that leaves almost no
        // room, so the view scrolls sideways only after zooming in.
        if (mScroller.getFinalX() + dx > 0 && WIDTH + mScroller.getFinalX() + dx < width + 4) {
            mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, 0);
        }
        // Vertical moves stay between 8 px above the top and the point where the bottom of the
        // view reaches the content height. The second startScroll starts from the final x of the
        // first one.
        if (mScroller.getFinalY() + dy > -8 && viewHeight + mScroller.getFinalY() + dy < height) {
            mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), 0, dy);
        }
    }

    private void setSizeByWidth() {
        // Example: width 1080 gives size 135, offset 45, height 25*135+45 = 3420, and a text size
        // of 10 sp, since 135/16 is below the 10 sp minimum.
        size = width / 8;
        offset = size / 3;
        height = (rows * size) + (size / 3);
        textSize = size / 16 < 10 ? 10 : size / 16;
        mPaintText.setTextSize(spToPx(textSize));
        mPaintData.setTextSize(spToPx(textSize));
        // The measured width follows the zoomed width, while the measured height stays at the
        // visible viewHeight.
        setMeasuredDimension(width, viewHeight);
    }

    public interface CourseClickListener {
        void onCourseSelected(int position);
    }

}
