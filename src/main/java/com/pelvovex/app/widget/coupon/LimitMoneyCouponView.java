/*
 * Builds one card for a fixed-amount coupon with a spending threshold, from a PresentDetails
 * record. The constructor inflates the layout, binds child views, fills them from the record and
 * finally applies the entry flag. Selected state decides whether the texts and container look
 * coloured or greyed, and the flag step overrides what data binding set. Under flag 2 alone, taps
 * toggle the rule list, and a usable coupon can launch YK1V1StartActivity if no 1v1 process is
 * active.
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
 * @Description: 定额满减券
 */

public class LimitMoneyCouponView extends LinearLayout implements View.OnClickListener {
    private ImageView iv_timeout, iv_used;
    private TextView tv_rmb, tv_count, tv_type, tv_from, tv_from2, tv_effect, tv_tip, tv_date;
    private TextView tv_show_rule, tv_toUse;
    private ListView mListView;
    private View v_line;
    private LinearLayout ll_coupon;

    /**
     * Rule-toggle arrows, loaded lazily and kept for reuse so each is sized once.
     */
    private Drawable drawableDown, drawableUp;

    /**
     * The coupon being shown, read during construction and again for its id when the use action
     * starts the 1v1 screen.
     */
    private PresentDetails present;
    private Context context;
    private int flag;// 入口标识：0、1、2

