/*
 * Shows the order confirmation screen for a 1v2 match course and takes the user through payment.
 * It reads a Course1v2MatchBO from the intent, copies its site, coach, course and time into the
 * shared YK1v2BpmController params, and fills the views. It then requests a price preview and the
 * current balance through NetWork, with this activity as the DataListener, and onSuccess routes
 * each reply by its request code. Picking a coupon or editing the red packet updates couponId or
 * extraPrice and requests the preview again. Submitting creates the order for the chosen payType:
 * balance payment posts PayStatusMsg at once, WeChat and Alipay run their SDKs on worker threads,
 * and a PayStatusMsg seen while payFlag is 0 opens the success page.
 */
package com.pelvovex.app.ui.business.bpm_1v2.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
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
import com.pelvovex.app.bean.Course1v2MatchBO;
import com.pelvovex.app.bean.Pre1v1OrderInfo;
import com.pelvovex.app.bean.WxPayBO;
import com.pelvovex.app.entity.PayResult;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.DoubleClickHelper;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.message.PayStatusMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.bpm_1v2.YK1v2BpmEvent;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2PayOrderSuccessActivity;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2SelectCouponActivity;
import com.pelvovex.app.ui.business.mine.balance.RechargeActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.pelvovex.app.widget.pop.YK1v2AddRedBagMatchPopWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YK1v2MatchSubmitOrderActivity extends BaseActivity implements DataListener{
    @BindView(R.id.sdv_hotel)
    SimpleDraweeView sdvHotel;
    @BindView(R.id.tv_hotelName)
    TextView tvHotelName;
    @BindView(R.id.tv_courseName)
    TextView tvCourseName;
    @BindView(R.id.tv_redBag)
    TextView tvRedBag;
    @BindView(R.id.tv_courseCatalog)
    TextView tvCourseCatalog;
    @BindView(R.id.tv_ticketEffect)
    TextView tvTicketEffect;
    @BindView(R.id.sdv_coach)
    SimpleDraweeView sdvCoach;
    @BindView(R.id.tv_coachName)
    TextView tvCoachName;
    @BindView(R.id.tv_coachLevel)
    TextView tvCoachLevel;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_coursePrice)
    TextView tvCoursePrice;
    @BindView(R.id.tv_rechargeTip)
    TextView tvRechargeTip;

    @BindView(R.id.rl_radio_yue)
    RelativeLayout rlRadioYue;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_recharge_tip)
    LinearLayout llRechargeTip;
    @BindView(R.id.tv_balancePay)
    TextView tvBalancePay;
    @BindView(R.id.iv_radio_yue)
    ImageView ivRadioYue;
    @BindView(R.id.rl_radio_wx)
    RelativeLayout rlRadioWx;
    @BindView(R.id.iv_radio_wx)
    ImageView ivRadioWx;
    @BindView(R.id.rl_radio_ali)
    RelativeLayout rlRadioAli;
    @BindView(R.id.iv_radio_ali)
    ImageView ivRadioAli;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_addressDetail)
    TextView tvAddressDetail;
    @BindView(R.id.sdv_ticket)
    SimpleDraweeView sdvTicket;
    @BindView(R.id.tv_ticketSelector)
    TextView tvTicketSelector;
    @BindView(R.id.ll_ticket)
    LinearLayout llTicket;
    @BindView(R.id.tv_totalCost)
    TextView tvTotalCost;
    @BindView(R.id.tv_redBagTip)
    TextView tvRedBagTip;
    @BindView(R.id.cv_redBag)
    CardView cv_redBag;
    @BindView(R.id.ll_redBag)
    LinearLayout llRedBag;
    @BindView(R.id.tv_redBagReceive)
    TextView tv_redBagReceive;
    @BindView(R.id.tv_payMoneyAndRate)
    TextView tvPayMoneyAndRate;



    /**
     * Request codes passed to NetWork and matched again in onSuccess; each must stay distinct so
     * that replies are not mistaken for one another.
     */
    private final int currentBalance = 1;
    private final int orderAspx1v2 = 200;
    private final int createOrder = 3;
    /**
     * Starts as 1, balance payment, which is the radio processLogic selects first.
     */
    private int payType = 1;
    /**
     * 选择优惠券
     */
    private final int requestCouponCode = 9;
    private String orderId; //提交的订单 跳转支付成功页时需要

    /**
     * Filled only by the currentBalance reply; until then it is 0.0, so any positive price counts
     * as more than the balance.
     */
    private double balance;
    /**
     * Stays null until the first preview reply; initBalanceTextView shows placeholder prices while
     * it is null.
     */
    private Pre1v1OrderInfo mPre1v1OrderInfo;
    /**
     * 是否显示充值dialog
     */
    private boolean showRechargePop;
    private CustomDialogPopWindow pop;
    private String couponId;
    private int payFlag;//1=去充值 不跳转成功页 0=提交订单 支付成功后跳转成功页
    private Course1v2MatchBO params;
    private YK1v2BpmParams yk1v2BpmParams;
    private YK1v2AddRedBagMatchPopWindow mYK1v2AddRedBagMatchPopWindow;//点击添加红包弹出窗
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yk_1v2_match_submit_order);
        setFullWindowStyle();
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The "data" extra must be present, because convertObject and every later step dereference
        // params.
        params = (Course1v2MatchBO) getIntent().getSerializableExtra("data");
        convertObject();
        // Registered before any request goes out and unregistered in onDestroy, so both
        // PayStatusMsg and YK1v2BpmEvent reach this screen only while it exists.
        EventBus.getDefault().register(this);
        // initDataToView must run before orderAspx, because setRedBag sets the extraPrice that the
        // preview request sends.
        initDataToView();
        orderAspx();
        // Runs while mPre1v1OrderInfo is still null, so the balance and total lines start as
        // placeholders until the preview arrives.
        initPayType();
    }

    private void convertObject() {
        // Writes into the shared controller params; both onDestroy and the payment success path
        // call destroy() on that controller.
        yk1v2BpmParams = YK1v2BpmController.getInstance().getParams();
        yk1v2BpmParams.setSiteId(params.getSiteId());
        yk1v2BpmParams.setCoachId(params.getCoachId());
        yk1v2BpmParams.setCourseId(params.getCourseId());
        yk1v2BpmParams.setTime(params.getTime());
    }

    @Subscribe
    public void onEventMainThread(YK1v2BpmEvent yk1v2BpmEvent) {
        // Any YK1v2BpmEvent closes this screen, whatever the event carries.
        finish();
    }

    /**
     * 1=余额支付 2=微信支付 3=支付宝支付
     */
    private void initPayType() {
        // All three radios are cleared first so that exactly one ends up selected; an unknown
        // payType selects the balance radio but leaves payType itself unchanged.
        ivRadioWx.setSelected(false);
        ivRadioAli.setSelected(false);
        ivRadioYue.setSelected(false);
        // Recomputes showRechargePop for the new pay type before the switch; the WeChat and Alipay
        // cases then set it to false a second time.
        initBalanceTextView();
        switch (payType) {
            case 1:
                ivRadioYue.setSelected(true);
                break;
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
     * 获取课程明细
     */
    private void orderAspx() {
        startLoading("加载中...");
        // couponId is null until a coupon has been picked; the reply comes back to onSuccess under
        // orderAspx1v2, and both onSuccess and onError end the loading spinner.
        NetWork.commissionedOrderAspx1v2(orderAspx1v2, params.getId(), couponId,params.getExtraPrice(),this);
    }

    @Override
    protected void onResume() {
        // Fetching the balance on every resume refreshes the balance and the recharge prompt when
        // the user comes back from RechargeActivity.
        super.onResume();
        currentBalance();
    }

    /**
     * 当前余额
     */
    private void currentBalance() {
        NetWork.currentBalance(currentBalance, this);
    }

    private void setRedBag() {
        // Both prices must be numeric strings. Example: opposite price "30" and course price "120"
        // give 30/120*100 = 25, shown as "¥30.0 (25%)"; the int cast truncates, so 33.3 shows as
        // 33.
        double v1 = Double.valueOf(params.getOppositePrice());
        int v = (int) ((v1 / Double.valueOf(params.getCoursePrice())) * 100);
        tvPayMoneyAndRate.setText("¥" + v1 + " (" + v + "%)");

        tvRedBagTip.setText("给Ta红包");
        // Flags "0" and "1" reset extraPrice to "0", and "1" also shows the red packet card with
        // its amount. Flag "2" with a non-zero amount fixes extraPrice to that amount and removes
        // the click listener on tvRedBag. Any other flag leaves extraPrice as it was received.
        switch (params.getRedPacketFlag()) {
            case "0":
                tvRedBag.setText("添加");
                params.setExtraPrice("0");
                break;
            case "1":
                tvRedBag.setText("添加");
                tv_redBagReceive.setText("¥" + params.getRedPacketPrice());
                cv_redBag.setVisibility(View.VISIBLE);
                params.setExtraPrice("0");
                break;
            case "2":
                // Both "0" and "0.00" parse to exactly 0.0, so either one shows the prompt text
                // instead of an amount.
                if (Double.valueOf(params.getRedPacketPrice()) == 0.00) { //如果为0
                    tvRedBag.setText("对方需要红包");
                } else {
                    tvRedBag.setText("¥" + params.getRedPacketPrice());
                    tvRedBag.setTextColor(getResources().getColor(R.color.text_second));
                    params.setExtraPrice(params.getRedPacketPrice());
                    tvRedBag.setOnClickListener(null);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 初始化页面数据
     */
    private void initDataToView() {
        sdvHotel.setImageURI(params.getSiteUrl());
        tvHotelName.setText(params.getGymName());
        tvAddressDetail.setText(params.getSiteDetailed());
        tvCourseName.setText(params.getClassName());
        tvDate.setText(params.getTime());
        setRedBag();
        // A null coachId shows the auto-dispatch label, hides the grade and leaves the coach image
        // unset.
        if (params.getCoachId() == null) {//系统自动派单
            tvCoachName.setText("系统自动派单");
            tvCoachLevel.setVisibility(View.GONE);
        } else {
            sdvCoach.setImageURI(params.getCoachImgUrl());
            tvCoachName.setText(params.getCoachName());
            tvCoachLevel.setText(params.getCoachGrade());
            tvCoachLevel.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 支付成功后自动跳转到完结页面
     *
     * @param payStatusMsg
     */
    @Subscribe
    public void onEventMainThread(PayStatusMsg payStatusMsg) {
        // payFlag is 0 only after createOrder and stays 1 after any jump to recharge, so a
        // PayStatusMsg from a recharge payment does not open the success page.
        if (payFlag == 0) {
            jump(YK1v2PayOrderSuccessActivity.class, "id", orderId);
            // Clears the shared params before finishing; onDestroy calls destroy() again
            // afterwards.
            YK1v2BpmController.getInstance().destroy();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YK1v2BpmController.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // resultCode is not checked, so any return that carries data replaces couponId, with
            // null if the extra is absent, and requests the preview again.
            case requestCouponCode:
                if (data != null) {
                    couponId = data.getStringExtra("couponId");
                    orderAspx();//刷新数据
                }
                break;
            default:
                break;
        }
    }

    private void gotoPickCoupon() {
        Intent intent = new Intent(this, YK1v2SelectCouponActivity.class);
        // Passes the current couponId under the same key that onActivityResult reads back.
        intent.putExtra("couponId", couponId);
        startActivityForResult(intent, requestCouponCode);
    }

    /**
     * 添加红包
     */
    private void addRedBag() {
        // The popup is built once, using the extraPrice in effect at that moment; later openings
        // reuse it. A missing or non-numeric extraPrice leaves the starting amount at 0.0.
        if (mYK1v2AddRedBagMatchPopWindow == null) {
            double redPrice = 0.0;
            try {
                redPrice = Double.valueOf(params.getExtraPrice());
            } catch (Exception e) {
            }
            mYK1v2AddRedBagMatchPopWindow = new YK1v2AddRedBagMatchPopWindow(this, this, tvRedBag, redPrice);
        }
        mYK1v2AddRedBagMatchPopWindow.showPopwindow();
    }

    public void doAfterRedBagChange(double redPrice) {
        // Stores the amount both as extraPrice, which the preview and the order send, and as
        // redPacketPrice, which createOrder checks. For example, 5 becomes "5.0".
        params.setExtraPrice(redPrice + "");
        params.setRedPacketPrice(redPrice + "");
        tvRedBag.setText("¥" + redPrice);
        orderAspx();//刷新数据
    }

    @OnClick({R.id.ll_recharge_tip, R.id.tv_submit, R.id.rl_radio_yue, R.id.rl_radio_wx, R.id.rl_radio_ali, R.id.ll_ticket, R.id.sdv_ticket, R.id.ll_redBag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // showRechargePop is true only when balance payment is selected and the previewed
                // price is above the balance.
                if (showRechargePop) {
                    showRechargePop();
                } else {
                    // When the price is below 0.01 and WeChat or Alipay is selected, the code
                    // switches to balance payment, so no external payment is started for a zero
                    // amount. createOrder still runs afterwards, even if initPayType has just
                    // turned showRechargePop on.
                    if (mPre1v1OrderInfo != null && mPre1v1OrderInfo.getActuallyPrice() < 0.01 && payType != 1) {
                        payType = 1;
                        initPayType();
                    }
                    createOrder();
                }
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
            case R.id.ll_ticket:
                gotoPickCoupon();
                break;
            case R.id.ll_redBag:
                addRedBag();
                break;
            case R.id.ll_recharge_tip: //跳去充值
                // Setting payFlag to 1 keeps a later PayStatusMsg from opening the order success
                // page.
                payFlag = 1;
                jump(RechargeActivity.class);
                break;
            case R.id.sdv_ticket: //跳去充值
                payFlag = 1;
                jump(RechargeActivity.class);
                break;
        }
    }

    /**
     * 提交订单成功后跳转到 支付成功页面
     */
    private void createOrder() {
        // A fast second tap returns silently, without sending a second order request.
        if (DoubleClickHelper.isFastDoubleClick()) {
            return;
        }
        // Flag "2" requires at least 1 yuan, so "0.5" is rejected here before any request goes
        // out.
        if ("2".equalsIgnoreCase(params.getRedPacketFlag()) && Double.valueOf(params.getRedPacketPrice()) < 1) {
            TUtil.show("对方需要红包，金额不能低于1元");
            return;
        }

        // Set before the request, so the PayStatusMsg that follows a successful payment opens the
        // success page.
        payFlag = 0;
        startLoading("加载中...");
        // Sends the whole params object, including the current extraPrice, together with couponId
        // and payType.
        NetWork.commissionedCreateOrder1v2(createOrder, params, couponId, payType, this);
    }


    /**
     * 跳转充值 提示框
     */
    private void showRechargePop() {
        // Marks this path as recharging, so a payment that finishes in RechargeActivity does not
        // open the order success page.
        payFlag = 1;
        if (pop == null) {
            pop = new CustomDialogPopWindow(this, this, tvSubmit, "", "您的余额不足，请先去充值吧！", "去充值", "取消");
        }
        // The listener is set again on each show; the popup instance itself is reused.
        pop.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                jump(RechargeActivity.class);
            }
        });
        pop.showPopwindow();
    }

    /**
     * 统一请求结果
     *
     * @param requestCode
     * @param result
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        // stopLoading runs for every reply, including the balance request, which starts no
        // spinner.
        stopLoading();
        switch (requestCode) {
            case currentBalance:
                // The shape of result depends on the request code: a Double for the balance,
                // Pre1v1OrderInfo for the preview, and a payType-specific object for the order.
                balance = (Double) result;
                tvBalance.setText("¥ " + balance);
                // Recomputes the balance and total lines, so they are correct whichever of the
                // balance and preview replies arrives last.
                initBalanceTextView();
                break;
            case orderAspx1v2:
                mPre1v1OrderInfo = (Pre1v1OrderInfo) result;
                initPreOrderInfo();
                break;
            case createOrder:
                // payType is read when the reply arrives, so each cast below assumes payType still
                // matches the value that was sent with the order.
                switch (payType) {
                    case 2: //微信支付
                        mWxPayBO = (WxPayBO) result;
                        orderId = mWxPayBO.getOrderId();
                        doWeChatPay();
                        break;
                    case 3: //支付宝支付
                        mPayBO = (AliPayBO) result;
                        orderId = mPayBO.getOrderId();
                        doAliPay(mPayBO.getBody());
                        break;
                    default:
                        // Balance payment returns only the order id string; posting PayStatusMsg
                        // sends it through the same success path that Alipay uses.
                        orderId = (String) result;//余额支付
                        //走成功后统一流程
                        EventBus.getDefault().post(new PayStatusMsg("success"));
                        break;
                }
                break;
            default:
                break;
        }
    }


    private WxPayBO mWxPayBO;

    /**
     * 微信支付
     */
    private void doWeChatPay() {
        // Builds the PayReq from mWxPayBO and sends it through App.api on a new thread; the
        // timestamp is the current time in milliseconds as a string. This method posts no
        // PayStatusMsg itself.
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

        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    /**
     * 更新余额栏目
     */
    private void initBalanceTextView() {
        // Example with a price of 80: a balance of 100 shows "-¥ 80.0" and a total of "¥ 0.00"
        // with no prompt; a balance of 50 shows the insufficient-balance text, sets the prompt
        // flag and totals "¥ 80.0".
        if (payType == 1) {
            if (mPre1v1OrderInfo == null) {
                tvBalancePay.setText("¥_.__");
                tvTotalCost.setText("¥_.__");
                showRechargePop = false;
            } else if (mPre1v1OrderInfo.getActuallyPrice() <= balance) {//余额
                tvBalancePay.setText("-¥ " + mPre1v1OrderInfo.getActuallyPrice());
                showRechargePop = false;
                tvTotalCost.setText("¥ 0.00");
            } else {
                tvBalancePay.setText("余额不足");
                showRechargePop = true;
                tvTotalCost.setText("¥ " + mPre1v1OrderInfo.getActuallyPrice());
            }
        } else {
            // Non-balance payment takes nothing from the balance and never triggers the recharge
            // prompt.
            tvBalancePay.setText("-¥ 0.00");
            showRechargePop = false;
            if (mPre1v1OrderInfo == null) {
                tvTotalCost.setText("¥_.__");
            } else {
                tvTotalCost.setText("¥ " + mPre1v1OrderInfo.getActuallyPrice());
            }
        }
    }

    /**
     * 更新课程实际支付栏目
     */
    private void initPreOrderInfo() {
        // Called only after a preview reply has been stored, so mPre1v1OrderInfo is not null here.
        sdvTicket.setImageURI(mPre1v1OrderInfo.getImgUrl());
        tvCoursePrice.setText("¥ " + mPre1v1OrderInfo.getTotalPrice());
        if (mPre1v1OrderInfo.getCouponNum() == 0) {
            tvTicketSelector.setText("暂无可用优惠券");
            tvTicketSelector.setTextColor(getResources().getColor(R.color.text_third));
        } else {
            tvTicketSelector.setText(mPre1v1OrderInfo.getCouponNum() + "张可用优惠券");
            tvTicketSelector.setTextColor(getResources().getColor(R.color.main_color));
        }
        // Runs again after each preview, because a coupon or red packet change alters the actual
        // price compared against the balance.
        initBalanceTextView();
        if (mPre1v1OrderInfo.getRechargeCombo() != null) {
            tvRechargeTip.setText(mPre1v1OrderInfo.getRechargeCombo());
            ViewGroup.LayoutParams layoutParams = tvRechargeTip.getLayoutParams();
            // Sizes the tip at 10dp per character and 20dp high; a 6-character combo text gets a
            // 60dp width.
            layoutParams.width = mPre1v1OrderInfo.getRechargeCombo().length() * CommonUtil.dip2px(this, 10.0F);
            layoutParams.height = CommonUtil.dip2px(this, 20.0F);
            tvRechargeTip.setLayoutParams(layoutParams);
        }
        try {
            double couponPrice = Double.valueOf(mPre1v1OrderInfo.getCouponPrice());

            // A discount of at least 0.01 replaces the coupon count with the amount; smaller
            // values leave both views as they were set above.
            if (couponPrice >= 0.01) {
                tvTicketEffect.setText("-¥ " + couponPrice);
                tvTicketEffect.setVisibility(View.VISIBLE);
                tvTicketSelector.setVisibility(View.GONE);
            }
        } catch (Exception e) {//优惠金额不是数字时直接显示原文
            tvTicketSelector.setText(mPre1v1OrderInfo.getCouponPrice());
            tvTicketEffect.setVisibility(View.GONE);
            tvTicketSelector.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求发生错误
     *
     * @param requestCode
     * @param errorMsg
     */
    @Override
    public void onError(int requestCode, String errorMsg) {
        // Leaves payFlag, couponId and the pay type unchanged, so the user can simply retry.
        stopLoading();
        showToast(errorMsg);
    }

    private AliPayBO mPayBO;
    /**
     * Marks messages coming from doAliPay, so handleMessage can tell the Alipay result apart.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only this branch posts PayStatusMsg; the other branches show a toast and
                        // leave the user on this screen.
                        TUtil.show("支付成功");
                        //通过通道支付成功 进入成功页面
                        EventBus.getDefault().post(new PayStatusMsg("success"));
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            TUtil.show("支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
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
     * 支付宝支付
     *
     * @param orderInfo
     */
    private void doAliPay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a worker thread and hands
        // its result string back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(YK1v2MatchSubmitOrderActivity.this);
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
