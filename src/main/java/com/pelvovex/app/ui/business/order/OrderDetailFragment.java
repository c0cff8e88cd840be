/*
 * Shows the details of one booked course order and lets the user act on it. initView binds the
 * views and wires the clicks. processLogic reads the signed-in user, starts location updates and
 * subscribes to EventBus. The order arrives as a BurningOrderBean event and the position as an
 * AMapLocation event, in either order; both handlers end in measureDistance, which fills the
 * distance only once both are present. setDataToView fills the common fields, then branches on
 * order type and status to choose which sections, countdowns, partner and red-packet panels
 * appear, while clicks use the contact values it stores.
 */
package com.pelvovex.app.ui.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.bpm_1v2.order.YK1v2MatchPartnerListActivity;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.ui.business.hotel.HotelActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.ContactPermissionUtil;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.util.OrderTimeCount;
import com.pelvovex.app.widget.pop.CourseStudentCancelOf1v1PopWindow;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.pelvovex.app.widget.pop.MoneySelectPopWindow;
import com.pelvovex.app.widget.pop.SharePopWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderDetailFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_gymName;
    private TextView tv_orderNum;
    private TextView tv_courseTime;
    private TextView tv_duringTime;
    private TextView tv_courseName;
    private TextView tv_yuyueName;
    private ImageView iv_coach_sex;
    private TextView tv_order_remarks;
    private TextView tv_gymAddress;
    private TextView tv_distance;
    private TextView tv_nickName;
    private TextView tv_userType;
    private SimpleDraweeView mSimpleDraweeView;
    private TextView tv_orderTime, tv_payTime, tv_function, tv_payType, tv_totalCost, tv_discountCost;
    private TextView tv_balance, tv_realCost, tv_cancelCost, tv_cancelTime;
    private LinearLayout ll_order_remarks, ll_time_redBag, ll_button, ll_share, ll_addFee, ll_cancel_cost;
    private LinearLayout ll_partner, ll_bottom, ll_refuse, ll_1v2_match, ll_joinList, ll_redBag, ll_giveRedBag;
    private ImageView iv_phone, iv_call, iv_msg, iv_partner_msg, iv_partner_sex;
    private SimpleDraweeView sdv_partner;
    private TextView tv_partnerName, tv_1v2_tip, tv_joinTip, tv_redBag, tv_redBagReceive, tv_redBagTip;
    private TextView tv_time_unit1, tv_time_unit2, tv_time_unit3, tv_shalou_hour, tv_shalou_minue, tv_shalou_second;
    private TextView tv_label, tv_addFee, tv_other, tv_cancel_tip, tv_refuse, tv_totalTip, tv_giveRedBag;
    /**
     * The signed-in user; its id is compared with the order's student, friend and canceller ids to
     * decide which side of a 1v2 order is viewing.
     */
    private BurningUserBO mBurningUserBO;
    /**
     * Set only by the order event and null until then; rendering and most click paths read it.
     */
    private BurningOrderBean mBurningOrderBean;
    private LinearLayout mLinearLayout, ll_cancel, ll_tip;
    private RelativeLayout mRelativeLayout;
    private CardView cv_redBag;
    /**
     * Filled by setDataToView from either the student or the coach side of the order, and used by
     * the call and chat buttons; gymPhone comes from the order's gym.
     */
    private String name, gymPhone, targetPhone, targetId;
    /**
     * Set from the first non-null location fix; measureDistance does nothing until it is present.
     */
    private LatLng myLocation;
    /**
     * Countdown for 1v2 orders; at most one runs, since a new one cancels the old and onDestroy
     * cancels the last.
     */
    private OrderTimeCount mOrderTimeCount;

    /**
     * Only finds views and wires clicks, since no order data exists yet. The partner chat icon and
     * the join list get their listeners later, and only when setPartnerInfo or setMatcherInfo
     * shows them.
     */
    @Override
    protected void initView(Bundle args) {
        setContentView(R.layout.fragment_order_detail);
        tv_cancel_tip = getViewById(R.id.tv_cancel_tip);
        tv_refuse = getViewById(R.id.tv_refuse);
        ll_refuse = getViewById(R.id.ll_refuse);
        tv_totalTip = getViewById(R.id.tv_totalTip);
        tv_giveRedBag = getViewById(R.id.tv_giveRedBag);
        iv_partner_sex = getViewById(R.id.iv_partner_sex);
        ll_giveRedBag = getViewById(R.id.ll_giveRedBag);
        tv_redBagTip = getViewById(R.id.tv_redBagTip);
        ll_redBag = getViewById(R.id.ll_redBag);
        tv_1v2_tip = getViewById(R.id.tv_1v2_tip);
        cv_redBag = getViewById(R.id.cv_redBag);
        iv_partner_msg = getViewById(R.id.iv_partner_msg);
        tv_redBagReceive = getViewById(R.id.tv_redBagReceive);
        tv_partnerName = getViewById(R.id.tv_partnerName);
        sdv_partner = getViewById(R.id.sdv_partner);
        mRelativeLayout = getViewById(R.id.mRelativeLayout);
        iv_coach_sex = getViewById(R.id.iv_coach_sex);
        ll_1v2_match = getViewById(R.id.ll_1v2_match);
        ll_partner = getViewById(R.id.ll_partner);
        ll_time_redBag = getViewById(R.id.ll_time_redBag);
        ll_joinList = getViewById(R.id.ll_joinList);
        tv_redBag = getViewById(R.id.tv_redBag);
        tv_joinTip = getViewById(R.id.tv_joinTip);
        tv_time_unit1 = getViewById(R.id.tv_time_unit1);
        tv_time_unit2 = getViewById(R.id.tv_time_unit2);
        tv_time_unit3 = getViewById(R.id.tv_time_unit3);
        tv_shalou_hour = getViewById(R.id.tv_shalou_hour);
        tv_shalou_minue = getViewById(R.id.tv_shalou_minue);
        tv_shalou_second = getViewById(R.id.tv_shalou_second);
        tv_orderTime = getViewById(R.id.tv_orderTime);
        tv_payTime = getViewById(R.id.tv_payTime);
        tv_function = getViewById(R.id.tv_function);
        tv_payType = getViewById(R.id.tv_payType);
        tv_totalCost = getViewById(R.id.tv_totalCost);
        tv_discountCost = getViewById(R.id.tv_discountCost);
        tv_balance = getViewById(R.id.tv_balance);
        tv_realCost = getViewById(R.id.tv_realCost);
        tv_cancelTime = getViewById(R.id.tv_cancelTime);
        tv_cancelCost = getViewById(R.id.tv_cancelCost);
        ll_cancel_cost = getViewById(R.id.ll_cancel_cost);
        ll_bottom = getViewById(R.id.ll_bottom);
        tv_label = getViewById(R.id.tv_label);
        ll_addFee = getViewById(R.id.ll_addFee);
        ll_cancel = getViewById(R.id.ll_cancel);
        ll_button = getViewById(R.id.ll_button);
        ll_share = getViewById(R.id.ll_share);
        mSimpleDraweeView = getViewById(R.id.mSimpleDraweeView);
        ll_order_remarks = getViewById(R.id.ll_order_remarks);
        mLinearLayout = getViewById(R.id.mLinearLayout);
        iv_phone = getViewById(R.id.iv_phone);
        tv_distance = getViewById(R.id.tv_distance);
        iv_msg = getViewById(R.id.iv_msg);
        tv_other = getViewById(R.id.tv_other);
        tv_gymName = getViewById(R.id.tv_gymName);
        tv_userType = getViewById(R.id.tv_userType);
        iv_call = getViewById(R.id.iv_call);
        tv_addFee = getViewById(R.id.tv_addFee);
        tv_gymAddress = getViewById(R.id.tv_gymAddress);
        tv_orderNum = getViewById(R.id.tv_orderNum);
        tv_courseTime = getViewById(R.id.tv_courseTime);
        tv_duringTime = getViewById(R.id.tv_duringTime);
        tv_courseName = getViewById(R.id.tv_courseName);
        tv_nickName = getViewById(R.id.tv_nickName);
        tv_order_remarks = getViewById(R.id.tv_order_remarks);
        tv_yuyueName = getViewById(R.id.tv_yuyueName);
        ll_tip = getViewById(R.id.ll_tip);
        tv_gymName.setOnClickListener(this);
        tv_function.setOnClickListener(this);
        tv_addFee.setOnClickListener(this);
        iv_call.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);
        mSimpleDraweeView.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle args) {
        // The user is read before subscribing, so it is set by the time an order event is
        // rendered.
        mBurningUserBO = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        // Location is started here and stopped after the first fix or in onDestroy.
        LocateUtil.getInstance().start();
        EventBus.getDefault().register(this);
    }

    /**
     * Each posted order replaces the current one and re-renders the whole screen.
     */
    @Subscribe
    public void onEventMainThread(BurningOrderBean burningOrderBean) {
        this.mBurningOrderBean = burningOrderBean;
        setDataToView();
    }

    @Subscribe
    public void onEventMainThread(AMapLocation aMapLocation) {
        // A null location is ignored and updates keep running until a real fix arrives.
        if (aMapLocation != null) {
            //位置定位成功
            myLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            measureDistance();
            // One fix is enough, so updates stop after the first distance is measured.
            LocateUtil.getInstance().destroy();
        }
    }

    /**
     * 计算场馆与当前位置之间的距离
     */
    private void measureDistance() {
        // Runs from both the order and the location handlers; whichever arrives second produces
        // the distance.
        if (mBurningOrderBean != null && myLocation != null) {
            // Gym coordinates are stored as strings and parsed here; Double.valueOf throws
            // NumberFormatException on text that is not a number.
            LatLng gymLatlng = new LatLng(Double.valueOf(mBurningOrderBean.getGym().getLatitute()), Double.valueOf(mBurningOrderBean.getGym().getLongitute()));
            int distance = (int) LocateUtil.getInstance().mesureDistance(gymLatlng, myLocation);
            // Integer division picks the unit: 2500 m gives 2, which is above 1, so it shows
            // 2.5km, while 1500 m gives 1, not above 1, so it shows 1500m; kilometres appear only
            // from 2000 m up.
            tv_distance.setText(distance / 1000 > 1 ? distance / 1000.0 + "km" : distance + "m");
        }
    }

    /**
     * Picks the label beside the total; statuses not listed keep the default paid label.
     */
    private void setTitleByStatus() {
        String title = "实付    ";
        switch (mBurningOrderBean.getStatus()) {
            case 1:
                title = "需支付    ";
                break;
            case 6:
                title = "总计(已取消)    ";
                break;
            case 8:
                // For status 8 the pay label applies only when the viewer is the order's friend;
                // the publisher keeps the paid label.
                if (mBurningUserBO.getId().equalsIgnoreCase(mBurningOrderBean.getFriendId())) {
                    title = "需支付    ";
                }
                break;
        }
        tv_totalTip.setText(title);
    }

    /**
     * Needs both mBurningOrderBean and mBurningUserBO set. Type '6' and type '7' each get their
     * own section; any other type gets only the common fields above the type check and the
     * distance.
     */
    private void setDataToView() {
        tv_gymName.setText(mBurningOrderBean.getGymName());
        tv_orderNum.setText("订单号:" + mBurningOrderBean.getOrderNum());
        tv_courseTime.setText(mBurningOrderBean.getAppointmentTime());
        tv_duringTime.setText(mBurningOrderBean.getCourseDuration() + "分钟");
        tv_courseName.setText(mBurningOrderBean.getClassName());
        tv_yuyueName.setText(mBurningOrderBean.getBookingPerson());
        gymPhone = mBurningOrderBean.getGym().getServicePhone();
        // Coach sex '1' shows the male icon; any other value, including null, shows the female
        // icon.
        iv_coach_sex.setBackgroundResource("1".equalsIgnoreCase(mBurningOrderBean.getCoachSex()) ? R.mipmap.ic_sex_male : R.mipmap.ic_sex_female);
        tv_order_remarks.setText(mBurningOrderBean.getRemarks());
        tv_gymAddress.setText(mBurningOrderBean.getGym().getDistrict() + mBurningOrderBean.getGym().getLocation());
        setTitleByStatus();
        // The literal is the receiver, so a null current role falls through to the coach branch
        // instead of throwing.
        if ("7".equalsIgnoreCase(App.role_current) || "4".equalsIgnoreCase(App.role_current)) {
            //学员
            tv_nickName.setText(mBurningOrderBean.getStuName());
            targetId = mBurningOrderBean.getStuId();
            targetPhone = mBurningOrderBean.getStuPhone();
            name = mBurningOrderBean.getStuName();
            tv_userType.setText("会员");
            mSimpleDraweeView.setImageURI(mBurningOrderBean.getStuImgUrl());
            // With a null or empty student id mLinearLayout is hidden; targetId and targetPhone
            // still hold whatever the bean returned.
            if (mBurningOrderBean.getStuId() == null || mBurningOrderBean.getStuId().length() == 0) {
                mLinearLayout.setVisibility(View.GONE);
            }
        } else {
            //教练
            tv_nickName.setText(mBurningOrderBean.getCoachName());
            targetId = mBurningOrderBean.getCoachId();
            targetPhone = mBurningOrderBean.getCoachPhone();
            name = mBurningOrderBean.getCoachName();
            tv_userType.setText("教练");
            mSimpleDraweeView.setImageURI(mBurningOrderBean.getCoachImgUrl());
            // Same check for the coach, which also reveals ll_tip in place of the hidden section.
            if (mBurningOrderBean.getCoachId() == null || mBurningOrderBean.getCoachId().length() == 0) {
                mLinearLayout.setVisibility(View.GONE);
                ll_tip.setVisibility(View.VISIBLE);
            }
        }
        if ("6".equalsIgnoreCase(mBurningOrderBean.getType())) {
            tv_other.setText("¥ " + mBurningOrderBean.getTotalPrice());
            tv_orderTime.setText(mBurningOrderBean.getCreateDate());
            tv_payTime.setText(mBurningOrderBean.getCreateDate());
            // Only a null coupon id counts as unused; an empty string still shows the coupon
            // price.
            if (mBurningOrderBean.getCouponId() == null) {
                tv_discountCost.setText("未使用优惠券");
            } else {
                tv_discountCost.setText("¥ " + mBurningOrderBean.getCouponPrice());
            }
            tv_totalCost.setText("¥ " + mBurningOrderBean.getTotalPrice());
            tv_realCost.setText("¥ " + mBurningOrderBean.getActuallyPrice());
            /**
             * 支付方式：
             * 1:余额支付
             * 2:微信支付
             * 3:支付宝支付
             */
            String payFlag = mBurningOrderBean.getPayFlag();
            // Only balance payment shows the paid amount as a balance deduction; the other two
            // show zero. A flag outside 1 to 3 leaves both texts as they were.
            switch (payFlag) {
                case "1":
                    tv_payType.setText("余额支付");
                    tv_balance.setText("-¥ " + mBurningOrderBean.getActuallyPrice());
                    break;
                case "2":
                    tv_payType.setText("微信支付");
                    tv_balance.setText("-¥ " + 0);
                    break;
                case "3":
                    tv_payType.setText("支付宝支付");
                    tv_balance.setText("-¥ " + 0);
                    break;
            }
            ll_order_remarks.setVisibility(View.VISIBLE);
            ll_button.setVisibility(View.VISIBLE);
            ll_addFee.setVisibility(View.VISIBLE);
            tv_label.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            // Cancel is hidden by default while keeping its space, and the status switch reveals
            // it for statuses 1, 2 and 7.
            ll_cancel.setVisibility(View.INVISIBLE);
            switch (mBurningOrderBean.getStatus()) {
                case 1:
                case 2:
                    ll_cancel.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ll_button.setVisibility(View.GONE);
                    break;
                case 6:
                    ll_cancel_cost.setVisibility(View.VISIBLE);
                    // Shows the cancel charge with the rule name, e.g. price 20 and rule X give '¥
                    // 20 (X）'.
                    tv_cancelCost.setText("¥ " + mBurningOrderBean.getCancelPrice() + " (" + mBurningOrderBean.getCancelRuleName() + "）");
                    tv_cancelTime.setText(mBurningOrderBean.getCancelTime());
                    // The refusal row appears only when a cause is present and non-empty.
                    if (mBurningOrderBean.getCause() != null && mBurningOrderBean.getCause().length() > 0) {
                        ll_refuse.setVisibility(View.VISIBLE);
                        tv_refuse.setText(mBurningOrderBean.getCause());
                    }
                    break;
                case 7:
                    ll_cancel.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else if ("7".equalsIgnoreCase(mBurningOrderBean.getType())) {
            //1v2
            ll_1v2_match.setVisibility(View.VISIBLE);
            tv_label.setText("1v2");
            // Fills the shared money and time fields, which also hides the cancel button before
            // the status switch may show it again.
            setOrderTimePayInfoMoney();
            switch (mBurningOrderBean.getStatus()) {
                case 1:
                    ll_cancel.setVisibility(View.VISIBLE);
                    // The viewer is the publisher when their id matches the student id; friend
                    // flag '4' then shows the partner, otherwise the pending responders list.
                    if (mBurningUserBO.getId().equalsIgnoreCase(mBurningOrderBean.getStuId())) {
                        if ("4".equalsIgnoreCase(mBurningOrderBean.getFriendFlag())) {
                            setPartnerInfo();
                            setCountDownTip("请尽快通知好友确认");
                            setRedBagView("给Ta红包");
                        } else {
                            setCountDownTip("请尽快选择应约人");
                            setMatcherInfo();
                            setRedBagView("给Ta红包");
                        }
                    } else {
                        // A viewer who is not the student sees the student as partner and the
                        // packet as one received.
                        setPartnerInfo();
                        setRedBagView("Ta给我的红包");
                    }
                    break;
                case 8:
                    setCountDownTip("暂无好友应约");
                    setRedBagView("给Ta红包");
                    ll_cancel.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    setPartnerInfo();
                    ll_cancel.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    ll_cancel_cost.setVisibility(View.VISIBLE);
                    tv_cancelCost.setText("¥ " + mBurningOrderBean.getCancelPrice() + " (" + mBurningOrderBean.getCancelRuleName() + "）");
                    tv_cancelTime.setText(mBurningOrderBean.getCancelTime());
                    setCancelTip();
                    setPartnerInfo();
                    break;
                default:
                    setPartnerInfo();
                    break;
            }
        }
        // Called again here so the distance appears if the location fix arrived before the order.
        measureDistance();
    }

    /**
     * A packet that parses to zero hides the title row. The give-packet row is always shown with
     * the viewer's own amount: the student's packet for the publisher, the friend's packet
     * otherwise.
     */
    private void setRedBagView(String title) {
        if (Double.valueOf(mBurningOrderBean.getRedPacketPrice()) == 0) {
            ll_redBag.setVisibility(View.GONE);
        } else {
            tv_redBagTip.setText(title);
            tv_redBag.setText("¥" + mBurningOrderBean.getRedPacketPrice());
        }
        if (mBurningUserBO.getId().equalsIgnoreCase(mBurningOrderBean.getStuId())) {
            tv_giveRedBag.setText("¥" + mBurningOrderBean.getRedPacketPrice());
        } else {
            tv_giveRedBag.setText("¥" + mBurningOrderBean.getFriendredPacketPrice());
        }
        ll_giveRedBag.setVisibility(View.VISIBLE);
    }

    private void setCancelTip() {
        // equalsIgnoreCase with a null canceller returns false, so null falls to the next check
        // and shows an empty tip.
        if (mBurningUserBO.getId().equalsIgnoreCase(mBurningOrderBean.getCancelor())) {
            tv_cancel_tip.setText("已通知对方取消订单");
        } else {
            if (mBurningOrderBean.getCancelor() == null || mBurningOrderBean.getCancelor().length() == 0) {
                tv_cancel_tip.setText("");
            } else {
                tv_cancel_tip.setText("对方取消订单，已退款");
            }
        }
    }

    /**
     * Same layout as the type '6' section, but the total uses the course price and every listed
     * pay flag shows the paid amount as deducted.
     */
    private void setOrderTimePayInfoMoney() {
        tv_other.setText("¥ " + mBurningOrderBean.getTotalPrice());
        tv_orderTime.setText(mBurningOrderBean.getCreateDate());
        tv_payTime.setText(mBurningOrderBean.getCreateDate());
        if (mBurningOrderBean.getCouponId() == null) {
            tv_discountCost.setText("未使用优惠券");
        } else {
            tv_discountCost.setText("¥ " + mBurningOrderBean.getCouponPrice());
        }
        tv_totalCost.setText("¥ " + mBurningOrderBean.getCoursePrice());
        tv_realCost.setText("¥ " + mBurningOrderBean.getActuallyPrice());
        /**
         * 支付方式：
         * 1:余额支付
         * 2:微信支付
         * 3:支付宝支付
         */
        String payFlag = mBurningOrderBean.getPayFlag();
        switch (payFlag) {
            case "1":
                tv_payType.setText("余额支付");
                tv_balance.setText("-¥ " + mBurningOrderBean.getActuallyPrice());
                break;
            case "2":
                tv_payType.setText("微信支付");
                tv_balance.setText("-¥ " + mBurningOrderBean.getActuallyPrice());
                break;
            case "3":
                tv_payType.setText("支付宝支付");
                tv_balance.setText("-¥ " + mBurningOrderBean.getActuallyPrice());
                break;
        }
        ll_order_remarks.setVisibility(View.VISIBLE);
        ll_button.setVisibility(View.VISIBLE);
        ll_addFee.setVisibility(View.VISIBLE);
        tv_label.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
        ll_cancel.setVisibility(View.INVISIBLE);
    }

    private void setCountDownTip(String tip) {
        ll_time_redBag.setVisibility(View.VISIBLE);
        // A countdown of zero or less hides the digits, puts the expired text in the unit labels
        // and starts no timer.
        if (mBurningOrderBean.getCountDown() <= 0) {
            tv_shalou_hour.setVisibility(View.GONE);
            tv_shalou_minue.setVisibility(View.GONE);
            tv_shalou_second.setVisibility(View.GONE);
            tv_time_unit1.setText("已");
            tv_time_unit2.setText("超");
            tv_time_unit3.setText("时");
        } else {
            // A re-render on a new order event would otherwise leave the previous timer writing to
            // the same views.
            if (mOrderTimeCount != null) {
                mOrderTimeCount.cancel();
            }
            // Given the order's countdown value, a 1000 interval and the three digit views it
            // writes to.
            mOrderTimeCount = new OrderTimeCount(getActivity(), mBurningOrderBean.getCountDown(), 1000, tv_shalou_hour, tv_shalou_minue, tv_shalou_second);
            mOrderTimeCount.start();
        }
        tv_1v2_tip.setText(tip);
    }

    private void setMatcherInfo() {
        ll_joinList.setVisibility(View.VISIBLE);
        tv_joinTip.setText(mBurningOrderBean.getCommissionedNum() + "人正在应约中");
        if (null != mRelativeLayout) {
            // Cleared first so repeated renders do not stack avatars.
            mRelativeLayout.removeAllViews();//清空头像布局
        }
        // Image URLs come as one comma-separated string, and at most three avatars are drawn, e.g.
        // five URLs give three.
        String[] imgUrls = mBurningOrderBean.getCommissionedImgUrl().split(",");
        int num = imgUrls.length > 3 ? 3 : imgUrls.length;
        for (int i = 0; i < num; i++) {
            SimpleDraweeView mSimpleDraweeView = new SimpleDraweeView(getActivity());
            // 加载圆角头像
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadius(24);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
            hierarchy.setRoundingParams(roundingParams);
            mSimpleDraweeView.setHierarchy(hierarchy);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(20, 20);
            mSimpleDraweeView.setLayoutParams(params);
            RelativeLayout.LayoutParams headIconLp = new RelativeLayout.LayoutParams(48, 48);
            // Each 48-wide avatar starts 24 further right than the previous one, at 24, 48 and 72,
            // so they overlap by half.
            headIconLp.setMargins(24 * i + 24, 10, 10, 10);
            mSimpleDraweeView.setLayoutParams(headIconLp);
            mSimpleDraweeView.setImageURI(imgUrls[i]);
            mRelativeLayout.addView(mSimpleDraweeView);
        }
        ll_joinList.setOnClickListener(this);
    }

    private void setPartnerInfo() {
        ll_partner.setVisibility(View.VISIBLE);
        // Mirrors the viewer check in setRedBagView: the publisher sees the friend and the
        // friend's packet, anyone else sees the student and the student's packet; a packet parsing
        // to zero hides the card.
        if (mBurningUserBO.getId().equalsIgnoreCase(mBurningOrderBean.getStuId())) {
            iv_partner_sex.setBackgroundResource("1".equalsIgnoreCase(mBurningOrderBean.getFriendSex()) ? R.mipmap.ic_sex_male : R.mipmap.ic_sex_female);
            tv_partnerName.setText(mBurningOrderBean.getFriendName());
            sdv_partner.setImageURI(mBurningOrderBean.getFriendImgUrl());
            tv_redBagReceive.setText("¥" + mBurningOrderBean.getFriendredPacketPrice());
            cv_redBag.setVisibility(Double.valueOf(mBurningOrderBean.getFriendredPacketPrice()) == 0 ? View.GONE : View.VISIBLE);
        } else {
            tv_partnerName.setText(mBurningOrderBean.getStuName());
            sdv_partner.setImageURI(mBurningOrderBean.getStuImgUrl());
            tv_redBagReceive.setText("¥" + mBurningOrderBean.getRedPacketPrice());
            cv_redBag.setVisibility(Double.valueOf(mBurningOrderBean.getRedPacketPrice()) == 0 ? View.GONE : View.VISIBLE);
            iv_partner_sex.setBackgroundResource("1".equalsIgnoreCase(mBurningOrderBean.getStuSex()) ? R.mipmap.ic_sex_male : R.mipmap.ic_sex_female);
        }
        iv_partner_msg.setOnClickListener(this);
    }


    /**
     * Unregisters and stops location and the countdown so no later event or tick touches this
     * fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocateUtil.getInstance().destroy();
        if (mOrderTimeCount != null) {
            mOrderTimeCount.cancel();
            mOrderTimeCount = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both icons share one case; iv_call dials the order counterpart set in setDataToView,
            // iv_phone dials the gym service phone.
            case R.id.iv_call:
            case R.id.iv_phone:
                if (v.getId() == R.id.iv_call) {
                    CommonUtil.call(getActivity(), targetPhone);
                } else {
                    CommonUtil.call(getActivity(), gymPhone);
                }
                break;
            case R.id.iv_msg:
                RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, targetId, name);
                break;
            case R.id.tv_gymName:
                // Orders of type '6' and '7' open HotelActivity; every other type opens
                // GymDetailActivity, both with the gym id.
                if (!"6".equalsIgnoreCase(mBurningOrderBean.getType()) && !"7".equalsIgnoreCase(mBurningOrderBean.getType())) {
                    jump(GymDetailActivity.class, "id", mBurningOrderBean.getGymId());
                } else {
                    jump(HotelActivity.class, "id", mBurningOrderBean.getGymId());
                }
                break;
            case R.id.tv_addFee:
                addFeePop();
                break;
            case R.id.ll_share:
                gotoShare();
                break;
            case R.id.iv_partner_msg:
                // Chats with the other participant: the friend when the viewer is the publisher,
                // the student otherwise.
                if (mBurningUserBO.getId().equalsIgnoreCase(mBurningOrderBean.getStuId())) {
                    RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, mBurningOrderBean.getFriendId(), mBurningOrderBean.getFriendName());
                } else {
                    RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, mBurningOrderBean.getStuId(), mBurningOrderBean.getStuName());
                }
                break;
            case R.id.ll_cancel:
                show1v1CancelPop();
                break;
            case R.id.ll_joinList:
                Intent intent = new Intent(getActivity(), YK1v2MatchPartnerListActivity.class);
                intent.putExtra("id", mBurningOrderBean.getId());
                intent.putExtra("publisherId", mBurningOrderBean.getStuId());
                // The order id and the publisher's id are passed to the responders list screen.
                startActivity(intent);
                break;
            case R.id.mSimpleDraweeView:
                gotoHomePage();
                break;
        }
    }

    private void show1v1CancelPop() {
        // Status 7 gets a plain confirm dialog that cancels directly; any other status hands the
        // whole order to the 1v1 cancel pop-up.
        if (mBurningOrderBean.getStatus() == 7) {
            CustomDialogPopWindow cancel1v2Pop = new CustomDialogPopWindow(getActivity(), getActivity(), ll_cancel, "提示", "是否确认取消订单", "确定", "再想想");
            cancel1v2Pop.setListener(new PopDialogListener() {
                @Override
                public void onEnsureClick() {
                    cancelOrder();
                }
            });
            cancel1v2Pop.showPopwindow();
        } else {
            CourseStudentCancelOf1v1PopWindow courseStudentCancelOf1v1PopWindow = new CourseStudentCancelOf1v1PopWindow(getActivity(), getActivity(), ll_cancel, mBurningOrderBean);
            courseStudentCancelOf1v1PopWindow.showPopwindow();
        }

    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        startLoading("正在提交...");
        // Sends request id 200 with an empty third argument. On success the host activity is
        // closed, checked for null since the callback may come after the fragment detaches.
        NetWork.cancelOrder(200, mBurningOrderBean, "", new DataListener() {
            @Override
            public void onSuccess(int resultID, Object data) {
                stopLoading();
                showToast("取消成功");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onError(int resultID, String errorCode) {
                stopLoading();
                // The error code string is shown as the toast text.
                showToast(errorCode);
            }
        });

    }

    /**
     * 加价
     */
    private void addFeePop() {
        // The pop-up anchors on the add-fee text and gets only the order id.
        MoneySelectPopWindow mMoneySelectPopWindow = new MoneySelectPopWindow(getActivity(), getActivity(), tv_addFee, mBurningOrderBean.getId());
        mMoneySelectPopWindow.showPopwindow();
    }

    /**
     * 分享好友
     */
    private void gotoShare() {
        // Shares the app download link with the app name and ad text from resources, not order
        // details.
        String url = Api.download_url;
        String title = getResources().getString(R.string.app_logo_name);
        String desc = getResources().getString(R.string.app_ad);
        SharePopWindow sharePopWindow = new SharePopWindow(getActivity(), getActivity(), ll_share, title, desc, url);
        sharePopWindow.showPopwindow();
    }

    private void gotoHomePage() {
        Intent intent = new Intent(getActivity(), ChatUserDetailActivity.class);
        // Calls equalsIgnoreCase on the role itself, so App.role_current must be non-null here.
        // Roles '1', '2' and '3' open the coach's page with type 4; others open the student's with
        // type 2.
        if (App.role_current.equalsIgnoreCase("2") || App.role_current.equalsIgnoreCase("1") || App.role_current.equalsIgnoreCase("3")) {
            intent.putExtra("id", mBurningOrderBean.getCoachId());
            intent.putExtra("type", 4);
        } else {
            intent.putExtra("id", mBurningOrderBean.getStuId());
            intent.putExtra("type", 2);
        }
        startActivity(intent);
    }

    private void contact(int request, String name, String phone) {
        ContactPermissionUtil permissionUtil = new ContactPermissionUtil(getActivity(), request, name, phone);
        permissionUtil.doRequest();
    }

}
