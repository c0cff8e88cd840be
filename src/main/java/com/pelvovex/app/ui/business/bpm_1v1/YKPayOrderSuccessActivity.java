/*
 * Shows the payment-success screen. When its logic runs it posts a "finish" YK1v1BpmEvent on
 * EventBus and reads the order id from the "id" intent extra. Tapping the order-detail text opens
 * OrderDetailActivity with that id.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.ui.business.order.OrderDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功(预约成功)
 */
public class YKPayOrderSuccessActivity extends BaseActivity implements View.OnClickListener{


    private TextView tv_order_detail;
    private String orderId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yk_pay_order_success);
        setWhiteStatusFullStatus();
        tv_order_detail=getViewById(R.id.tv_order_detail);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().post(new YK1v1BpmEvent("finish"));
        tv_order_detail.setOnClickListener(this);
        // If the intent has no "id" extra, orderId is null, and that null is what the detail jump
        // passes on.
        orderId=getIntent().getStringExtra("id");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_order_detail:
                jump(OrderDetailActivity.class, "id", orderId);
                break;
        }
    }
}
