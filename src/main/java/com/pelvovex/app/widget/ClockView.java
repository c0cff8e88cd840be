/*
 * Draws a square 24-hour dial, with midnight at the top and 15 degrees per hour. It shows grey
 * half-hour ticks, hour ticks, hour numbers, a highlighted range set by setTime, and a pointer
 * bitmap that follows the finger. onDraw moves the canvas origin to the centre and draws the ring
 * and arc. While a press or drag is active, it then maps the touch into that frame to update
 * pointAngle, and draws the ticks, labels and pointer. Each pointer draw turns pointAngle back
 * into an HH:mm time counted from today's midnight and reports it to the ClockListener. The draw
 * helpers share the canvas save/restore stack, so their order in onDraw matters.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.ClockListener;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;

public class ClockView extends View {

    /**
     * 当前时间角度
     */
    private float currentAngle;

    /**
     * Side length of the square view in pixels, set in onMeasure and onSizeChanged; every radius
     * is derived from it.
     */
    private int width;

    /**
     * True until the first drawPoint, which then starts the pointer at the current time instead of
     * a touch angle.
     */
    private boolean isFirstInit;

    private Bitmap mBitmapPoint;

    /**
     * 背景颜色
     */
    private int backgroundColor;
    /**
     * 选中圆环颜色
     */
    private int selectedColor;
    /**
     * 未选中圆环颜色
     */
    private int unselectedColor;
    /**
     * 白色
     */
    private int white;
    /**
     * 灰度
     */
    private int grey;
    /**
     * 黑色
     */
    private int black;

    /**
     * 最外层圆环
     */
    private Paint paintCircle;
    /**
     * 刻度
     */
    private Paint mPaintScale;
    /**
     * 刻度上的数字
     */
    private Paint mPaintText;
    /**
     * 选中弧的画笔
     */
    private Paint mPaintArcChoose;
    /**
     * 圆环弧线宽度
     */
    private int strokeWidth;
    /**
     * 刻度线长度
     */
    private int mScaleLongLength;
    private int mScaleShortLength;

    /**
     * 最近一次触摸事件
     */
    private int mEvent = MotionEvent.ACTION_UP;
    /**
     * 刻度尺半径
     */
    private int radius;
    /**
     * 选中弧半径
     */
    private int mRadiusChoose;

    /**
     * 选中弧起止
     */
    private float startAngle;
    /**
     * 选中弧顺时针扫过度数
     */
    private float mSweepAngle;
    /**
     * 刻度尺总角度
     */
    private float sweepAngle = 360;
    /**
     * Shifts canvas angles by -90 so that a day angle of 0 (midnight) points straight up instead
     * of to the right.
     */
    private float offsetAngle = -90;

    /**
     * 指针角度
     */
    private float pointAngle;
    /**
     * Last touch position in view coordinates; onDraw remaps it to dial coordinates only while a
     * press or drag is active.
     */
    private float eventX, eventY;
    /**
     * 刻度尺上的文字，参考的圆弧
     */
    private RectF mRectFInnerArc;
    private RectF mRectFArcChoose;
    private RectF mRectFArc;
    private Rect mRectText;

    private Matrix matrix;

    private ClockListener listener;

    /**
     * False while the finger is down or moving, and true after ACTION_UP or ACTION_CANCEL; it is
     * passed to the listener so a settled time can be told apart from one still being dragged.
     */
    private boolean isOk;
    /**
     * Midnight of the day the view was created, in epoch milliseconds; pointer angles become times
     * as offsets from it.
     */
    private long mil;

    public void setListener(ClockListener listener) {
        this.listener = listener;
    }

    /**
     * Worked example: "06:30" with duration 2 gives startAngle 6*15 + 30*0.25 = 97.5 and
     * mSweepAngle 30, so each hour is 15 degrees and each minute is 0.25.
     */
    public void setTime(String time, float duration) {

        // Text without a colon, or with non-numeric parts, makes the parsing below throw.
        String[] parts = time.split(":");
        mSweepAngle = duration * 15;
        startAngle = Integer.valueOf(parts[0]) * 15 + (Integer.valueOf(parts[1])) * (0.25f);
        invalidate();

    }

    public ClockView(Context context) {
        super(context);
        init();
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        isFirstInit = true;

        long nowMil = System.currentTimeMillis();
        String str = CommonUtil.getDateByTimeMillis("yyyy-MM-dd", nowMil);
        str += " 00:00";
        mil = CommonUtil.getMillionByYMD(str);
        // 一天的毫秒数换算为角度
        double percent = (double) (nowMil - mil) / 8.64E07 * 360d;
        currentAngle = (float) percent - 90;
        LUtil.e(str +
                "====" + (nowMil - mil) + "====" + currentAngle);

        white = getResources().getColor(R.color.white);
        black = getResources().getColor(R.color.black);
        grey = getResources().getColor(R.color.gray);
        backgroundColor = getResources().getColor(R.color.main_background);
        selectedColor = getResources().getColor(R.color.main_color);
        unselectedColor = getResources().getColor(R.color.line);

        //最外层圆环
        paintCircle = new Paint();
        paintCircle.setAntiAlias(true);
        paintCircle.setColor(selectedColor);
        strokeWidth = dpToPx(32);
        paintCircle.setStrokeWidth(strokeWidth);
        paintCircle.setStyle(Paint.Style.STROKE);

        mPaintScale = new Paint();
        mPaintScale.setAntiAlias(true);
        mPaintScale.setColor(selectedColor);
        mScaleLongLength = dpToPx(10);
        mScaleShortLength = dpToPx(5);
        mPaintScale.setStrokeWidth(dpToPx(1));
        mPaintScale.setStyle(Paint.Style.STROKE);
        mPaintScale.setStrokeCap(Paint.Cap.ROUND);

        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setStyle(Paint.Style.STROKE);
        mPaintText.setTextSize(spToPx(12));
        mPaintText.setTextAlign(Paint.Align.CENTER);
        //设置文字水平居中，x坐标为刻度线x坐标
        mPaintText.setTypeface(Typeface.DEFAULT);
        //设置为默认等线字体
        mPaintText.setColor(black);

        //选中弧
        mPaintArcChoose = new Paint();
        mPaintArcChoose.setAntiAlias(true);
        mPaintArcChoose.setColor(selectedColor);
        mPaintArcChoose.setAlpha(30);
        mPaintArcChoose.setStrokeCap(Paint.Cap.ROUND);

        // Default highlighted range before setTime is called: it starts at 135 degrees (09:00) and
        // covers 120 degrees (8 hours).
        startAngle = 135;
        mSweepAngle = 120;
        pointAngle = 135;

        mRectFInnerArc = new RectF();
        mRectFArcChoose = new RectF();
        mRectFArc = new RectF();
        mRectText = new Rect();
        matrix = new Matrix();
        setBackgroundColor(backgroundColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas);
        // Touch coordinates are mapped only after drawCircle has moved the origin to the
        // centre, so the angle is measured about the dial centre.
        float[] point = new float[]{eventX, eventY};
        // mEvent starts as ACTION_UP, so before any touch and after release pointAngle keeps its
        // last value.
        if (mEvent == MotionEvent.ACTION_DOWN || mEvent == MotionEvent.ACTION_MOVE) {
            changeCanvasXY(canvas, point);
        }
        drawShortCalibration(canvas);
        drawLongCalibration(canvas);
        drawText(canvas);
        drawBlueArc(canvas);
        drawPoint(canvas);

    }

    /**
     * Fills a translucent wedge (useCenter is true) over the whole view radius; the trailing save
     * gives drawPoint's restore a state to pop.
     */
    private void drawBlueArc(Canvas canvas) {
        //画选中弧顺时针
        canvas.drawArc(mRectFArcChoose, startAngle + offsetAngle, mSweepAngle, true, mPaintArcChoose);
        canvas.save();
    }

    private void drawShortCalibration(Canvas canvas) {
        //所有短刻度线
        radius = width / 2 - strokeWidth;
        canvas.save();
        //图画布 x 轴正向为 0度方向
        //设置短刻度线粗细
        mPaintScale.setStrokeWidth(dpToPx(1));
        //短线颜色为灰色
        mPaintScale.setColor(grey);
        //起始x，结束x
        float x0 = -1 * radius + strokeWidth;
        float x1 = -1 * radius + strokeWidth + mScaleShortLength;
        canvas.drawLine(x0, 0, x1, 0, mPaintScale);

        //画短刻度线
        float percent = 1 * sweepAngle;
        // a is 7.5 degrees for 48 half-hour ticks, and b is the number of ticks the selection
        // spans; with a sweep of 120, b is 16 and the loops rotate 16 + 32 = 48 times, one full
        // turn, all in grey.
        float a = percent / 48;
        float b = mSweepAngle / (percent / 48);
        for (int i = 1; i <= b; i++) {
            canvas.rotate(a, 0, 0);
            canvas.drawLine(x0, 0, x1, 0, mPaintScale);
        }
        for (int i = 1; i <= 48 - b; i++) {
            canvas.rotate(a, 0, 0);
            canvas.drawLine(x0, 0, x1, 0, mPaintScale);
        }
        canvas.restore();

    }

    /**
     * This method calls restore without its own save, so it pops the state saved at the end of
     * drawCircle; that undoes its rotations and returns to the centred frame, and removing that
     * save would unbalance the stack.
     */
    private void drawLongCalibration(Canvas canvas) {
        radius = width / 2 - strokeWidth;
        float x0 = -1 * radius + strokeWidth;
        float x1 = -1 * radius + strokeWidth + mScaleLongLength;
        mPaintScale.setStrokeWidth(2 * dpToPx(1));
        mPaintScale.setColor(selectedColor);
        canvas.drawLine(x0, 0, x1, 0, mPaintScale);
        float percent = 1 * sweepAngle;
        float a = percent / 24;
        // Hour ticks are 15 degrees apart; with a sweep of 120, b is 8, and 8 + 16 rotations make
        // one full turn.
        float b = mSweepAngle / (percent / 24);
        for (int i = 1; i <= b; i++) {
            canvas.rotate(a, 0, 0);
            canvas.drawLine(x0, 0, x1, 0, mPaintScale);
        }
        for (int i = 0; i < 24 - b; i++) {
            canvas.rotate(a, 0, 0);
            canvas.drawLine(x0, 0, x1, 0, mPaintScale);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        // The selected wedge uses the full half-width, so it reaches past the ring to the view
        // edge.
        mRadiusChoose = w / 2;
        mRectFArcChoose.set(-1 * mRadiusChoose, -1 * mRadiusChoose, mRadiusChoose, mRadiusChoose);

        //最外层刻度尺圆环半径
        radius = width / 2 - strokeWidth;
        mRectFArc.set(-1 * radius, -1 * radius, radius, radius);
        //文字参考圆环的半径需要参考文字的高度
        mPaintText.setTextSize(spToPx(12));
        mPaintText.getTextBounds("0", 0, 1, mRectText);
        // The text arc is inset from the ring radius by the hour-tick length, the digit height and
        // 36dp, so the numbers sit inside the ticks.
        mRectFInnerArc.set(-1 * radius + mScaleLongLength + mRectText.height() + dpToPx(36), -1 * radius + mScaleLongLength + mRectText.height() + dpToPx(36),
                radius - mScaleLongLength - mRectText.height() - dpToPx(36), radius - mScaleLongLength - mRectText.height() - dpToPx(36));
        // The pointer image is stretched 1.8 times vertically; only the scaled copy is kept, the
        // decoded source is recycled, and the copy is rebuilt on each size change.
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.ic_clock_point);
        matrix.reset();
        matrix.postScale(1f, 1.8f);
        matrix.postRotate(0f);
        mBitmapPoint = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        if (!image.isRecycled()) {
            image.recycle();
        }
    }

    /**
     * On the first draw the pointer takes the time computed in init; after that it follows
     * pointAngle, and the final restore pops the state saved by drawBlueArc.
     */
    private void drawPoint(Canvas canvas) {
        if (isFirstInit) {
            pointAngle = currentAngle;
            canvas.rotate(currentAngle + offsetAngle, 0, 0);
        } else {
            canvas.rotate(pointAngle + offsetAngle, 0, 0);
        }
        angleTranslateToTime();
        isFirstInit = false;
        canvas.drawBitmap(mBitmapPoint, 0, 0, null);
        canvas.restore();
    }

    public void angleTranslateToTime() {
        currentAngle = pointAngle + 90;
        // Example: pointAngle 0 gives currentAngle 90, which is 21,600,000 ms and formats as
        // "06:00".
        Float time = currentAngle * 8.64E07F / 360;
        long mes = Float.valueOf(time + "").longValue();

        String data = CommonUtil.getDateByTimeMillis("HH:mm", mil + mes);
        if (listener != null) {
            listener.onTimeChange(data, isOk);
        }

    }

    /**
     * Inverts the canvas's current matrix, which drawCircle has translated, so the touch is
     * expressed relative to the dial centre.
     */
    private void changeCanvasXY(Canvas canvas, float[] point) {
        //将实时改变的近地点坐标存入点数组内
        Matrix matrix = new Matrix();
        canvas.getMatrix().invert(matrix);
        //将点重新给，转移制新矩阵
        matrix.mapPoints(point);
        float x = point[0];

        float y = point[1];
        float y1 = -y;
        float middleY = Math.abs(y1);
        double z = Math.sqrt(x * x + y1 * y1);
        // asin gives 0 to 90 degrees from the horizontal, and the branches turn it into a
        // clockwise angle from +x, as Canvas uses. For x=10, y=-10 this is 45, becoming 315;
        // angleTranslateToTime then gives 405 degrees, which is 27 hours past midnight, formatted
        // by HH:mm as "03:00".
        float angle = (float) Math.toDegrees((float) Math.asin((double) middleY / z));
        if (x > 0 && y1 > 0) {

            angle = 360 - angle;

        } else if (x < 0 && y1 > 0) {

            angle = angle + 180;

        } else if (x < 0 && y1 < 0) {

            angle = 180 - angle;

        }
        //角度存入类变量存放
        pointAngle = angle;

    }

    private void drawText(Canvas canvas) {
        float percent = 1 * sweepAngle;
        float a = percent / 48;

        for (int i = 0; i < 24; i++) {
            String str = "" + (i + 1);
            mPaintText.getTextBounds(str, 0, str.length(), mRectText);
            // The angle is 277.5 + 15i, so each 15-degree path is centred on 285 + 15i; with
            // centred text, "1" sits 15 degrees past the top, where hour 1 falls.
            float angle = 285 + a * 2 * i - a;
            Path mPath = new Path();
            mPath.addArc(mRectFInnerArc, angle, 15);
            canvas.drawTextOnPath(str, mPath, 0, 0, mPaintText);
        }
    }

    private void drawCircle(Canvas canvas) {
        // The origin moves to the centre, and the save at the end keeps this frame for the later
        // restores.
        canvas.translate(width / 2, width / 2);

        //最外层原型
        RectF rectArc = new RectF();
        rectArc.set(-width / 2 + strokeWidth, -width / 2 + strokeWidth, width / 2 - strokeWidth, width / 2 - strokeWidth);
        paintCircle.setColor(unselectedColor);
        // The full ring is drawn in the unselected colour first, then the selected arc is painted
        // over it from startAngle - 90.
        canvas.drawCircle(0, 0, width / 2 - strokeWidth, paintCircle);
        paintCircle.setColor(selectedColor);
        canvas.drawArc(rectArc, startAngle + offsetAngle, mSweepAngle, false, paintCircle);
        canvas.save();

    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The action is recorded so onDraw knows whether to remap the touch; returning true keeps
        // the rest of the gesture coming to this view.
        mEvent = event.getAction();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                eventX = event.getX();
                eventY = event.getY();
                isOk = false;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                isOk = true;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                isOk = true;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is made square from the width spec; the height spec is ignored.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        width = size;
        setMeasuredDimension(size, size);
    }

    private int dpToPx(int dp) {
        // The converted value is truncated to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getResources().getDisplayMetrics());
    }

    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) sp, getResources().getDisplayMetrics());
    }
}
