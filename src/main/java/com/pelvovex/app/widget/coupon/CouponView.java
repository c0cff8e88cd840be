/*
 * Renders any voucher kind in one view. After construction, setData picks a card layout by the
 * bean's type, inflates it into this LinearLayout, caches the child views, fills them from the
 * bean and restyles them for the display mode. Mode 1 styles the card by the bean's select flag.
 * Mode 2 styles it by state, keeps the rule list behind a toggle, and shows a use button for
 * usable vouchers when YK1v1BpmController.index is -1. That button refuses state "3" and otherwise
 * opens the YK1V1StartActivity or Yk1v2HomeActivity flow, chosen by the order type.
 */
package com.pelvovex.app.widget.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVCouponRuleAdapter;
import com.pelvovex.app.bean.PresentDetails;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivity;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TUtil;

/**
 * 所有类型的优惠券
 * type: 10打折券 9限额抵用券 7课程抵用券
 * status: 1已使用    2过期      其他可用（3未到使用时间）
 */

public class CouponView extends LinearLayout implements View.OnClickListener {

    private PresentDetails present;

    private Context context;
    /**
     * Holds the result of inflate called with a root, which is this view itself.
     */
    private View mDiscountCouponView;
    private Drawable drawableDown, drawableUp;
    private LinearLayout ll_coupon;
    private ImageView iv_timeout, iv_used; //过期和已使用的标志
    private TextView tv_rmb, tv_count, tv_from, tv_date, tv_type, tv_effect, tv_toUse;//字体信息
    private TextView tv_from2;
    private TextView tv_tip;
    private TextView tv_show_rule;//显示“规则描述”按钮
    private RecyclerView mListView;//用于展开规则列表
    private View v_line;//规则线
    /**
     * Display mode from setData: 0 shows data only, 1 styles by select flag and 2 styles by state;
     * other values skip the restyling.
     */
    private int flag;

