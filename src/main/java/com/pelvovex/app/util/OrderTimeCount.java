/*
 * Counts down an order deadline and, on each tick, writes the remaining hours, minutes and seconds
 * as two-digit text into the three given TextViews. When time runs out it posts an OrderStatusMsg
 * carrying "timeisup" on the default EventBus and sets all three views to 00. The caller starts it
 * with CountDownTimer's start(). The stored context is not read by this class.
 */
package com.pelvovex.app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.pelvovex.app.message.OrderStatusMsg;

import org.greenrobot.eventbus.EventBus;

public class OrderTimeCount extends CountDownTimer {
    private TextView tv_hour;
    private TextView tv_minue;
    private TextView tv_second;
    private int hour;
    private int minue;
    private int second;

    private Context context;

    public OrderTimeCount(Context context, long millisInFuture, long countDownInterval, TextView tv_hour, TextView tv_minue, TextView tv_second) {
        super(millisInFuture, countDownInterval);
        this.tv_hour = tv_hour;
        this.tv_minue = tv_minue;
        this.tv_second = tv_second;

        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Splits the remaining milliseconds into whole units, each step subtracting the larger
        // units already taken; for example, 3,725,000 ms gives hour 1, then 125,000 ms left gives
        // minue 2, then 5,000 ms left gives second 5.
        hour = (int) millisUntilFinished / (1000 * 60 * 60);
        minue = (int) (millisUntilFinished - hour * 60 * 60 * 1000) / (1000 * 60);
        second = (int) (millisUntilFinished - hour * 60 * 60 * 1000 - minue * 60 * 1000) / 1000;

        // Values under 10 get a leading zero so each view always shows two digits, e.g. 5 becomes
        // "05" while 12 stays "12".
        tv_hour.setText("" + (hour < 10 ? "0" + hour : hour));
        tv_minue.setText("" + (minue < 10 ? "0" + minue : minue));
        tv_second.setText("" + (second < 10 ? "0" + second : second));

    }


    @Override
    public void onFinish() {//如果时间到了，则发送相应的广播
        // The message is posted before the views are zeroed, so subscribers learn of the timeout
        // even though the last tick may have left a non-zero second showing until the lines below
        // run.
        EventBus.getDefault().post(new OrderStatusMsg("timeisup"));
        tv_hour.setText("00");
        tv_minue.setText("00");
        tv_second.setText("00");
    }
}
