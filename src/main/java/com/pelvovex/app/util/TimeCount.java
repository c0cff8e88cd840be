/*
 * Turns a TextView into a countdown button. On each tick it blocks clicks and shows the remaining
 * whole seconds, an "s" and the wait tip over the wait background. When the countdown finishes it
 * becomes clickable again and gets back the text and normal background it had when this timer was
 * built.
 */
package com.pelvovex.app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.pelvovex.app.R;

/**
 * 时间计数器
 */
public class TimeCount extends CountDownTimer {
    private TextView button;
    private String title;
    private String waitTip;
    private int drawable;     //正常的样式
    private int waitDrawable; //等待的时候的样式

    public TimeCount(long millisInFuture, long countDownInterval, TextView b, int resId) {
        super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        button = b;
        // The original text is captured here, so the view's text must be set before this timer is
        // built.
        title = b.getText().toString();
        waitTip = ""; // 等待时显示的字符
        drawable = resId;
        // This constructor always uses the grey rounded background and no tip while waiting.
        waitDrawable = R.drawable.circle_corner_grey;
    }

    public TimeCount(long millisInFuture, long countDownInterval, TextView b, int resId,int waitResId, String waitTip) {
        super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        button = b;
        title = b.getText().toString();
        this.waitTip = waitTip == null ? "" : waitTip; // 等待时显示的字符
        drawable = resId;
        waitDrawable = waitResId;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        button.setClickable(true);
        button.setText(title);
        button.setBackgroundResource(drawable);
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        button.setClickable(false);
        // The seconds are truncated, so 59,400 ms remaining shows "59s" followed by the wait tip.
        button.setText(millisUntilFinished / 1000 + "s"+waitTip);
        button.setBackgroundResource(waitDrawable);
    }
}
