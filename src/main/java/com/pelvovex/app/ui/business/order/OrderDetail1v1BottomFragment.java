/*
 * Shows the transfer state of a one-on-one order: the transfer rule and reason, then either the
 * completed transfer time, a rejection reason, or a countdown, plus a line naming the other coach
 * in orange. The order is put in the arguments bundle by the constructor and read in `initView`.
 * `processLogic` reads the current user's id and renders; `setData` swaps in a new order and
 * renders again. Each render and `onDestroy` cancel the existing `OrderTimeCount`, so at most one
 * countdown updates the hour/minute/second views.
 */
package com.pelvovex.app.ui.business.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.OrderTimeCount;

/**
 * 订单详情底部
 */
public class OrderDetail1v1BottomFragment extends BaseFragment {
    /**
     * The `shalou` views show the countdown's hours, minutes and seconds; the three unit views are
     * reused to spell out the overdue notice.
     */
    private TextView tv_time_unit1, tv_time_unit2, tv_time_unit3, tv_transfer_tip, tv_transfer_reason, tv_transfer_refuse_reason, tv_transfer_desc
            , tv_shalou_hour, tv_shalou_minue, tv_shalou_second;
    private BurningOrderBean mBurningOrderBean;
    private LinearLayout ll_transfer_countDown;
    private String myId;
    private OrderTimeCount mCountDown;

    /**
     * No-argument constructor used when the framework recreates the fragment; the order then comes
     * back from the saved arguments.
     */
    public OrderDetail1v1BottomFragment() {
    }

    /**
     * Stores the order in the arguments bundle rather than a field, so `initView` can still read
     * it after the fragment is recreated.
     */
    public OrderDetail1v1BottomFragment(BurningOrderBean mBurningOrderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mBurningOrderBean", mBurningOrderBean);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBurningOrderBean = (BurningOrderBean) getArguments().getSerializable("mBurningOrderBean");
        setContentView(R.layout.fragment_order1v1_bottom_youtransferother);
        tv_time_unit1 = getViewById(R.id.tv_time_unit1);
        tv_time_unit2 = getViewById(R.id.tv_time_unit2);
        tv_time_unit3 = getViewById(R.id.tv_time_unit3);
        tv_transfer_tip = getViewById(R.id.tv_transfer_tip);
        tv_transfer_reason = getViewById(R.id.tv_transfer_reason);
        tv_transfer_refuse_reason = getViewById(R.id.tv_transfer_refuse_reason);
        ll_transfer_countDown = getViewById(R.id.ll_transfer_countDown);
        tv_transfer_desc = getViewById(R.id.tv_transfer_desc);
        tv_shalou_hour = getViewById(R.id.tv_shalou_hour);
        tv_shalou_minue = getViewById(R.id.tv_shalou_minue);
        tv_shalou_second = getViewById(R.id.tv_shalou_second);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The current user's id is compared with the coach ids below to choose the wording and the
        // profile to open.
        myId = GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId();
        setDataToView();
    }

