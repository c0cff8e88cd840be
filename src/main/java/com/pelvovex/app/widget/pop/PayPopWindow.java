/*
 * Shows a bottom-style payment sheet with the amount due and a choice between WeChat Pay and
 * Alipay. showPopwindow builds the view, dims the activity and shows the popup. The icon clicks
 * keep payType and the two selected states in step. Pressing pay hands orderId, money, payType and
 * type to PayUtil, which builds and starts the payment, and then closes the sheet.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.util.PayUtil;

/**
 * ps:支付弹窗
 */

public class PayPopWindow implements View.OnClickListener {

    private PopupWindow window;
    private View viewPopup;
    private Context context;
    private Activity activity;
    private View view;

    private ImageView iv_wx, iv_ali;
    private TextView tv_tip, tv_pay;
    private View v_cancel;

    private String orderId;// 订单id
    private String money;// 钱
    /**
     * Starts at 0, which matches WeChat being preselected in initViews, so paying without touching
     * an icon uses WeChat.
     */
    private int payType;// 0微信，1支付宝
    /**
     * Passed to PayUtil unchanged. It stays 0 unless setType is called before pay is pressed.
     */
    private int type;

    public PayPopWindow(Context context, Activity activity, View view, String orderId, String money) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.orderId = orderId;
        this.money = money;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void showPopwindow() {
        // ----- window
        viewPopup = View.inflate(context, R.layout.pop_pay, null);
        initViews(viewPopup);
        // The height wraps the content instead of filling the screen, unlike the other popups
        // here.
        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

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
        iv_wx = (ImageView) view.findViewById(R.id.iv_wx);
        iv_ali = (ImageView) view.findViewById(R.id.iv_ali);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        v_cancel = view.findViewById(R.id.v_cancel);

        // money is shown as given, with no formatting: "25.00" shows as "需付:¥25.00".
        tv_tip.setText("需付:¥" + money);
        iv_wx.setSelected(true);
        tv_pay.setOnClickListener(this);
        v_cancel.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        iv_ali.setOnClickListener(this);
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
            case R.id.iv_ali:
                // Each icon click sets payType and swaps the two selected states, so exactly one
                // icon appears selected.
                payType = 1;
                iv_ali.setSelected(true);
                iv_wx.setSelected(false);
                break;
            case R.id.iv_wx:
                payType = 0;
                iv_wx.setSelected(true);
                iv_ali.setSelected(false);
                break;
            case R.id.tv_pay:
                // The payment is started before the sheet closes. After that, the sheet has no
                // part in the payment result.
                createOrderByType();
                hintWindow();
                break;
            case R.id.v_cancel:
                hintWindow();
                break;
        }
    }

    /**
     * ps:生成支付对象
     */
    private void createOrderByType() {
        // A new PayUtil is made on each pay press, using the payType at that moment.
        new PayUtil(context, activity, orderId, money, payType, type).createOrderByType();
    }

    private void hintWindow() {
        window.dismiss();
    }
}
