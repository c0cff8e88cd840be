/*
 * Confirmation screen shown after a 1v2 order is submitted. When its logic starts it posts a
 * "finish" YK1v2BpmEvent, and YK1v2SetPayRateActivity finishes itself on any such event. It then
 * fills fixed texts and keeps the order id from the intent. Tapping the order-detail text opens
 * the order detail for that id and closes this screen. processLogic uses the views found in
 * initView, so initView must run first.
 */
package com.pelvovex.app.ui.business.bpm_1v2.leadCourse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.ui.business.bpm_1v2.YK1v2BpmEvent;
import com.pelvovex.app.ui.business.order.OrderDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class YK1v2PayOrderSuccessActivity extends BaseActivity implements View.OnClickListener {

    private String orderId;
    private TextView tv_order_detail;
    private TextView tv_tip;
    private TextView tv_title;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yk_pay_order_success);
        setWhiteStatusFullStatus();

        tv_tip = (TextView) getViewById(R.id.tv_tip);
        tv_title = (TextView) getViewById(R.id.tv_title);
        tv_order_detail = (TextView) getViewById(R.id.tv_order_detail);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Posted at start-up, so the earlier booking screens that listen for this event close
        // while this screen stays.
        EventBus.getDefault().post(new YK1v2BpmEvent("finish"));

        tv_tip.setText("1v2约课订单提交成功");
        tv_title.setText("1v2约课");
        tv_order_detail.setOnClickListener(this);
        // getStringExtra gives null when the caller passed no "id", and that null is then handed
        // to the detail screen.
        orderId = getIntent().getStringExtra("id");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_order_detail) {
            jump(OrderDetailActivity.class, "id", orderId);
            // Closes the confirmation so that going back from the order detail does not return
            // here.
            finish();
        }
    }
}