    private void setDataToView() {
        // Cancelling first keeps a repeated render through `setData` from leaving two timers
        // writing to the same views.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        tv_transfer_tip.setText(mBurningOrderBean.getTransferRule());
        tv_transfer_reason.setText(mBurningOrderBean.getTransferReason());
        // An `isTransfer` value of 2 means the transfer has completed: show its time and hide the
        // countdown.
        if (mBurningOrderBean.getIsTransfer() == 2) {
            tv_transfer_refuse_reason.setText("转课时间:" + mBurningOrderBean.getTransferTime());
            tv_transfer_tip.setGravity(Gravity.START);
            ll_transfer_countDown.setVisibility(View.GONE);
        } else {
            // With no rejection, a countdown of 0 hides the countdown block, a negative value
            // hides the digits and shows "已超时" in the unit views, and a positive value starts a
            // one-second-tick countdown.
            if (mBurningOrderBean.getRejectReason() == null) {//没人拒绝之前
                tv_transfer_refuse_reason.setVisibility(View.GONE);
                //没有拒绝原因
                if (mBurningOrderBean.getCountDown() == 0) {
                    ll_transfer_countDown.setVisibility(View.GONE);
                } else if (mBurningOrderBean.getCountDown() < 0) {
                    //已超时
                    tv_shalou_hour.setVisibility(View.GONE);
                    tv_shalou_minue.setVisibility(View.GONE);
                    tv_shalou_second.setVisibility(View.GONE);
                    tv_time_unit1.setText("已");
                    tv_time_unit2.setText("超");
                    tv_time_unit3.setText("时");
                } else {
                    mCountDown = new OrderTimeCount(getActivity(), mBurningOrderBean.getCountDown(), 1000, tv_shalou_hour, tv_shalou_minue, tv_shalou_second);
                    mCountDown.start();
                }
            } else {
                //有拒绝原因
                tv_transfer_refuse_reason.setText("拒绝原因:" + mBurningOrderBean.getRejectReason());
                tv_transfer_refuse_reason.setVisibility(View.VISIBLE);
                // After a rejection the countdown starts whatever its value, including zero or
                // negative.
                mCountDown = new OrderTimeCount(getActivity(), mBurningOrderBean.getCountDown(), 1000, tv_shalou_hour, tv_shalou_minue, tv_shalou_second);
                mCountDown.start();
            }
        }


        // With no target coach, the text depends only on whether the current user is the original
        // coach, and no click handler is attached.
        if (mBurningOrderBean.getTargetCoachId() == null) {
            //未指定接手教练
            if (myId.equalsIgnoreCase(mBurningOrderBean.getFirsthandCoachId())) {
                //我是原教练
                tv_transfer_desc.setText("你选择了一键派单转课");
            } else {
                //其他情况就是平台了
                tv_transfer_desc.setText("平台一键派单转课");
            }
        } else {
            //指定了接手人
            if (myId.equalsIgnoreCase(mBurningOrderBean.getTargetCoachId())) {
                // A receiving coach sees the original coach's name; anyone else sees the target
                // coach's name.
                tv_transfer_desc.setText(getTransferDescriptionSpannableString(mBurningOrderBean.getFirsthandCoachName()));
            } else {
                tv_transfer_desc.setText(getTransferDescriptionSpannableString(mBurningOrderBean.getTargetCoachName()));
            }

            // A click opens the profile of the coach named in the text, which is always the other
            // party.
            tv_transfer_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转主页
                    if (myId.equalsIgnoreCase(mBurningOrderBean.getTargetCoachId())) {
                        //我是接手教练
                        gotoHome(mBurningOrderBean.getFirsthandCoachId());
                    } else {
                        //我不是接手教练
                        gotoHome(mBurningOrderBean.getTargetCoachId());
                    }

                }
            });
        }
    }

    //跳到别人主页
    private void gotoHome(String uid) {
        // The profile screen receives the user id under the extra key "id".
        Intent toUidDetail = new Intent(getActivity(), ChatUserDetailActivity.class);
        toUidDetail.putExtra("id", uid);
        startActivity(toUidDetail);
    }

    /**
     * 设置订单并刷新显示
     *
     * @param mBurningOrderBean
     */
    public void setData(BurningOrderBean mBurningOrderBean) {
        // The views must already be bound by `initView`, because `setDataToView` writes to them
        // straight away.
        this.mBurningOrderBean = mBurningOrderBean;
        setDataToView();
    }

    @Override
    public void onDestroy() {
        // Stops the ticks so the timer does not keep updating views after the fragment is
        // destroyed.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        super.onDestroy();
    }


    /**
     * Builds the message with the name in orange; `start` is the character length of the text
     * before the name, so "你的课程已经成功转给" (10 characters) colours positions [10, 10+name.length()). A
     * null or blank name becomes "(无)".
     */
    private SpannableString getTransferDescriptionSpannableString(String name) {
        if (name == null || name.trim().length() == 0) {
            name = "(无)";
        }
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#FB790D"));
        SpannableString mSpannableString;
        int start;
        // The branches follow the same order as `setDataToView`: completed transfer, rejection,
        // expired countdown, then pending.
        if (mBurningOrderBean.getIsTransfer() == 2) {
            mSpannableString = new SpannableString("你的课程已经成功转给" + name + "教练");
            start = 10;
        } else if (mBurningOrderBean.getRejectReason() != null) {
            mSpannableString = new SpannableString("你转课订单被" + name + "教练拒绝");
            start = 6;
        } else if (mBurningOrderBean.getCountDown() == 0) {
            //倒计时结束还没接单
            if (myId.equalsIgnoreCase(mBurningOrderBean.getTargetCoachId())) {
                //我是接手教练
                mSpannableString = new SpannableString("由" + name + "教练转课给您的订单，超时，未接单");
                start = 1;
            } else {
                mSpannableString = new SpannableString("你转课给" + name + "教练的转课订单，超时，未接单");
                start = 4;
            }
        } else {
            if (myId.equalsIgnoreCase(mBurningOrderBean.getTargetCoachId())) {
                //我是接手教练
                mSpannableString = new SpannableString("该订单由" + name + "教练 转课给您");
                start = 4;
            } else {
                mSpannableString = new SpannableString("你选择转课给" + name + "教练");
                start = 6;
            }
        }

        // `SPAN_INCLUSIVE_EXCLUSIVE` colours text later inserted at the start of the name but not
        // text inserted at its end.
        mSpannableString.setSpan(orangeSpan, start, start + name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }
}
