/*
 * Builds one course voucher card from a PresentDetails bean. The constructor inflates the card
 * layout into this LinearLayout, caches its child views, fills them from the bean, and then
 * restyles them for the display mode given by selectFlag. Mode 1 styles the card from the bean's
 * select flag. Mode 2 styles it from the bean's state and enables a rule-list toggle, plus a use
 * button for usable vouchers. Clicks are routed through onClick by view ID, and the use button
 * opens YK1V1StartActivity with the voucher id unless YK1v1BpmController.index shows a flow is
 * already running.
 */
package com.pelvovex.app.widget.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCouponRuleAdapter;
import com.pelvovex.app.bean.PresentDetails;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivity;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TUtil;

/**
 * 课程抵用券
 * <p>
 * 判断 status 0 可用    ：显示直接使用按钮
 * 1 不可用  ：文字变暗，显示过期标志。
 * 2 已使用  ：文字变暗，显示已使用标志。
 */
public class CashReplaceCouponView extends LinearLayout implements View.OnClickListener {

    /**
     * Supplies every text and flag shown, and is read again on click to pass its id on.
     */
    private PresentDetails present;

    private Context context;
    /**
     * Arrow icons for the rule toggle, loaded lazily and cached by getDrawableDown and
     * getDrawableUp so each is created and sized at most once.
     */
    private Drawable drawableDown, drawableUp;
    private LinearLayout ll_coupon;
    private ImageView iv_timeout, iv_used; //过期和已使用的标志
    private TextView tv_rmb, tv_count, tv_from, tv_date, tv_type, tv_effect, tv_toUse, tv_tip;//字体信息
    private TextView tv_from2;
    private TextView tv_show_rule;//显示“规则描述”按钮
    private ListView mListView;//用于展开规则列表
    private View v_line;//规则线
    /**
     * Display mode from the constructor: 0 shows data only, 1 applies the selectable style and 2
     * applies the state style; any other value skips the restyling and leaves the rule list as
     * inflated.
     */
    private int flag;

