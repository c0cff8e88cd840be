/*
 * Draws a coloured card with a title and, for most palette indexes, two white bars comparing a
 * current and a previous count; a tap opens a web page. onMeasure derives the grid unit minLength
 * and the tallest bar height maxData from the view height. setData scales the two real counts into
 * bar heights against maxData. drawAnimation copies those heights into startWhite and startGrey,
 * which drawData reads, either at once or growing over one second. For bars to appear, the order
 * is: measure, then setData, then drawAnimation.
 */
package com.pelvovex.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.util.CommonUtil;

public class StatisticsView extends View implements View.OnClickListener {
    private Paint paintTitle;
    private Paint paintThis;
    private Paint paintLast;

    private String title;
    private int color;
    /**
     * Bars animate only when App.isDebug is true; otherwise drawAnimation sets the final heights
     * in one step.
     */
    private boolean isAnimation = App.isDebug;

    //统计值
    private int thisData;
    /**
     * Scaled pixel bar heights set by setData; thisData and lastData are the targets, not what is
     * currently drawn.
     */
    private int lastData;
    //真实值
    private int realThisData;
    /**
     * Raw counts, printed as text above each bar.
     */
    private int realLastData;

    private Context context;
    private int width;
    private int height;
    /**
     * Height in pixels of the taller bar, four grid units; it stays 0 until onMeasure runs.
     */
    private int maxData;
    /**
     * Bar heights actually drawn; drawAnimation moves them from 0 up to thisData and lastData.
     */
    private int startWhite;
    private int startGrey;

    //声明色
    private final int blue = Color.rgb(0x86, 0x93, 0xf3);
    private final int purple = Color.rgb(0xbc, 0x8c, 0xef);
    private final int pink = Color.rgb(0xff, 0xa8, 0x97);
    private final int thin_blue = Color.rgb(0x8a, 0xc3, 0xf8);
    private final int grey_green = Color.rgb(0xb0, 0xc1, 0xbd);
    private final int green = Color.rgb(0x24, 0xd1, 0xa6);

    /**
     * Grid unit of one eighth of the height; every bar and label position is a multiple of it.
     */
    private int minLength;
    private int[] colors;
    private int colorIndex;

    private final int titleColor = Color.rgb(0x33, 0x33, 0x33);
    /**
     * Passed as the type query parameter of the page opened in onClick.
     */
    private int type;

    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initData(attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    private void initData(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.custom_hsh);
        title = array.getString(R.styleable.custom_hsh_hsh_title);
        colorIndex = array.getInt(R.styleable.custom_hsh_hsh_colorIndex, 0);
        array.recycle();
        colors = new int[]{blue, purple, pink, thin_blue, grey_green, green};
        // hsh_colorIndex must be 0 to 5, or this lookup throws; 5 also disables the bars in
        // drawData.
        color = colors[colorIndex];
        setOnClickListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The palette colour fills the whole card, so the title and bars are drawn over it.
        canvas.drawColor(color);
        //写标题
        drawTitle(canvas);
        //写数据
        drawData(canvas);
    }

    private void drawData(Canvas canvas) {
        if (colorIndex == 5) {
            return;
        }
        paintLast = new Paint();
        paintLast.setARGB(128, 255, 255, 255);
        paintLast.setTextSize(CommonUtil.dip2px(context, 10));
        paintLast.setTextAlign(Paint.Align.CENTER);
        //绘制矩形
        canvas.drawLine(width - minLength * 9, height - minLength * 2, width - minLength * 2, height - minLength * 2, paintLast);
        canvas.drawText("上月", width - minLength * 3.5f, height - minLength * 0.5f, paintLast);
        // The previous-period bar is one unit wide (from width-4u to width-3u) and grows up from
        // the baseline by startGrey. It uses half-transparent white, which sets it apart from the
        // current bar.
        canvas.drawRect(width - minLength * 4, height - minLength * 2 - startGrey, width - minLength * 3, height - minLength * 2, paintLast);
        // The value is centred over the bar, half a unit above its top, so the label rises with
        // the animation.
        canvas.drawText(realLastData + "", width - minLength * 3.5f, height - minLength * 2.5f - startGrey, paintLast);

        paintThis = new Paint();
        paintThis.setARGB(255, 255, 255, 255);
        paintThis.setTextSize(CommonUtil.dip2px(context, 10));
        paintThis.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("本月", width - minLength * 7.5f, height - minLength * 0.5f, paintThis);
        // The current-period bar spans width-8u to width-7u at full opacity, four units left of
        // the previous bar.
        canvas.drawRect(width - minLength * 8, height - minLength * 2 - startWhite, width - minLength * 7, height - minLength * 2, paintThis);
        canvas.drawText(realThisData + "", width - minLength * 7.5f, height - minLength * 2.5f - startWhite, paintThis);
    }

    public void drawAnimation() {
        if (isAnimation) {
            // The animated value runs 0 to 100 linearly over 1000 ms and acts as a percentage of
            // each target height.
            ValueAnimator animator = ValueAnimator.ofInt(0, 100);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int duration = (int) animation.getAnimatedValue();
                    // Integer maths: with thisData 200 and value 50, startWhite is 200*50/100 =
                    // 100. Multiplying before dividing keeps small percentages from rounding to
                    // zero.
                    startWhite = thisData * duration / 100;
                    startGrey = lastData * duration / 100;
                    invalidate();
                }
            });
            animator.start();
        } else {
            startWhite = thisData;
            startGrey = lastData;
            invalidate();
        }
    }

    //绘制标题
    private void drawTitle(Canvas canvas) {
        paintTitle = new Paint();
        paintTitle.setColor(titleColor);
        paintTitle.setTextSize(CommonUtil.dip2px(context, 15));
        // Position: x is convertPXToFit(30), so 10 dp from the left; the baseline is about 26.7 dp
        // from the top.
        canvas.drawText(title, convertPXToFit(30), convertPXToFit(80), paintTitle);
    }

    //屏幕适配
    private float convertPXToFit(float input) {
        // Divides by three before the dp conversion, so sizes written for a three-times density
        // map to dp.
        return CommonUtil.dip2px(context, input / 3);
    }

    //改变大小
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a 400 px tall view gives minLength 50 and maxData 200.
        minLength = height / 8;
        maxData = minLength * 4;
        setMeasuredDimension(width, height);
    }

    //设置数据
    public void setData(int realThisData, int realLastData) {
        //记录真实值
        this.realThisData = realThisData;
        this.realLastData = realLastData;

        // The larger count gets the full maxData and the smaller one a proportional height. With
        // maxData 200, this 30 and last 15 give thisData 200 and lastData 200*15/30 = 100,
        // truncated by integer division.
        if (realLastData < realThisData) {
            thisData = maxData;
            lastData = thisData * realLastData / realThisData;
        } else if (realLastData > realThisData) {
            lastData = maxData;
            thisData = lastData * realThisData / realLastData;
        } else if (realLastData == 0) {
            thisData = 0;
            lastData = 0;
        } else {
            thisData = maxData;
            lastData = thisData;
        }
        // Only the printed numbers change here; bar heights change after drawAnimation.
        invalidate();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, WebViewH5Activity.class);
        // The URL carries the current user's token and this view's type as query parameters; the
        // title is passed on to the page.
        intent.putExtra("url", Api.results + "?accessToken=" + GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken() + "&type=" + type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
