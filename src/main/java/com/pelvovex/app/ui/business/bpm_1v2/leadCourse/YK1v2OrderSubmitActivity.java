/*
 * Drives the order-confirmation and payment screen of the booking flow. It fills its views from
 * the shared YK1v2BpmController params, requests an order preview and the current balance, and
 * lets the user pay from balance, WeChat or Alipay. Every network reply comes back through
 * onSuccess or onError and is routed by request code. Submitting creates the order; a balance
 * payment posts PayStatusMsg at once, while Alipay reports back through mHandler. The shared flags
 * showRechargePop and payFlag decide what the submit button does and whether a PayStatusMsg leads
 * to the success page.
 */
package com.pelvovex.app.ui.business.bpm_1v2.leadCourse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.AliPayBO;
import com.pelvovex.app.bean.Pre1v1OrderInfo;
import com.pelvovex.app.bean.WxPayBO;
import com.pelvovex.app.entity.PayResult;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.DoubleClickHelper;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.message.PayStatusMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.YK1v2BpmEvent;
import com.pelvovex.app.ui.business.mine.balance.RechargeActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YK1v2OrderSubmitActivity extends BaseActivity implements DataListener {
    @BindView(R.id.sdv_hotel)
    SimpleDraweeView sdvHotel;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_coach_name)
    TextView tvCoachName;
    @BindView(R.id.sdv_coach)
    SimpleDraweeView sdvCoach;
    @BindView(R.id.tv_coach_level)
    TextView tvCoachLevel;
    @BindView(R.id.rl_radio_yue)
    RelativeLayout rlRadioYue;
    @BindView(R.id.rl_radio_wx)
    RelativeLayout rlRadioWx;
    @BindView(R.id.rl_radio_ali)
    RelativeLayout rlRadioAli;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.iv_radio_yue)
    ImageView ivRadioYue;
    @BindView(R.id.iv_radio_wx)
    ImageView ivRadioWx;
    @BindView(R.id.iv_radio_ali)
    ImageView ivRadioAli;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_catalog)
    TextView tvCourseCatalog;
    @BindView(R.id.ll_ticket)
    LinearLayout llTicket;
    @BindView(R.id.sdv_ticket)
    SimpleDraweeView sdvTicket;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_ticket_effect)
    TextView tvTicketEffect;
    @BindView(R.id.tv_ticket_selector)
    TextView tvTicketSelector;
    @BindView(R.id.tv_red_bag_tip)
    TextView tvRedBagTip;
    @BindView(R.id.tv_red_bag)
    TextView tvRedBag;
    @BindView(R.id.ll_red_bag)
    LinearLayout llRedBag;
    @BindView(R.id.tv_balance_pay)
    TextView tvBalancePay;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.ll_recharge_tip)
    LinearLayout llRechargeTip;
    @BindView(R.id.tv_recharge_tip)
    TextView tvRechargeTip;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_pay_money_and_rate)
    TextView tvPayMoneyAndRate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Request codes passed to NetWork and matched in onSuccess; they must differ from each other
     * so each reply reaches its own case.
     */
    private final int currentBalance = 1;
    private final int orderAspx1v2 = 200;
    private final int createOrder = 3;
    private YK1v2BpmParams params;
    private Pre1v1OrderInfo mPre1v1OrderInfo;
    /**
     * payType is also sent with createOrder1v2 and decides how onSuccess casts that reply: WxPayBO
     * for 2, AliPayBO for 3, otherwise a String order id.
     */
    private int payType = 1;//1余额，2微信，3支付宝
    private double balance;
    private WxPayBO mWxPayBO;
    private String orderId;//订单号
    /**
     * Set by initBalanceTextView when the balance cannot cover the price; while true, submit opens
     * the recharge pop instead of creating an order.
     */
    private boolean showRechargePop;
    private String couponId;

    /**
     * Request code for the coupon picker, checked in onActivityResult.
     */
    private final int requestCouponCode = 9;
    /**
     * Set to 1 before leaving for recharge so a PayStatusMsg seen meanwhile does not open the
     * success page; createOrder sets it back to 0.
     */
    private int payFlag;//0进入支付成功页面 1.去充值页面

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yk_1v2_order_submit);
        setFullWindowStyle();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // couponId starts from the shared params and is later replaced by the coupon picker
        // result.
        params = YK1v2BpmController.getInstance().getParams();
        couponId = params.getCouponId();
        // Binding must come before initDataToView and initPayType, which write to the bound views.
        ButterKnife.bind(this);
        // Registered before any order can be made, so the balance-payment PayStatusMsg posted in
        // onSuccess is received.
        EventBus.getDefault().register(this);
        initDataToView();
        orderAspx();
        initPayType();


    }

    /**
     * Any YK1v2BpmEvent closes this screen, whatever its content.
     */
    @Subscribe
    public void onEventMainThread(YK1v2BpmEvent event) {
        finish();
    }

    /**
     * Clears all three radio images and then selects the one for payType; any value other than 2
     * or 3 selects balance.
     */
    private void initPayType() {

        ivRadioWx.setSelected(false);
        ivRadioAli.setSelected(false);
        ivRadioYue.setSelected(false);
        // Runs first so the shown amounts and showRechargePop match the new payment choice.
        initBalanceTextView();
        switch (payType) {
            case 2:
                ivRadioWx.setSelected(true);
                showRechargePop = false;
                break;
            case 3:
                ivRadioAli.setSelected(true);
                showRechargePop = false;
                break;
            default:
                ivRadioYue.setSelected(true);
                break;
        }
    }

    /**
     * 获取订单预览信息
     */
    private void orderAspx() {
        // The reply arrives in onSuccess under orderAspx1v2 and is stored in mPre1v1OrderInfo.
        startLoading("加载中...");
        String redPrice = null;
        // redPrice stays null unless the flag is 1, so the preview only includes a red-packet
        // amount when one is being sent.
        if (params.getRedPacketFlag() == 1) {//1.发红包 0.不发红包
            redPrice = params.getRedPacketPrice() + "";
        }
        NetWork.orderAspx1v2(orderAspx1v2, params.getCourseId(), params.getSiteId(), couponId, params.getCoachId(), params.getPayRatePercent() + "", redPrice, YK1v2OrderSubmitActivity.this);
    }

    /**
     * The balance is refetched each time the screen comes back, for example after a recharge, so
     * the insufficient-balance check uses the new figure.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentBalance();
    }


    private void currentBalance() {
        NetWork.currentBalance(currentBalance, this);
    }


    /**
     * Multiplies two doubles through BigDecimal and rounds to two decimals, half up; for example
     * chen(5970, 0.01) gives 59.7.
     */
    private double chen(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(d1);
        BigDecimal bd2 = new BigDecimal(d2);
        BigDecimal bd3 = bd1.multiply(bd2);
        BigDecimal bigDecimal = bd3.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    private void initDataToView() {
        params = YK1v2BpmController.getInstance().getParams();
        sdvHotel.setImageURI(params.getSiteImage());
        tvHotelName.setText(params.getSiteName());
        tvAddressDetail.setText(params.getSiteAddress());
        tvCourseName.setText(params.getCourseName());
        tvDate.setText(params.getTime2());
        tvTime.setText(params.getTime());
        // The price is multiplied by the percentage and then by 0.01: a course price of 199 at 30
        // percent gives 5970, then 59.7, shown as "¥59.7 (30%)".
        double total=chen(chen(Double.valueOf(params.getCoursePrice()),params.getPayRatePercent()),0.01);
        tvPayMoneyAndRate.setText("¥" + total + " (" + params.getPayRatePercent() + "%)");
        tvRedBag.setText("¥" + params.getRedPacketPrice());

        // Flag 0 hides the red-packet row, 1 keeps it with the send tip, and 2 hides it while
        // setting the ask tip and, for a zero amount, a free-amount label; any other value leaves
        // the row as laid out.
        switch (params.getRedPacketFlag()) {//1.发红包 0.不发红包
            case 0:
                llRedBag.setVisibility(View.GONE);
                break;
            case 1:
                tvRedBagTip.setText("发红包给Ta");
                break;

            case 2:
                llRedBag.setVisibility(View.GONE);
                tvRedBagTip.setText("跟Ta要红包");
                if(params.getRedPacketPrice()==0)
                    tvRedBag.setText("金额随心意给");
                break;
        }

        // A null coachId means no coach was chosen, so the system-assignment label is shown and
        // the level hidden.
        if (params.getCoachId() == null) {
            tvCoachName.setText("系统自动派单");
            tvCoachLevel.setVisibility(View.GONE);
        } else {
            sdvCoach.setImageURI(params.getCoachImage());
            tvCoachName.setText(params.getCoachName());
            tvCoachLevel.setText(params.getCoachLevelName());
            tvCoachLevel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message content is ignored. The page only moves on when payFlag is 0, meaning
     * createOrder was the last action. It opens the success page with orderId first, then clears
     * the shared booking state and closes this screen.
     */
    @Subscribe
    public void onEventMainThread(PayStatusMsg msg) {
        if (payFlag == 0) {
            jump(YK1v2PayOrderSuccessActivity.class, "id", orderId);
            YK1v2BpmController.getInstance().destroy();
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in processLogic.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the coupon picker result is handled. A null intent keeps the current coupon;
        // otherwise the returned couponId, which may be null, replaces it and the preview is
        // fetched again.
        if (requestCode == requestCouponCode) {
            if (data != null) {
                couponId = data.getStringExtra("couponId");
                orderAspx();
            }
        }
    }

    private void gotoPickCoupon() {
        Intent intent = new Intent(this, YK1v2SelectCouponActivity.class);
        // The current coupon is passed so the picker can show it as chosen.
        intent.putExtra("couponId", couponId);
        startActivityForResult(intent, requestCouponCode);
    }


    @OnClick({R.id.ll_ticket, R.id.sdv_ticket, R.id.tv_submit, R.id.ll_recharge_tip, R.id.rl_radio_yue, R.id.rl_radio_wx, R.id.rl_radio_ali})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ticket:
                gotoPickCoupon();

                break;
            case R.id.sdv_ticket:
                // payFlag is set to 1 before going to recharge so a payment message does not
                // navigate away meanwhile.
                payFlag = 1;
                jump(RechargeActivity.class);
                break;
            case R.id.tv_submit:
                // With too little balance the recharge pop is shown. With no preview yet the
                // preview is requested again instead of creating an order. Otherwise the order is
                // created.
                if (showRechargePop)
                    showRechargePop();
                else if (mPre1v1OrderInfo == null)
                    orderAspx();
                else {
                    // A price under 0.01 counts as free: a price of 0 with WeChat selected
                    // switches payType to 1, so createOrder asks for balance payment and no
                    // external payment starts.
                    if (mPre1v1OrderInfo.getActuallyPrice() < 0.01 && payType != 1) {//价格为0,选中余额支付
                        payType = 1;
                        initPayType();
                    }
                    createOrder();
                }
                break;
            case R.id.ll_recharge_tip:

                payFlag = 1;
                jump(RechargeActivity.class);
                break;

            case R.id.rl_radio_yue:
                payType = 1;
                initPayType();
                break;
            case R.id.rl_radio_wx:
                payType = 2;
                initPayType();
                break;
            case R.id.rl_radio_ali:
                payType = 3;
                initPayType();
                break;
        }
    }

    /**
     * 提交订单
     */
    private void createOrder() {
        // Rapid repeat taps return early, so only one create-order request goes out and payFlag is
        // left unchanged.
        if (DoubleClickHelper.isFastDoubleClick()) {
            return;
        }
        payFlag = 0;
        startLoading("加载中...");
        NetWork.createOrder1v2(createOrder, params, couponId, payType, this);
    }

    private CustomDialogPopWindow pop;

    /**
     * 弹出充值页面
     */
    private void showRechargePop() {
        // The pop is built once and reused, but its listener is set again on every call;
        // confirming opens RechargeActivity.
        payFlag = 1;
        if (pop == null)
            pop = new CustomDialogPopWindow(this, this, tvSubmit, "", "您的余额不足，请先去充值吧！", "去充值", "取消");

        pop.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                jump(RechargeActivity.class);
            }
        });
        pop.showPopwindow();
    }


    @Override
    public void onSuccess(int code, Object data) {
        // The loading indicator is stopped for every reply, including the balance request, which
        // never started it.
        stopLoading();
        switch (code) {
            case currentBalance:
                // initBalanceTextView reruns so showRechargePop follows the new balance.
                balance = (double) data;
                tvBalance.setText("¥ " + balance);
                initBalanceTextView();
                break;
            case createOrder:
                // The reply is cast by the current payType, so it must match the payType that
                // createOrder sent.
                switch (payType) {
                    case 2://微信
                        mWxPayBO = (WxPayBO) data;
                        orderId = mWxPayBO.getOrderId();
                        doWeChatPay();
                        break;
                    case 3://支付宝
                        mPayBO = (AliPayBO) data;
                        orderId = mPayBO.getOrderId();
                        doAliPay(mPayBO.getBody());
                        break;
                    default://余额支付
                        // Balance payment needs no outside step: the reply is the order id, and
                        // the posted success message reaches onEventMainThread, which opens the
                        // success page because payFlag is 0.
                        orderId = (String) data;
                        EventBus.getDefault().post(new PayStatusMsg("success"));

                        break;

                }
                break;

            case orderAspx1v2:

                mPre1v1OrderInfo = (Pre1v1OrderInfo) data;
                // Refreshes the price, coupon and balance rows from the new preview.
                initPreOrderInfo();
                break;

        }
    }

    private AliPayBO mPayBO;
    /**
     * what value that tags Alipay results sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * A Handler built with no arguments binds to the looper of the thread creating the activity,
     * so Alipay results are handled there and can update the UI.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TUtil.show("支付成功");
                        EventBus.getDefault().post(new PayStatusMsg("success"));
                    } else {
                        // Status 8000 only shows a pending toast and posts nothing, so the screen
                        // stays open.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            TUtil.show("支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            TUtil.show("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and its result
     * string is passed to mHandler inside a Message.
     */
    private void doAliPay(final String info) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(YK1v2OrderSubmitActivity.this);
                String result = alipay.pay(info, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a PayReq from the server's WxPayBO fields and sends it through App.api on a new
     * thread; the timestamp is local time in milliseconds as text.
     */
    private void doWeChatPay() {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq payReq = new PayReq();
                payReq.appId = mWxPayBO.getAppid();
                payReq.partnerId = mWxPayBO.getMch_id();
                payReq.prepayId = mWxPayBO.getPrepay_id();
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = mWxPayBO.getNonce_str();
                payReq.timeStamp = System.currentTimeMillis() + "";
                payReq.sign = mWxPayBO.getNonce_str();
                payReq.signType = mWxPayBO.getTrade_type();
                App.api.sendReq(payReq);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 当选择余额支付的时候，显示余额和总计费用
     */
    private void initBalanceTextView() {
        // For balance payment there are three cases. With no preview, placeholders are shown. A
        // price within the balance deducts it in full and totals 0.00. Otherwise showRechargePop
        // is set and the full price is shown; for example, a price of 80 against a balance of 50
        // makes submit open the recharge pop.
        if (payType == 1) {

            if (mPre1v1OrderInfo == null) {
                tvBalancePay.setText("¥_.__");
                tvTotalCost.setText("¥_.__");

                showRechargePop = false;
            } else if (mPre1v1OrderInfo.getActuallyPrice() <= balance) {

                tvBalancePay.setText("-¥ " + mPre1v1OrderInfo.getActuallyPrice());
                showRechargePop = false;
                tvTotalCost.setText("¥ " + "0.00");

            } else {

                tvBalancePay.setText("余额不足");
                showRechargePop = true;
                tvTotalCost.setText("¥ " + mPre1v1OrderInfo.getActuallyPrice());
            }
        } else {

            // For WeChat or Alipay nothing comes from the balance, and the total is the full price
            // once a preview exists.
            tvBalancePay.setText("-¥ " + "0.00");
            showRechargePop = false;
            tvTotalCost.setText(mPre1v1OrderInfo == null ? "¥_.__" : "¥ " + mPre1v1OrderInfo.getActuallyPrice());
        }
    }

    private void initPreOrderInfo() {


        sdvTicket.setImageURI(mPre1v1OrderInfo.getImgUrl());
        tvCoursePrice.setText("¥ " + mPre1v1OrderInfo.getTotalPrice());
        // With no usable coupons a grey label is shown; otherwise the count is shown in the main
        // color.
        if (mPre1v1OrderInfo.getCouponNum() == 0) {
            tvTicketSelector.setText("暂无可用优惠券");
            tvTicketSelector.setTextColor(getResources().getColor(R.color.text_third));
        } else {
            tvTicketSelector.setText(mPre1v1OrderInfo.getCouponNum() + "张可用优惠券");
            tvTicketSelector.setTextColor(getResources().getColor(R.color.main_color));
        }
        initBalanceTextView();

        //充值倍率赠送
        if (mPre1v1OrderInfo.getRechargeCombo() != null) {
            tvRechargeTip.setText(mPre1v1OrderInfo.getRechargeCombo());

            ViewGroup.LayoutParams layoutParams = tvRechargeTip.getLayoutParams();
            // Width is the text length times 10dp, so a 6-character offer gets a label 60dp wide
            // and 20dp high.
            layoutParams.width = mPre1v1OrderInfo.getRechargeCombo().length() * CommonUtil.dip2px(this, 10);//根据字符串长度设置宽度
            layoutParams.height = CommonUtil.dip2px(this, 20);
            tvRechargeTip.setLayoutParams(layoutParams);
        }

        //如果能解析为double型数字，那么就显示金额
        try {
            // Text that is not a number, or null, lands in the catch and is shown as the selector
            // text. Values below 0.01 hide the discount and show the selector again.
            double price = Double.valueOf(mPre1v1OrderInfo.getCouponPrice());
            if (price >= 0.01) {

                tvTicketEffect.setText("-¥ " + price);
                tvTicketEffect.setVisibility(View.VISIBLE);
                tvTicketSelector.setVisibility(View.GONE);
            } else {
                tvTicketEffect.setVisibility(View.GONE);
                tvTicketSelector.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            tvTicketSelector.setText(mPre1v1OrderInfo.getCouponPrice());
            tvTicketEffect.setVisibility(View.GONE);
            tvTicketSelector.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int code, String msg) {
        stopLoading();
        showToast(msg);
    }
}
