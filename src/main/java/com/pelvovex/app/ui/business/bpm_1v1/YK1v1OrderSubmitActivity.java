/*
 * Builds and submits a one-on-one course order. It fills the screen from the shared
 * YK1v1BpmController params, then asks the server for a price quote and the current balance. Every
 * server reply comes back through onSuccess or onError, keyed by the request-code constants.
 * payType, balance and mPre1v1OrderInfo feed initBalanceTextView, which sets showRechargePop. A
 * submit click reads that flag and either offers a recharge or creates the order. A PayStatusMsg
 * received while payFlag is 0 opens the success page and ends the flow.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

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

import butterknife.ButterKnife;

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
import com.pelvovex.app.ui.business.mine.balance.RechargeActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YK1v1OrderSubmitActivity extends BaseActivity implements DataListener {

    ImageView ivRadioWx;
    SimpleDraweeView sdvCoach;
    TextView tvSubmit;
    LinearLayout llTicket;
    SimpleDraweeView sdvTicket;
    ImageView ivRadioYue;
    RelativeLayout rlRadioYue;
    TextView tvRechargeTip;
    LinearLayout llRechargeTip;
    /**
     * Request codes passed as the type argument of NetWork calls and matched in onSuccess to tell
     * replies apart, so their values must stay distinct.
     */
    private final int currentBalance = 1;
    private final int orderAspx = 200;//返回订单页面的信息，费用，优惠券，余额等...
    private final int createOrder = 3;//下单
    /**
     * Starts as balance payment, so the first initPayType call selects the balance radio.
     */
    private int payType = 1;//1=余额支付  2=微信支付  3=支付宝支付

    /**
     * createOrder sets this to 0 and both recharge paths set it to 1, so a PayStatusMsg that
     * arrives after the user chose to recharge does not open the success page.
     */
    private int payFlag;//0：下单后支付成功跳转结果页，1：去充值
    private String orderId;
    /**
     * Refreshed on every onResume, including the return from RechargeActivity, and compared
     * against the quote's actual price.
     */
    private double balance;

    private YK1v1BpmParams params;
    private String couponId;
    private CustomDialogPopWindow pop;
    /**
     * Recomputed by initBalanceTextView; true only when balance payment is chosen and the actual
     * price exceeds the balance.
     */
    private boolean showRechargePop;
    /**
     * Stays null until the first orderAspx reply arrives; submit clicks are ignored while it is
     * null.
     */
    private Pre1v1OrderInfo mPre1v1OrderInfo;
    SimpleDraweeView sdvHotel;
    TextView tvHotelName;
    TextView tvAddressDetail;
    TextView tvCourseName;
    TextView tvCourseCatalog;
    TextView tvDate;
    TextView tvTime;
    TextView tvCoachName;
    TextView tvCoachLevel;
    TextView tvCoursePrice;
    TextView tvTicketSelector;
    TextView tvTicketEffect;
    TextView tvBalance;
    TextView tvBalancePay;
    TextView tvTotalCost;
    RelativeLayout rlRadioWx;
    ImageView ivRadioAli;
    RelativeLayout rlRadioAli;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yk_1v1_order_submit);
        setFullWindowStyle();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Params come from the controller singleton and must be read before any view or request
        // uses them.
        params = YK1v1BpmController.getInstance().getParams();

        couponId = params.getCouponId();

        // Binding must precede initDataToView, which writes into the bound views.
        ButterKnife.bind(this);
        // Registration happens before any order can be created, so a later PayStatusMsg is always
        // received.
        EventBus.getDefault().register(this);
        initDataToView();
        orderAspx();
        // The quote reply is asynchronous, so this first pass shows the placeholder amounts until
        // initPreOrderInfo runs.
        initPayType();
    }
    /**
     * Clears all three radio icons, then selects the one for payType. initBalanceTextView runs
     * first so showRechargePop matches the method; for example, switching from an underfunded
     * balance to WeChat clears the flag.
     */
    private void initPayType() {
        ivRadioWx.setSelected(false);
        ivRadioAli.setSelected(false);
        ivRadioYue.setSelected(false);
        initBalanceTextView();
        switch (payType) {
            case 1://余额支付
                ivRadioYue.setSelected(true);
                break;
            case 2://微信
                ivRadioWx.setSelected(true);
                showRechargePop = false;
                break;
            case 3://支付宝
                ivRadioAli.setSelected(true);
                showRechargePop = false;
                break;
        }
    }

    /**
     * Shows a loader and requests the quote with the current couponId. It runs at start and again
     * after each coupon pick; the loader is dismissed in onSuccess or onError.
     */
    private void orderAspx() {
        startLoading("加载中...");
        NetWork.orderAspx(orderAspx, params.getCourseId(), params.getHotelId(),couponId,params.getCoachId(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume too, so the balance is fetched on entry and again after each
        // return from another screen.
        currentBalance();
    }

    private void currentBalance() {
        NetWork.currentBalance(currentBalance, this);
    }

    private void initDataToView() {
        params = YK1v1BpmController.getInstance().getParams();
        sdvHotel.setImageURI(params.getHotelImage());
        tvHotelName.setText(params.getHotelName());
        tvAddressDetail.setText(params.getAddressDetail());
        tvCourseName.setText(params.getCourseName());
        tvCourseCatalog.setText(params.getCourseCatalog());
        tvDate.setText(params.getDate() + "  " + params.getWeek());
        tvTime.setText(params.getFullTime());
        // A null coach id means no coach was chosen: the name slot shows an auto-dispatch label
        // and the level is hidden.
        if(params.getCoachId() ==null){
            tvCoachName.setText("系统自动派单");
            tvCoachLevel.setVisibility(View.GONE);
        }else{
            sdvCoach.setImageURI(params.getCoachHeadImage());
            tvCoachName.setText(params.getCoachName());
            tvCoachLevel.setText(params.getCoachLevelName());
            tvCoachLevel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 支付成功后跳转到支付结果界面
     *
     * @param message
     */
    @Subscribe
    public void onEventMainThread(PayStatusMsg message) {
        // Navigates only for a PayStatusMsg that follows createOrder. It then clears the
        // controller's flow state and closes this screen.
        if (payFlag == 0) {
            jump(YKPayOrderSuccessActivity.class, "id", orderId);
            YK1v1BpmController.getInstance().destroy();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A null result, for example after pressing back, keeps the old coupon. Otherwise the
            // picked coupon id replaces it and the quote is reloaded.
            case requestCouponCode:
                if (data != null) {
                    couponId = data.getStringExtra("couponId");
                    orderAspx();
                }
                break;
        }
    }

    /**
     * 去选择优惠券
     */
    private void gotoPickCoupon() {
        Intent intent = new Intent(this, YK1v1SelectCouponActivity.class);
        // Passes the current coupon so the picker can show which one is selected.
        intent.putExtra("couponId", couponId);
        startActivityForResult(intent, requestCouponCode);
    }

public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sdv_ticket:
            // The ticket image and the recharge tip both lead to recharging and mark payFlag as 1.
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
            case R.id.tv_submit:
                // True only for balance payment with too little balance, so the order is not
                // created.
                if (showRechargePop) {
                    showRechargePop();
                } else {
                    if (mPre1v1OrderInfo == null) {
                        break;
                    }
                    // An order whose actual price is below 0.01, for example 0.00 after a coupon,
                    // is always sent as a balance payment whatever method was picked. initPayType
                    // updates the radios to match.
                    if (mPre1v1OrderInfo.getActuallyPrice() < 0.01 && payType != 1) {
                        payType = 1;
                        initPayType();
                    }
                    createOrder();
                }
                break;
            case R.id.ll_ticket:
                gotoPickCoupon();
                break;
        }
    }

    /**
     * 结算
     */
    private void createOrder() {
        // A second tap that DoubleClickHelper reports as too fast is dropped, so only one order
        // request goes out.
        if (DoubleClickHelper.isFastDoubleClick()) {
            return;
        }
        payFlag = 0;
        startLoading("加载中...");
        NetWork.createOrder(createOrder, params,couponId, payType, this);
    }

    /**
     * 显示充值弹窗
     */
    private void showRechargePop() {
        payFlag = 1;
        // The popup is created once and reused; its listener is set again on every show.
        if (pop == null) {
            pop = new CustomDialogPopWindow(this, this, tvSubmit, "", "您的余额不足，请先去充值吧！", "去充值", "取消");
        }
        pop.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                jump(RechargeActivity.class);
            }
        });
        pop.showPopwindow();
    }

    @Override
    public void onSuccess(int type, Object object) {
        // Runs for every reply, including balance refreshes that never started a loader.
        stopLoading();
        switch (type) {
            case currentBalance:
                balance = (Double) object;
                tvBalance.setText("¥ " + balance);
                initBalanceTextView();
                break;
            case orderAspx:
                mPre1v1OrderInfo = (Pre1v1OrderInfo) object;
                initPreOrderInfo();
                break;
            case createOrder:
                // The reply's type depends on payType: a plain order id for balance, a WxPayBO for
                // WeChat, or an AliPayBO for Alipay.
                switch (payType) {
                    case 1:
                        orderId = (String) object;
                        // Balance payment completes on the server, so the success event is posted
                        // right away. With payFlag at 0, it leads to the success page.
                        EventBus.getDefault().post(new PayStatusMsg("success"));
                        break;
                    case 2:
                        mWxPayBO = (WxPayBO) object;
                        orderId = mWxPayBO.getOrderId();
                        doWeChatPay();
                        break;
                    case 3:
                        mPayBO = (AliPayBO) object;
                        orderId = mPayBO.getOrderId();
                        doAliPay(mPayBO.getBody());
                        break;
                }
                break;
        }
    }

    /**
     * Held in a field so the WeChat runnable can read the server's payment fields.
     */
    private WxPayBO mWxPayBO;

    /**
     * 调起微信
     */
    private void doWeChatPay() {
        // Copies the server's prepay fields into a PayReq, with the current time in milliseconds
        // as the timestamp, and sends it through App.api on a new thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = mWxPayBO.getAppid();
                req.partnerId = mWxPayBO.getMch_id();
                req.prepayId = mWxPayBO.getPrepay_id();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = mWxPayBO.getNonce_str();
                req.timeStamp = System.currentTimeMillis() + "";
                req.sign = mWxPayBO.getNonce_str();
                req.signType = mWxPayBO.getTrade_type();
                App.api.sendReq(req);
            }
        };
        new Thread(payRunnable).start();
    }

    private void initBalanceTextView() {

        // Example with an actual price of 50.0: a balance of 80.0 shows "-¥ 50.0" paid from
        // balance and a total of ¥ 0.00. A balance of 30.0 shows the insufficient-balance text,
        // sets showRechargePop and shows a total of ¥ 50.0.
        if(payType==1){
            if(mPre1v1OrderInfo==null){
                tvBalancePay.setText("¥_.__");
                tvTotalCost.setText("¥_.__");
                showRechargePop = false;
            }else if ( mPre1v1OrderInfo.getActuallyPrice()<=balance){
                tvBalancePay.setText("-¥ " +  mPre1v1OrderInfo.getActuallyPrice());
                showRechargePop = false;
                tvTotalCost.setText("¥ 0.00");
            }else{
                tvBalancePay.setText("余额不足");
                showRechargePop = true;
                tvTotalCost.setText("¥ " + mPre1v1OrderInfo.getActuallyPrice());
            }
        }else{
            // Balance is not used here, so the deduction shows zero and the whole actual price is
            // the total.
            tvBalancePay.setText("-¥ 0.00");
            showRechargePop = false;
            if (mPre1v1OrderInfo == null) {
                tvTotalCost.setText("¥_.__");
            } else {
                tvTotalCost.setText("¥ " +     mPre1v1OrderInfo.getActuallyPrice());
            }
        }


    }

    private void initPreOrderInfo() {

        // Fills the ticket image and course price from the quote, then recomputes the payment
        // lines now that a price is known.
        sdvTicket.setImageURI(mPre1v1OrderInfo.getImgUrl());
        tvCoursePrice.setText("¥ " + mPre1v1OrderInfo.getTotalPrice());
        //优惠券
        if (mPre1v1OrderInfo.getCouponNum() == 0) {
            tvTicketSelector.setText("暂无可用优惠券");
            tvTicketSelector.setTextColor(getResources().getColor(R.color.text_third));
        } else {
            tvTicketSelector.setText(mPre1v1OrderInfo.getCouponNum() + "张可用优惠券");
            tvTicketSelector.setTextColor(getResources().getColor(R.color.main_color));
        }

        initBalanceTextView();

        //充值套餐
        if (mPre1v1OrderInfo.getRechargeCombo() != null) {
            tvRechargeTip.setText(mPre1v1OrderInfo.getRechargeCombo());
            ViewGroup.LayoutParams params = tvRechargeTip.getLayoutParams();
            // The tip's width is sized by character count at 10dp each; for example, 8 characters
            // give a width of 80dp and a height of 20dp.
            params.width = mPre1v1OrderInfo.getRechargeCombo().length() * CommonUtil.dip2px(this, 10);
            params.height = CommonUtil.dip2px(this, 20);
            tvRechargeTip.setLayoutParams(params);
        }

        //优惠券价格
        try {
            // A parsed coupon price of at least 0.01 shows as a deduction and hides the selector.
            // A value that fails to parse, including null, falls to the catch, which shows the raw
            // string in the selector.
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

    /**
     * Used both when opening the coupon picker and when matching its result in onActivityResult.
     */
    private final int requestCouponCode = 9;

    @Override
    public void onError(int type, String message) {
        // Any failed request, quote, balance or order, ends the loader and shows the server
        // message.
        stopLoading();
        showToast(message);
    }

    /**
     * Created with the activity on the main thread, so the Alipay result, sent from a worker
     * thread, is handled on the main thread.
     */
    private Handler mHandler = new Handler() {

        @Override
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
                        // A pending status only shows a toast. No PayStatusMsg is posted, so the
                        // screen stays open.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            TUtil.show("支付结果确认中");
                        } else {
                            TUtil.show("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private AliPayBO mPayBO;
    /**
     * The message code that marks an Alipay result in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 调起支付宝
     */
    private void doAliPay(final String orderInfo) {
        // PayTask.pay runs on its own thread. The result string is passed through mHandler so that
        // parsing and toasts happen on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(YK1v1OrderSubmitActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
