/*
 * Draws a schedule chart whose height is half its width. It has a left column with the start and
 * end times, a header band, alternating half-hour bars with hourly labels, and a pointer bitmap
 * stretched to the full height. setTime must run before anything is drawn. onMeasure sets mHeight,
 * which onSizeChanged needs to scale the pointer. Each draw lays out endX and endY first, then the
 * bars (which also set the column width), the labels, and the pointer. Touch moves drag the
 * pointer. On lift, the column under the last touch x is highlighted, and its time goes to the
 * ClockListener on every draw until the next move.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.ClockListener;

public class MyClassView extends View {

    /**
     * The origin of the left column and the header band; endX and endY are recomputed on each draw
     * as 20% of the width and height.
     */
    float startX = 0;
    float startY = 0;
    float endX;
    float endY;
    /**
     * eventX is the last down or move x; choseEventX copies it on lift and selects the highlighted
     * column.
     */
    private float eventX;
    private float eventY;
    private float choseEventX;

    private Paint paintRectF;
    private Matrix matrix;
    private Paint mPaintText;
    private int mNumber;
    private int[] high;//条及其宽度
    /**
     * Width of one half-hour column, set in drawColumn; drawPoint uses it, so drawColumn must run
     * first.
     */
    private float mColhWith;

    private Bitmap mMBitmap, mBitmapPoint;
    private String time;
    private float duration;
    private String[] mTimes;
    private int mWidth;
    private int mHeight;
    /**
     * True from lift until the next move; while true, every redraw highlights the column and calls
     * the listener again.
     */
    private boolean isOk;
    private ClockListener listener;





    public MyClassView(Context context) {
        super(context);
        init();
    }

    public MyClassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setListener(ClockListener listener) {
        this.listener = listener;
    }



    /**
     * Only the start time is split here; duration is used directly by the drawing methods, and
     * time needs a ':' for mTimes[1].
     */
    public void setTime(String time, float duration) {
        this.time = time;
        this.duration = duration;
        mTimes = time.split(":");
        invalidate();
    }

    public void init() {
        paintRectF = new Paint();
        paintRectF.setStyle(Paint.Style.FILL);
        paintRectF.setDither(true);
        paintRectF.setAntiAlias(true);
        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setStyle(Paint.Style.STROKE);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTypeface(Typeface.DEFAULT);

        //矩阵操作
        matrix = new Matrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height from the measure spec is ignored: a width of 1080 gives a height of 540.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        mWidth = width;
        mHeight = (int) (width * 0.5);
        setMeasuredDimension(mWidth, mHeight);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example for 1080 by 540: endX = 216 and endY = 108, so the bars span y 108 to 432 (endY
        // * 4).
        endX = (float) (mWidth * 0.2);
        endY = (float) (mHeight * 0.2);

        if (mTimes == null || mTimes.length <= 1) {
            return;
        }
        // The order matters: drawColumn sets mColhWith for drawPoint, and drawPoint translates the
        // canvas, so it runs last.
        drawColumn(canvas, paintRectF, high);
        drawTimeRect(canvas);
        drawTextTime(canvas);
        drawPoint(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //向左到了多少位置 底部下二分之一位置
        mMBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_point_new);
        // The division is done in float before scaling. With a height of 540 and a bitmap height of 100,
        // the result is 5.4. This needs mHeight from onMeasure.
        float scaleH = (float) mHeight  / mMBitmap.getHeight();//刚好充满一半的比例
        matrix.setScale(1, scaleH);
        // The source is scaled only vertically, so both bitmaps have the same width.
        mBitmapPoint = Bitmap.createBitmap(mMBitmap, 0, 0, mMBitmap.getWidth(), mMBitmap.getHeight(), matrix, true);
        // createBitmap can return the source itself, so the source is recycled only when a new
        // bitmap was made.
        if (mBitmapPoint != mMBitmap && !mMBitmap.isRecycled()) mMBitmap.recycle();

    }

    /**
     * draw point
     *
     * @param canvas Canvas
     */
    private void drawPoint(Canvas canvas) {
        // Before any touch, eventX is 0, so the pointer rests at the chart's left edge. A touch
        // right of mWidth minus 10dp pins it there.
        if (endX > eventX) {
            canvas.translate(endX, endY);
            canvas.drawBitmap(mBitmapPoint, 0, 0, null);
            return;

        } else if (eventX >= mWidth - dpToPx(10)) {
            canvas.translate(mWidth - dpToPx(10), endY);
            canvas.drawBitmap(mBitmapPoint, 0, 0, null);
            return;
        }
        if (!isOk) {
            // The pointer trails the finger by one column width and is hidden after lift, while
            // the highlighted column shows its own pointer.
            canvas.translate(eventX - mColhWith, endY);//this point when touch
            canvas.drawBitmap(mBitmapPoint, 0, 0, null);
        }
        canvas.restore();
    }


    private void drawTextTime(Canvas canvas) {
        int textSize;
        //根据时间长短调节
        if (duration > 13) {
            textSize = 7;
        } else {
            textSize = 9;
        }
        mPaintText.setTextSize(spToPx(textSize));
        mPaintText.setColor(getResources().getColor(R.color.main_color));
        // One label per hour, two half-hour columns apart, starting at the chart's left edge.
        float width = mColhWith * 2;
        for (int i = 0; i < duration; i++) {
            // The minutes are copied from the start time, so "9:30" with 8.5 gives nine labels:
            // 9:30, 10:30, up to 17:30.
            canvas.drawText(Integer.valueOf(mTimes[0]) + i + ":" + mTimes[1], endX + i * width, endY * 4 + 35, mPaintText);
        }

    }

    /**
     * 特别字样
     */
    private void drawTimeRect(Canvas canvas) {
        mPaintText.setTextSize(spToPx(12));
        RectF rectFRest = new RectF(startX, startY, endX, endY);
        paintRectF.setColor(getResources().getColor(R.color.grey));
        canvas.drawRect(rectFRest, paintRectF);
        Paint.FontMetrics fontMetrics = mPaintText.getFontMetrics();
        //draw text in center
        mPaintText.setColor(getResources().getColor(R.color.black));
        // Shifting by the font metrics centres the text vertically in the band.
        float baseline = (rectFRest.bottom + rectFRest.top - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText("休息时间", rectFRest.centerX(), baseline, mPaintText);
        RectF rectFFull = new RectF(endX, startY, mWidth, endY);
        paintRectF.setColor(getResources().getColor(R.color.orange));
        paintRectF.setAlpha(128);//50%
        canvas.drawRect(rectFFull, paintRectF);
        paintRectF.setAlpha(256);
        mPaintText.setColor(getResources().getColor(R.color.main_color));
        float baseline1 = (rectFFull.bottom + rectFFull.top - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText("营业时间", rectFFull.centerX(), baseline1, mPaintText);
        // The left column below the header, which holds the start time, a tilde and the end time.
        RectF rectm = new RectF(startX, endY, endX, endY * 4);
        paintRectF.setColor(getResources().getColor(R.color.main_line));
        canvas.drawRect(rectm, paintRectF);

        mPaintText.setColor(getResources().getColor(R.color.text_third));
        // Sum in minutes. For "9:30" with 8.5 the end is shown as "18:00".
        int endMinutes = Integer.valueOf(mTimes[0]) * 60 + Integer.valueOf(mTimes[1]) + Math.round(duration * 60);
        int endHour = endMinutes / 60;
        canvas.drawText(time, endX / 2, endY * 2, mPaintText);
        canvas.drawText("~", endX / 2, (float) (endY * 2.5), mPaintText);
        // Pads single-digit minutes: "9:00" with 8.1 hours gives 540 + 486 = 1026 minutes, shown
        // as "17:06".
        canvas.drawText(endHour + ":" + (endMinutes % 60 < 10 ? "0" : "") + endMinutes % 60, endX / 2, endY * 3, mPaintText);

    }

    /**
     * draw column
     *
     * @param canvas
     * @param mPaint
     * @param arr    array to draw
     */
    private void drawColumn(Canvas canvas, Paint mPaint, int[] arr) {

        float number = (float) duration * 2;//列总数
        float y = 0.00f;
        // Number of half-hour columns: 8.5 hours gives 17, each (mWidth - endX) / 17 wide.
        float a = (mWidth - endX) / number;
        for (int i = 0; i <= number; i++) {
            mColhWith = (mWidth - endX) / number;
            y = (float) (i * a);
            // Even and odd columns alternate between the two colours.
            if (i % 2 == 0) {
                RectF rect = new RectF(endX + y, endY, endX + y + mColhWith, endY * 4);
                mPaint.setColor(getResources().getColor(R.color.main_color));
                canvas.drawRect(rect, mPaint);
                canvas.save();
            } else {
                RectF rect = new RectF(endX + y, endY, endX + y + mColhWith, endY * 4);
                mPaint.setColor(getResources().getColor(R.color.main_color_disable));
                canvas.drawRect(rect, mPaint);
                canvas.save();
            }
        }
        // After a lift, the column under the last touch x, kept within the drawn schedule, is
        // highlighted and its time reported. If choseEventX is 0, an empty string is reported.
        if (isOk) {
            String time = "";//顶部文字
            if (choseEventX != 0) {
                //far off some ,draw different color
                mNumber = (int) ((choseEventX - endX) / (mColhWith));//下标列数
                mNumber = Math.max(0, Math.min(mNumber, (int) Math.ceil(number) - 1));
                RectF rect = new RectF(endX + (mColhWith * mNumber), endY, endX + (mColhWith * mNumber) + mColhWith, endY * 4);
                mPaint.setColor(getResources().getColor(R.color.sky_blue));
                canvas.drawRect(rect, mPaint);
                // The bitmaps have equal widths, so this centres the pointer on the column,
                // starting at its top.
                canvas.drawBitmap(mBitmapPoint, rect.centerX() - mMBitmap.getWidth() / 2, rect.top, null);
                //time measure
                if (mTimes[1].equals("30")) {
                    if (mNumber % 2 == 0) {
                        time = (Integer.valueOf(mTimes[0]) + mNumber / 2) + ":30";
                    } else {
                        time = (Integer.valueOf(mTimes[0]) + mNumber / 2 + 1) + ":00";
                    }
                } else {
                    if (mNumber % 2 == 0) {
                        time = (Integer.valueOf(mTimes[0]) + mNumber / 2) + ":00";
                    } else {
                        time = (Integer.valueOf(mTimes[0]) + mNumber / 2) + ":30";
                    }
                }

            }

            if (listener != null) {
                listener.onTimeChange(time, isOk);
            }
        }


    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                eventX = event.getX();
                eventY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // ACTION_DOWN and ACTION_MOVE record the position, so a tap without movement uses
                // the down x.
                eventX = event.getX();
                eventY = event.getY();
                isOk = false;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The up event's own x is not read; the last recorded x selects the column.
                choseEventX = eventX;
                isOk = true;
                invalidate();

                break;

            default:
        }
        // Every event is consumed, so the view keeps receiving the whole gesture.
        return true;
    }


    /**
     * Both helpers truncate the converted value toward zero.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }


}