    public CashReplaceCouponView(Context context, PresentDetails present, int selectFlag) {
        super(context);
        // Inflation must come before initViews, because findViewById only finds children once the
        // layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.view_coupon_cash_replace, this);
        this.present = present;
        this.context = context;
        this.flag = selectFlag;
        // Order matters: setDataToViews sets the default tip text and selected states, and
        // initViewsByFlag then overrides them; for example, in mode 1 with select flag "0" the tip
        // changes from the course-scope text to the bean's disable message.
        initViews();
        setDataToViews();
        initViewsByFlag();
    }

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
        // Null and empty name2 are treated alike and shown as an empty label.
        if (present.getName2() != null && present.getName2().length() != 0) {
            tv_from2.setText(present.getName2());
        } else {
            tv_from2.setText("");
        }
        tv_count.setText(present.getTitle());
        tv_from.setText(present.getGetWay());
        tv_effect.setText(present.getName());//券名称
        tv_date.setText(present.getValidity());
        // A non-empty course id means the voucher is limited to specific courses; null or empty
        // means no course restriction.
        if (present.getCourseId() != null && present.getCourseId().length() != 0) {
            tv_tip.setText("指定课程可用");
        } else {
            tv_tip.setText("不限课程");
        }
        // Selected is the normal highlighted text style; later branches clear it to dim the text.
        tv_rmb.setSelected(true);
        tv_count.setSelected(true);
        tv_type.setSelected(true);
        // setCompoundDrawables draws with the drawable's own bounds, which getDrawableDown sets;
        // the collapsed arrow is the starting state.
        tv_show_rule.setCompoundDrawables(null, null, getDrawableDown(), null);
        initRuleList();
    }

    private void initViewsByFlag() {
        // Modes 0 and 1 hide the rule toggle entirely, while mode 2 keeps it visible and
        // clickable, with its list and divider hidden until clicked.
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

        // A null state would throw NullPointerException in this String switch; states other than
        // "0", "1" and "2" add no badge and no button.
        switch (present.getState()) {
            case "0"://可用
                ll_coupon.setSelected(true);
                //动态添加按钮：直接使用
                tv_toUse.setVisibility(VISIBLE);
                // The listener is attached only for usable vouchers, so only they can reach
                // goto1v1.
                tv_toUse.setOnClickListener(this);
                break;
            case "1"://不可用
                iv_timeout.setVisibility(VISIBLE);
                tv_rmb.setSelected(false);
                tv_count.setSelected(false);
                tv_type.setSelected(false);
                break;
            case "2"://已使用
                iv_used.setVisibility(VISIBLE);
                tv_rmb.setSelected(false);
                tv_count.setSelected(false);
                tv_type.setSelected(false);
                break;
        }
        // In this mode the tip loses its highlight whatever the state.
        tv_tip.setSelected(false);
    }

    /**
     * 根据券的可选标志和不可选原因来设置代金券样式
     */
    private void setViewBySelectable() {
        // Only "0" (case-insensitive) disables the card; null or any other value, such as "1" or
        // "", leaves it selectable. A disabled card swaps the tip for the bean's disable message
        // and dims the text.
        if ("0".equalsIgnoreCase(present.getSelectFlag())) {
            ll_coupon.setSelected(false);
            tv_tip.setText(present.getDisableMsg());
            tv_tip.setSelected(true);
            tv_rmb.setSelected(false);
            tv_count.setSelected(false);
            tv_type.setSelected(false);
        } else {
            ll_coupon.setSelected(true);
        }
    }

    /**
     * 初始化优惠券的规则列表
     */
    private void initRuleList() {
        LVCouponRuleAdapter adapter = new LVCouponRuleAdapter(context, present.getRuleList());
        mListView.setAdapter(adapter);
        CommonUtil.setListViewHeightBasedOnChildren(mListView);
    }

    @Override
    public void onClick(View v) {
        // Only tv_show_rule (mode 2) and tv_toUse (mode 2, state "0") ever get this listener.
        switch (v.getId()) {
            case R.id.tv_show_rule:
                operateRules();
                break;
            case R.id.tv_toUse:
                goto1v1();
                break;
        }
    }

    private void goto1v1() {
        // YK1v1BpmController.index is shared static state; only the value -1 lets a new flow
        // start, and any other value shows a toast instead.
        if (YK1v1BpmController.index == -1) {
            Intent intent = new Intent(context, YK1V1StartActivity.class);
            // The voucher id travels to the started screen as the "couponId" extra.
            intent.putExtra("couponId", present.getId());
            context.startActivity(intent);
        } else {
            TUtil.show("无效操作,已有流程");
        }
    }

    /**
     * set界面，显示、隐藏“规则描述”
     */
    private void operateRules() {
        // The list's current visibility is the only toggle state: visible collapses it, GONE or
        // INVISIBLE expands it, and the arrow points up while expanded.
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
        // Created once and sized to 9 by 5.5 dp converted to pixels; a drawable's bounds start
        // empty, so without this setCompoundDrawables would draw nothing.
        if (drawableDown == null) {
            drawableDown = context.getResources().getDrawable(R.mipmap.ic_drop_down);
            drawableDown.setBounds(0, 0, CommonUtil.dip2px(context, 9), CommonUtil.dip2px(context, 5.5f));
        }
        return drawableDown;
    }

    /**
     * Same caching and sizing as getDrawableDown, for the expanded arrow.
     */
    private Drawable getDrawableUp() {
        if (drawableUp == null) {
            drawableUp = context.getResources().getDrawable(R.mipmap.ic_drop_up);
            drawableUp.setBounds(0, 0, CommonUtil.dip2px(context, 9), CommonUtil.dip2px(context, 5.5f));
        }
        return drawableUp;
    }

}