    /**
     * Both constructors only keep the context; nothing is inflated and no child view is found
     * until setData runs, so the view fields stay null before that.
     */
    public CouponView(Context context) {
        super(context);
        this.context = context;
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 用于设置优惠券的类型以及具体数据
     */
    public void setData(PresentDetails present, int selectFlag) {
        // A null type would throw NullPointerException here, and unknown types fall back to the
        // course layout. Every chosen layout must contain each ID looked up in initViews and
        // setDataToViews, since those calls use the results directly.
        switch (present.getType()) {
            case "10":
                mDiscountCouponView = LayoutInflater.from(context).inflate(R.layout.view_coupon_discount, this);
                break;
            case "9":
                mDiscountCouponView = LayoutInflater.from(context).inflate(R.layout.view_coupon_limit_money, this);
                break;
            case "7":
                mDiscountCouponView = LayoutInflater.from(context).inflate(R.layout.view_coupon_cash_replace, this);
                break;
            default:
                mDiscountCouponView = LayoutInflater.from(context).inflate(R.layout.view_coupon_course, this);
                break;
        }
        // Bean and flag are stored before the init calls because each of them reads these fields.
        this.present = present;
        this.flag = selectFlag;
        initViews();
        setDataToViews();
        // Runs last so that mode styling overrides the defaults from setDataToViews; for example,
        // an unselectable coupon replaces the course-scope tip with its disable message.
        initViewsByFlag();
    }


    /**
     * 初始化子View
     */
    private void initViews() {
        iv_timeout = findViewById(R.id.iv_timeout);
        iv_used = findViewById(R.id.iv_used);
        tv_rmb = findViewById(R.id.tv_rmb);
        tv_count = findViewById(R.id.tv_count);
        tv_type = findViewById(R.id.tv_type);
        tv_from = findViewById(R.id.tv_from);
        tv_effect = findViewById(R.id.tv_effect);
        tv_tip = findViewById(R.id.tv_tip);
        tv_date = findViewById(R.id.tv_date);
        tv_show_rule = findViewById(R.id.tv_show_rule);
        tv_toUse = findViewById(R.id.tv_toUse);
        mListView = findViewById(R.id.mListView);
        v_line = findViewById(R.id.v_line);
        ll_coupon = findViewById(R.id.ll_coupon);
    }

    private void setDataToViews() {
        tv_from2 = findViewById(R.id.tv_from2);//来自哪里:购买，推荐有礼
        if (present.getName2() != null && present.getName2().length() != 0) {
            tv_from2.setText(present.getName2());
        } else {
            tv_from2.setText("");
        }
        tv_count.setText(present.getTitle());
        tv_from.setText(present.getGetWay());
        tv_effect.setText(present.getName());//券名称
        tv_date.setText(present.getValidity());
        if (present.getCourseId() != null && present.getCourseId().length() != 0) {
            tv_tip.setText("指定课程可用");
        } else {
            tv_tip.setText("不限课程");
        }
        tv_rmb.setSelected(true);
        tv_count.setSelected(true);
        tv_type.setSelected(true);
        // setCompoundDrawables relies on the bounds set in getDrawableDown; the collapsed arrow is
        // the starting state.
        tv_show_rule.setCompoundDrawables(null, null, getDrawableDown(), null);
        initRuleList();
    }

    /**
     * Modes 0 and 1 remove the rule toggle; mode 2 keeps it collapsed and makes it clickable.
     */
    private void initViewsByFlag() {
        if (flag == 0) {
            v_line.setVisibility(GONE);
            mListView.setVisibility(GONE);
            tv_show_rule.setVisibility(GONE);
            tv_rmb.setSelected(true);
            tv_count.setSelected(true);
            tv_type.setSelected(true);
        } else if (flag == 1) {
            v_line.setVisibility(GONE);
            mListView.setVisibility(GONE);
            tv_show_rule.setVisibility(GONE);
            setViewBySelectable();
        } else if (flag == 2) {
            v_line.setVisibility(GONE);
            mListView.setVisibility(GONE);
            tv_show_rule.setOnClickListener(this);
            setViewByStatus();
        }
    }

    /**
     * 根据券的状态来设置代金券样式
     */
    private void setViewByStatus() {

        // Here state "1" means used and "2" means expired; everything else, including "3", counts
        // as usable. A null state throws NullPointerException in this switch.
        switch (present.getState()) {
            case "1"://已使用
                iv_used.setVisibility(VISIBLE);
                tv_rmb.setSelected(false);
                tv_count.setSelected(false);
                tv_type.setSelected(false);
                break;
            case "2"://过期
                iv_timeout.setVisibility(VISIBLE);
                tv_rmb.setSelected(false);
                tv_count.setSelected(false);
                tv_type.setSelected(false);
                break;
            default:
                //可用
                //动态添加按钮：直接使用
                ll_coupon.setSelected(true);
                // 如果没有进入1v1流程
                if (YK1v1BpmController.index == -1) {
                    // The use button appears only if YK1v1BpmController.index is -1 at render
                    // time; nothing here hides it again if the index changes later.
                    tv_toUse.setVisibility(VISIBLE);
                    tv_toUse.setOnClickListener(this);
                }
                break;
        }
        // The tip is unhighlighted in every state of this mode.
        tv_tip.setSelected(false);
    }

    /**
     * 根据券的可选标志和不可选原因来设置代金券样式
     */
    private void setViewBySelectable() {
        // Only "1" (case-insensitive) marks the coupon selectable; null, "0" or any other value
        // dims the text and shows the bean's disable message as a highlighted tip.
        if ("1".equalsIgnoreCase(present.getSelectFlag())) {
            ll_coupon.setSelected(true);
        } else {
            ll_coupon.setSelected(false);
            tv_tip.setText(present.getDisableMsg());
            tv_tip.setSelected(true);
            tv_rmb.setSelected(false);
            tv_count.setSelected(false);
            tv_type.setSelected(false);
        }
    }

    /**
     * 初始化优惠券的规则列表
     */
    private void initRuleList() {
        RVCouponRuleAdapter adapter = new RVCouponRuleAdapter(context, present.getRuleList());
        // A one-span vertical grid lays the rules out as a plain single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // tv_show_rule gets this listener in mode 2, and tv_toUse only for usable coupons in mode
        // 2.
        switch (v.getId()) {
            case R.id.tv_show_rule:
                operateRules();
                break;
            case R.id.tv_toUse:
                gotoBpm();
                break;
            default:
                break;
        }
    }


    /**
     * State "3" still shows the use button because setViewByStatus treats it as usable, so the
     * refusal happens here with a toast. Otherwise the order type alone chooses the flow: "1" goes
     * to goto1v1, while null or any other value goes to goto1v2.
     */
    private void gotoBpm() {
        // 未到使用时间 不能用
        if ("3".equalsIgnoreCase(present.getState())) {
            // 未到使用时间
            TUtil.show("优惠券未到使用时间");
        } else {
            // orderType 为 1 时进入1v1流程，否则进入1v2流程
            if ("1".equalsIgnoreCase(present.getOrderType())) {
                goto1v1();
            } else {
                goto1v2();
            }
        }
    }

    private void goto1v2() {
        // The coupon id is handed over through the shared YK1v2BpmController params rather than an
        // Intent extra, so it is set before the activity starts.
        YK1v2BpmController.getInstance().getParams().setCouponId(present.getId());
        Intent intent = new Intent(context, Yk1v2HomeActivity.class);
        context.startActivity(intent);
    }

    private void goto1v1() {
        // No running-flow check is made here; the only gate is the one in setViewByStatus that
        // decides whether the button is shown.
        Intent intent = new Intent(context, YK1V1StartActivity.class);
        intent.putExtra("couponId", present.getId());
        context.startActivity(intent);
    }

    /**
     * set界面，显示、隐藏“规则描述”
     */
    private void operateRules() {
        // The list's visibility is the toggle state: visible collapses list and divider and shows
        // a down arrow, otherwise both are shown with an up arrow.
        if (mListView.getVisibility() == VISIBLE) {
            mListView.setVisibility(GONE);
            v_line.setVisibility(GONE);
            tv_show_rule.setCompoundDrawables(null, null, getDrawableDown(), null);
        } else {
            mListView.setVisibility(VISIBLE);
            v_line.setVisibility(VISIBLE);
            tv_show_rule.setCompoundDrawables(null, null, getDrawableUp(), null);
        }
    }


    private Drawable getDrawableDown() {
        if (drawableDown == null) {
            // Loaded on first use and cached. The bounds of 9 by 5.5 dp, converted by dip2px, are
            // needed because setCompoundDrawables draws with the drawable's own bounds, which
            // start empty.
            drawableDown = context.getResources().getDrawable(R.mipmap.ic_drop_down);
            drawableDown.setBounds(0, 0, CommonUtil.dip2px(context, 9), CommonUtil.dip2px(context, 5.5f));
        }
        return drawableDown;
    }

    private Drawable getDrawableUp() {
        // Same lazy loading and sizing as getDrawableDown, for the expanded arrow.
        if (drawableUp == null) {
            drawableUp = context.getResources().getDrawable(R.mipmap.ic_drop_up);
            drawableUp.setBounds(0, 0, CommonUtil.dip2px(context, 9), CommonUtil.dip2px(context, 5.5f));
        }
        return drawableUp;
    }



}
