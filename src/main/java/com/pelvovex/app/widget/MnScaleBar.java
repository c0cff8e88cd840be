/*
 * Draws a horizontally scrollable time ruler with one tick per half hour, and reports the tick
 * that a centre pointer lands on after a drag. setTime parses the start time and the hours into
 * mTimes and max. onDraw then rebuilds the tick labels in mTimeAll before drawing the pointer,
 * which reads them. The Scroller's final x is the shared position: touch moves add to it,
 * computeScroll scrolls the view toward it, and each draw derives mCountScale from it. On lift the
 * target snaps to the nearest tick, and isOk makes the next draw send that tick's label to the
 * ClockListener, if one is set.
 */
package com.pelvovex.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.ClockListener;

import java.util.ArrayList;

public class MnScaleBar extends View {

    /**
     * These defaults only feed the field initializers below; inited replaces screenWidth,
     * mScaleMargin and the heights with values derived from the real display width.
     */
    private int screenWidth = 1080;//这里你可以自己全局变量获得宽
    private int mScaleMargin = 80;//刻度之间间隔
    private int mScaleHeight = 40; //短的刻度高度
    private int mScaleMaxHeight = mScaleHeight * 2; //长的刻度高度
    private int mScaleTextHeight = mScaleHeight * 3;//刻度文字的高度
    private int textSize = 36;//文字大小
    private int mScalePand = 16;//刻度文字内边距
    /**
     * Index of the last tick, counted in half-hour steps; set by setTime and used as the upper
     * clamp when a drag ends.
     */
    private int max;//刻度总长


    /**
     * Recomputed in onDrawPointer from the scroll target, so onTouchEvent always reads the value
     * left by the most recent draw.
     */
    private int mCountScale;//指针指向的刻度，这里要重点说一下，初始化是指刻度条的正中间
    /**
     * Scoller滚动的上一个点的坐标
     */
    private int mScrollLastX;
    /**
     * 上次滚动后松开是的刻度值
     */
    private int mTempScale = screenWidth / mScaleMargin / 2;//刻度条可能滚动到任意位置的松开，要记住离之前最近的刻度，并作为滚动的起始刻度

    /**
     * max is still 0 when this initializer runs, so this starts at 0.
     */
    private int mRectWidth = max * mScaleMargin;//整个画布
    private int mRectHeight = 150;//画布高度

    private Rect mRect;
    private Scroller mScroller;
    /**
     * Start time split on ':'; index 0 is the hour and index 1 the minutes, and only the exact
     * minute string "30" shifts the labels.
     */
    private String[] mTimes;
    /**
     * Holds one label per tick index 0..max, rebuilt on every onDrawScale; onDrawPointer looks up
     * the pointer's label here.
     */
    private ArrayList<String> mTimeAll;
    private String time;
    private float duration;


    /**
     * 是否加载完整，是否改变数据
     */
    private boolean isOk;
    /**
     * 是否是首启
     */
    private boolean isFirst;
    /**
     * 刻度条中间指针指向的刻度值，一般是在中间，这个值是来计算偏移计算，以达到定位在中间的目的
     */
    private int mScreenMidCountScale = screenWidth / mScaleMargin / 2;

    private ClockListener mClockListener;

    private String tag = MnScaleBar.class.getSimpleName();
    private Context mContext;