    /**
     * Binding, then data, then flag, is a required order. The views must exist before text is set,
     * and the flag step must run last to override selected states. The present argument must be
     * non-null.
     */
    public LimitMoneyCouponView(Context context, PresentDetails present, int flag) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_coupon_limit_money, this);
        this.present = present;
        this.context = context;
        this.flag = flag;
        initViews();
        setDataToViews();
        initViewsByFlag();
    }

    /**
     * Finds the inflated children, except tv_from2, which setDataToViews binds.
     */
    private void initViews() {
        iv_timeout = (ImageView) findViewById(R.id.iv_timeout);
        iv_used = (ImageView) findViewById(R.id.iv_used);
        tv_rmb = (TextView) findViewById(R.id.tv_rmb);

        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_from = (TextView) findViewById(R.id.tv_from);
        tv_effect = (TextView) findViewById(R.id.tv_effect);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_date = (TextView) findViewById(R.id.tv_date);

        tv_show_rule = (TextView) findViewById(R.id.tv_show_rule);
        tv_toUse = (TextView) findViewById(R.id.tv_toUse);

        mListView = (ListView) findViewById(R.id.mListView);
        v_line = findViewById(R.id.v_line);

        ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
    }

    private void setDataToViews() {
        // Binding tv_from2 here means it must stay ahead of the setText calls below.
        tv_from2 = (TextView) findViewById(R.id.tv_from2);
        // A null or empty second name is shown as an empty string.
        if (present.getName2() == null || present.getName2().length() == 0) {
            tv_from2.setText("");
        } else {
            tv_from2.setText(present.getName2());
        }
        tv_count.setText(present.getTitle());
        tv_from.setText(present.getGetWay());
        tv_effect.setText(present.getName());
        tv_date.setText(present.getValidity());
        // An absent course id yields the any-course tip. Under flag 1, an unselectable coupon
        // replaces it with its disable message.
        if (present.getCourseId() == null || present.getCourseId().length() == 0) {
            tv_tip.setText("不限课程");
        } else {
            tv_tip.setText("指定课程可用");
        }

        // Texts default to selected, the coloured look, until the flag step greys them for used,
        // expired or unselectable coupons.
        tv_rmb.setSelected(true);
        tv_count.setSelected(true);
        tv_type.setSelected(true);

        // The arrow starts down to match the collapsed list.
        tv_show_rule.setCompoundDrawables(null, null, getDrawableDown(), null);
        // 初始化规则明细
        initRuleList();
    }

    /**
     * Flag 0 gives a plain coloured card, flag 1 greys the card when it cannot be selected, and
     * flag 2 adds the rule toggle and state styling. Any other flag value changes nothing after
     * data binding.
     */
    private void initViewsByFlag() {
        switch (flag) {
            case 0:
                // ListView隐藏
                v_line.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                // 规则展示隐藏
                tv_show_rule.setVisibility(View.GONE);
                // 全部都变为有色状态
                tv_rmb.setSelected(true);
                tv_count.setSelected(true);
                tv_type.setSelected(true);
                break;
            case 1:
                // ListView隐藏
                v_line.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                // 规则展示隐藏
                tv_show_rule.setVisibility(View.GONE);

                // 设置相关的View状态
                setViewBySelectable();
                break;
            case 2:
                // ListView隐藏
                v_line.setVisibility(View.GONE);
                // The rule list starts hidden. Only here is the toggle wired, so flags 0 and 1
                // never show the rules.
                mListView.setVisibility(View.GONE);
                // 规则展示显示
                tv_show_rule.setOnClickListener(this);

                // 设置相关的View状态
                setViewByStatus();
                break;
        }
    }

    /**
     * 对应第3中入口
     */
    private void setViewByStatus() {
        // A null state makes this String switch throw NullPointerException. States other than "0",
        // "1" and "2" fall through untouched: no badge, no use button, texts still coloured.
        switch (present.getState()) {
            case "0": // 可用
                // The container is selected, and the use button is shown and clickable, only for
                // state "0".
                ll_coupon.setSelected(true);
                tv_toUse.setVisibility(View.VISIBLE);
                tv_toUse.setOnClickListener(this);
                break;
            case "1": // 已使用
                iv_used.setVisibility(View.VISIBLE);
                // 文字取消颜色显示
                tv_rmb.setSelected(false);
                tv_count.setSelected(false);
                tv_type.setSelected(false);
                break;
            case "2": // 已过期
                iv_timeout.setVisibility(View.VISIBLE);
                // 文字取消颜色显示
                tv_rmb.setSelected(false);
                tv_count.setSelected(false);
                tv_type.setSelected(false);
                break;
        }
        // Applied after every state, so the tip stays unselected under this entry.
        tv_tip.setSelected(false);
    }

    /**
     * 对应第2种入口
     */
    private void setViewBySelectable() {
        // A null select flag compares as false here, so the coupon is treated as not selectable.
        if ("1".equalsIgnoreCase(present.getSelectFlag())) {
            ll_coupon.setSelected(true);
        } else {
            ll_coupon.setSelected(false);
            // The disable reason replaces the course-scope tip, and the tip is selected while the
            // amount texts lose their colour.
            tv_tip.setText(present.getDisableMsg());
            tv_tip.setSelected(true);

            tv_rmb.setSelected(false);
            tv_count.setSelected(false);
            tv_type.setSelected(false);
        }
    }

    /**
     * Attaches the rule adapter and lets CommonUtil set the list height from its rows. This runs
     * before the flag step hides the list.
     */
    private void initRuleList() {
        LVCouponRuleAdapter mAdapter = new LVCouponRuleAdapter(context, present.getRuleList());
        mListView.setAdapter(mAdapter);
        CommonUtil.setListViewHeightBasedOnChildren(mListView);
    }

    @Override
    public void onClick(View v) {
        // This listener is registered only on tv_show_rule and tv_toUse, and only under flag 2.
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
        // The static field is read at tap time, so the result depends on state shared outside this
        // card.
        if (YK1v1BpmController.index == -1) {// 不存在1v1流程
            Intent intent = new Intent(context, YK1V1StartActivity.class);
            // The start screen gets the coupon id under the key "couponId".
            intent.putExtra("couponId", present.getId());
            context.startActivity(intent);
        } else {// 存在1v1流程
            // With a process already present, only a toast appears.
            TUtil.show("无效操作,已有流程");
        }
    }

    /**
     * 处理详情的展示和隐藏
     */
    private void operateRules() {
        // The list's visibility is the toggle state, and the divider and arrow follow it. For
        // example, from the initial GONE state, a tap shows the list and divider and switches to
        // the up arrow.
        if (mListView.getVisibility() == View.VISIBLE) {
            mListView.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            tv_show_rule.setCompoundDrawables(null, null, getDrawableDown(), null);
        } else {
            mListView.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
            tv_show_rule.setCompoundDrawables(null, null, getDrawableUp(), null);
        }
    }

    /**
     * Explicit bounds are needed because setCompoundDrawables draws with the drawable's existing
     * bounds, here 9 by 5.5 dp converted to pixels.
     */
    private Drawable getDrawableDown() {
        if (drawableDown == null) {
            drawableDown = context.getResources().getDrawable(R.mipmap.ic_drop_down);
            drawableDown.setBounds(0, 0, CommonUtil.dip2px(context, 9), CommonUtil.dip2px(context, 5.5F));
        }
        return drawableDown;
    }

    /**
     * Same caching and sizing as getDrawableDown, so both arrows occupy identical space.
     */
    private Drawable getDrawableUp() {
        if (drawableUp == null) {
            drawableUp = context.getResources().getDrawable(R.mipmap.ic_drop_up);
            drawableUp.setBounds(0, 0, CommonUtil.dip2px(context, 9), CommonUtil.dip2px(context, 5.5F));
        }
        return drawableUp;
    }
}
