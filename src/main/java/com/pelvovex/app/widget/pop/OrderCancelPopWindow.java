/*
 * Asks the user for an optional reason for cancelling an order and sends the cancel request.
 * showPopwindow inflates the layout, wires the two buttons and the text watcher, dims the activity
 * and shows the popup. The watcher keeps the reason at 50 characters or fewer. Confirming sends
 * NetWork.cancelOrder with request code 200; on success it shows a toast and posts an
 * OrderStatusMsg on the EventBus, so other screens can refresh the order.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.OrderStatusMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.TUtil;

import org.greenrobot.eventbus.EventBus;

public class OrderCancelPopWindow implements View.OnClickListener, TextWatcher {

    private PopupWindow window;
    private View viewPopup;
    private Context context;
    private Activity activity;
    private View view;
    private TextView tv_cancel, tv_ensure;
    /**
     * Rebuilt from the edit text on every confirm; it is never null when sent.
     */
    private String reason;
    private BurningOrderBean mBurningOrderBean;
    private EditText et_reason;

    public OrderCancelPopWindow(Context context, Activity activity, View view, BurningOrderBean orderBean) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.mBurningOrderBean = orderBean;
    }

    /**
     * A new view and PopupWindow are built on each call, so a previous reason is not kept.
     */
    public void showPopwindow() {
        // ----- window
        viewPopup = View.inflate(context, R.layout.pop_order_cancel, null);
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // ----- set
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);

        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View view) {
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_ensure = (TextView) view.findViewById(R.id.tv_ensure);
        et_reason = (EditText) view.findViewById(R.id.et_reason);

        et_reason.addTextChangedListener(this);

        tv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
    }

    /**
     * 设置背景透明度.
     */
    @SuppressWarnings("deprecation")
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0f~1.0f
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                window.dismiss();
                break;
            case R.id.tv_ensure:
                // The popup closes right after the request is sent, without waiting for the
                // answer. The result appears only as a toast and the posted event.
                cancelOrder();
                window.dismiss();
                break;
        }
    }

    private void cancelOrder() {
        // Null or empty text is sent as an empty string instead of null.
        if (null != et_reason.getText() && et_reason.getText().length() != 0) {
            reason = et_reason.getText().toString();
        } else {
            reason = "";
        }

        // The success handler does not check the returned data. Any success callback counts as a
        // cancelled order.
        NetWork.cancelOrder(200, mBurningOrderBean, reason, new DataListener() {
            @Override
            public void onSuccess(int requestFlag, Object data) {
                TUtil.show("取消成功");
                EventBus.getDefault().post(new OrderStatusMsg("取消成功"));
            }

            @Override
            public void onError(int requestFlag, String msg) {
                LUtil.e(msg);
                TUtil.show(msg);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text longer than 50 characters is cut back to its first 50, for example when a
        // 60-character paste is made, and the cursor moves to the end. setText calls this method
        // again, but the length is then 50, so it does not repeat.
        if (50 < s.length()) {
            et_reason.setText(s.subSequence(0, 50));
            et_reason.setSelection(et_reason.length());
            TUtil.show("不得超过50个字符");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