    /**
     * inited reads the display width through getPhoneW, so the context passed here must be an
     * Activity.
     */
    public MnScaleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        inited();
    }


    public MnScaleBar(Context context) {
        this(context, null);
    }

    public MnScaleBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    private void inited() {

        // Example with a width of 1080: mRectHeight = 216, mScaleMargin = 90, mScaleTextHeight =
        // 216 - 36 - 60 = 120, mScaleMaxHeight = 80, and the middle index = 1080 / 90 / 2 = 6.
        screenWidth = getPhoneW(mContext);

        mRectHeight = screenWidth / 5;
        textSize = 36;
        mScalePand = 30;
        mScaleMargin = screenWidth / 12;
        // Height of the labelled (even) ticks; their text baseline sits mScalePand below the
        // tick's end.
        mScaleTextHeight = (mRectHeight - textSize - 2 * mScalePand);

        mScaleMaxHeight = mScaleTextHeight * 2 / 3;
        // setTime has not run yet, so max is 0 and the width falls back to screenWidth; setTime
        // changes max but leaves mRectWidth as it is.
        mRectWidth = max * mScaleMargin;
        if (mRectWidth < screenWidth) {
            mRectWidth = screenWidth;
        }

        // Both start at the tick under the screen centre, so with scroll 0 the pointer rests on
        // index 6 in the example above.
        mTempScale = screenWidth / mScaleMargin / 2;
        mScreenMidCountScale = screenWidth / mScaleMargin / 2;

        mScroller = new Scroller(mContext);
    }


    /**
     * time must contain a ':' or mTimes[1] throws. With minutes "30" the ruler starts at the next
     * whole hour, so two half steps are dropped: "9:30" with 4.0 gives max = 6 (10:00 to 13:00),
     * and "9:00" with 4.0 gives max = 8 (9:00 to 13:00). duration * 2 is truncated, so 4.3 hours
     * also counts as 8 steps.
     */
    public void setTime(String time, float duration) {
        this.time = time;
        this.duration = duration;
        mTimes = time.split(":");
        if (mTimes[1].equals("30")) {
            max = (int) (duration * 2) - 2;
        } else {
            max = (int) (duration * 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The view is resized to the canvas size on every draw, using LinearLayout's params type.
        setLayoutParams(new LinearLayout.LayoutParams(mRectWidth, mRectHeight));
        mRect = new Rect(0, 0, mRectWidth, mRectHeight);//矩形
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);//设置抖动
        p.setStyle(Paint.Style.STROKE);

        // Nothing is drawn until setTime has supplied a start time with a ':'.
        if (mTimes == null || mTimes.length <= 1) {
            return;
        }
        // The scale must be drawn first, because it rebuilds mTimeAll, which the pointer indexes.
        onDrawScale(canvas);
        onDrawPointer(canvas);
    }


    private void onDrawScale(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(4);
        paint.setTextAlign(Paint.Align.CENTER);//设置字体居中
        paint.setTextSize(textSize);//设置字号
        mTimeAll = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            if (mTimes[1].equals("30")) {
                if (i % 2 == 0) {
                    // Integer plus int unboxes, so the hour sum is computed before ":00" turns it
                    // into text: "9:30" at i = 2 gives 9 + 1 + 1 = "11:00".
                    mTimeAll.add(Integer.valueOf(mTimes[0]) + i / 2 + 1 + ":00");
                } else {
                    mTimeAll.add(Integer.valueOf(mTimes[0]) + i / 2 + 1 + ":30");
                }
            } else {

                if (i % 2 == 0) {
                    mTimeAll.add(Integer.valueOf(mTimes[0]) + i / 2 + ":00");
                } else {
                    mTimeAll.add(Integer.valueOf(mTimes[0]) + i / 2 + ":30");
                }

            }


            // Even ticks get the label colour, the full height and a label; odd ticks are gray and
            // shorter. x is i * mScaleMargin in content coordinates, and scrollTo shifts the
            // content.
            if (i % 2 == 0) {
                paint.setColor(getResources().getColor(R.color.text_second));
                canvas.drawLine(i * mScaleMargin, 0, i * mScaleMargin, mScaleTextHeight, paint);//x修改
                canvas.drawText(mTimeAll.get(i), i * mScaleMargin, mScaleTextHeight + mScalePand, paint);//x修改
            } else {
                paint.setColor(Color.GRAY);
                canvas.drawLine(i * mScaleMargin, 0, i * mScaleMargin, mScaleMaxHeight, paint);//x修改
            }

        }

    }


    /**
     * 画指针
     *
     * @param canvas 范围内有就画一个时间 在范围外则不划
     */
    private void onDrawPointer(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        Paint paint = new Paint();
        paint.setStrokeWidth(4);
        paint.setColor(getResources().getColor(R.color.main_color));
        paint.setTextAlign(Paint.Align.CENTER);//设置字体居中
        paint.setTextSize(textSize);//设置字号


        // Same value as mScreenMidCountScale: the number of ticks from the left screen edge to the
        // centre.
        final int offsetCount = screenWidth / mScaleMargin / 2;
        // The target of the scroll is used, not the current position, so the index and the pointer
        // reflect where the animation will end.
        int x1 = mScroller.getFinalX();//特别注意，要加上这个偏移！
        // Example: margin 90, offset 6, final x 200 gives 200 / 90 = 2.22, which rint makes 2, so
        // the index is 8. rint sends exact halves to the even neighbour.
        mCountScale = (int) Math.rint(x1 / (double) mScaleMargin) + offsetCount;//加上偏移才正确，rint四舍五入方法

        // The content is scrolled by x1, so x1 + offset * margin always lands at the screen
        // centre, which is 540 in the example.
        canvas.drawLine(x1 + offsetCount * mScaleMargin, 0, x1 + offsetCount * mScaleMargin, mScaleTextHeight, paint);//x修改

        // Outside 0..size-1 nothing is labelled or reported. A label is drawn only on even (whole
        // or half-hour label) ticks.
        if (mTimeAll.size() > mCountScale && mCountScale >= 0) {
            if (mCountScale % 2 == 0) {
                canvas.drawText(mTimeAll.get(mCountScale), x1 + offsetCount * mScaleMargin, mScaleTextHeight + mScalePand, paint);//x修改
            }

            //松开抬起发送数据
            if (isOk) {
                if (mClockListener != null) {
                    // The report is sent on the first draw after lift. isOk is then cleared, so
                    // later redraws do not repeat it.
                    mClockListener.onTimeChange(mTimeAll.get(mCountScale), isOk);
                    isOk = false;

                }
            }
        }

    }


    /**
     * The framework calls this during drawing. While the scroller runs, it moves the view and asks
     * for another frame; when computeScrollOffset returns false, the loop ends.
     */
    @Override
    public void computeScroll() {
        // 先判断mScroller滚动是否完成
        if (mScroller.computeScrollOffset()) {

            // 这里调用View的scrollTo()完成实际的滚动
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取当前手指滑动点的x坐标
        int scrollX = (int) event.getX();
        switch (event.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                //取消之前的滑动
                if (mScroller != null) if (!mScroller.isFinished()) mScroller.abortAnimation();
                // Records the x coordinate that the first move measures from.
                mScrollLastX = scrollX;
                isOk = false;
                break;
            // 移动
            case MotionEvent.ACTION_MOVE: {
                isOk = false;
                //计算手指移动的距离deltaX
                int deltaX = mScrollLastX - scrollX;
                //防止滚动越界
                int tempDeltaX = mCountScale - mTempScale;
                boolean isScroll;
                if (tempDeltaX < 0) {
                    if (mCountScale < 0 && deltaX < 0) {
                        isScroll = false;
                        return isScroll;
                    }
                } else if (tempDeltaX > 0) {
                    if (mCountScale > max && deltaX > 0) {//已经出界了
                        isScroll = false;
                        return isScroll;
                    }
                }
                // Each move adds to the current target, so quick moves accumulate rather than
                // restarting from the visible position.
                smoothScrollBy(deltaX, 0);
                mScrollLastX = scrollX;
                // Stores the index for the next move's direction check.
                mTempScale = mCountScale;
                invalidate();
                break;
            }
            // 抬起
            case MotionEvent.ACTION_UP:
                //卡在两刻度之间，那么就走回到最近刻度位置上
                if (mCountScale < 0) {//专门针对小于零的
                    mCountScale = 0;
                }
                if (mCountScale > max) {//专门针对超过最大刻度的
                    mCountScale = max;
                }
                // Snap target in scroll pixels: with index 8, middle 6 and margin 90, dx = 180,
                // which the next draw turns back into index 8.
                int dx = (mCountScale - mScreenMidCountScale) * mScaleMargin;
                isOk = true;

                // Moving only the target re-aims any running animation, and the next draw's
                // pointer index equals the clamped index.
                mScroller.setFinalX(dx);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture reports nothing.
                isOk = false;
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 通过滑动对象 startScroll() 指定终点，计算出一段距离，提供数据给computeScrollOffset()
     */
    public void smoothScrollBy(int dx, int dy) {
        // 设置mScroller的滚动偏移量
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
    }

    /**
     * Converts an absolute target into a delta from the current scroll target.
     */
    public void smoothScrollTo(int fx, int fy) {
        int dx = fx - mScroller.getFinalX();
        int dy = fy - mScroller.getFinalY();
        smoothScrollBy(dx, dy);
    }


    /**
     * ClockListener
     *
     * @param mListener
     */
    public void setOnScrollListener(ClockListener mListener) {
        // Only one listener is held; each call replaces the previous one.
        mClockListener = mListener;
    }


    /**
     * 获取手机的宽
     * 参数： 上下文
     */
    public static int getPhoneW(Context context) {
        // Width in pixels of the activity's default display; the cast fails for any context that
        // is not an Activity.
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics.widthPixels;
    }

}
