/*
 * Shows the details of one movement, passed whole as the "MovementBO" extra, without any network
 * call. Two tabs switch between a detail panel and a rule panel by toggling the selected state of
 * each tab label and its indicator and the visibility of each panel. The detail tab is shown
 * first. An image toggle fades in the action picture and hides it again, tracking its state in
 * isAction.
 */
package com.pelvovex.app.ui.business.course;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MovementBO;

public class MovementDetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private TextView tv_prepare;
    private TextView tv_tip;
    private TextView tv_warm;
    private TextView tv_remark;
    private TextView tv_time;
    private TextView tv_action;
    private TextView tv_group;
    private SimpleDraweeView sdv_action;
    private SimpleDraweeView sdv_prepare;
    private ImageView iv_change;
    private MovementBO mMovementBO;
    private TextView tv_detail;
    private TextView tv_desc;
    private TextView tv_rule;
    private View v_detail;
    private View v_rule;
    private LinearLayout ll_detail;
    private LinearLayout ll_rule;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_movement_detail);
        setWhiteStatusFullStatus();
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        tv_prepare = (TextView) getViewById(R.id.tv_prepare);
        tv_tip = (TextView) getViewById(R.id.tv_tip);
        tv_warm = (TextView) getViewById(R.id.tv_warm);
        tv_remark = (TextView) getViewById(R.id.tv_remark);
        tv_time = (TextView) getViewById(R.id.tv_time);
        tv_action = (TextView) getViewById(R.id.tv_action);
        tv_group = (TextView) getViewById(R.id.tv_group);
        sdv_action = (SimpleDraweeView) getViewById(R.id.sdv_action);
        sdv_prepare = (SimpleDraweeView) getViewById(R.id.sdv_prepare);
        iv_change = (ImageView) getViewById(R.id.iv_change);
        tv_detail = (TextView) getViewById(R.id.tv_detail);
        tv_desc = (TextView) getViewById(R.id.tv_desc);
        tv_rule = (TextView) getViewById(R.id.tv_rule);
        v_detail = getViewById(R.id.v_detail);
        v_rule = getViewById(R.id.v_rule);
        ll_detail = (LinearLayout) getViewById(R.id.ll_detail);
        ll_rule = (LinearLayout) getViewById(R.id.ll_rule);
        tv_rule.setOnClickListener(this);
        tv_detail.setOnClickListener(this);
        iv_change.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * setDetail and setRule mirror each other. Each sets all six views, so the screen never shows
     * both panels or two selected tabs.
     */
    private void setDetail() {
        tv_detail.setSelected(true);
        v_detail.setSelected(true);
        ll_detail.setVisibility(View.VISIBLE);
        v_rule.setSelected(false);
        tv_rule.setSelected(false);
        ll_rule.setVisibility(View.GONE);
    }

    private void setRule() {
        tv_detail.setSelected(false);
        v_detail.setSelected(false);
        ll_detail.setVisibility(View.GONE);
        v_rule.setSelected(true);
        tv_rule.setSelected(true);
        ll_rule.setVisibility(View.VISIBLE);
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initDataByIntent();
        // setDetail runs after the data binding, so the screen opens on the detail tab even when
        // the extra is missing.
        setDetail();
    }

    private void initDataByIntent() {
        mMovementBO = (MovementBO) getIntent().getSerializableExtra("MovementBO");
        // Without the extra, every view keeps its layout default.
        if (mMovementBO != null) {
            setDataToView();
        }
    }

    private void setDataToView() {
        sdv_prepare.setImageURI(mMovementBO.getPrepareImgUrl());
        sdv_action.setImageURI(mMovementBO.getActionImgUrl());
        tv_desc.setText(mMovementBO.getIntroduction());
        tv_prepare.setText(mMovementBO.getPrepare());
        tv_action.setText(mMovementBO.getAction());
        tv_group.setText(mMovementBO.getGroupNum());
        tv_time.setText(mMovementBO.getMovementNum());
        // A null instrument summary shows "无" instead of an empty field.
        tv_remark.setText(mMovementBO.getInstrumentSummary() == null ? "无" : mMovementBO.getInstrumentSummary());
        tv_warm.setText(mMovementBO.getCommonFault());
        tv_tip.setText(mMovementBO.getCoachTip());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                setDetail();
                break;
            case R.id.tv_rule:
                setRule();
                break;
            case R.id.iv_change:
                // isAction starts false, so the first tap reveals the action image and the second
                // hides it.
                if (!isAction) {
                    doAction();
                } else {
                    doPrepare();
                }
                isAction = !isAction;
                // The selected state of the toggle icon follows which picture is showing.
                iv_change.setSelected(isAction);
                break;
        }
    }

    /**
     * True while the action image is visible. onClick flips it after each toggle.
     */
    private boolean isAction;

    private void doAction() {
        Animation mAnimation = new AlphaAnimation(0, 1);
        // Fades from fully transparent to opaque over 500 ms.
        mAnimation.setDuration(500);
        sdv_action.setAnimation(mAnimation);
        sdv_action.setVisibility(View.VISIBLE);
    }

    private void doPrepare() {
        // INVISIBLE, unlike GONE, keeps the image's layout space, so the surrounding views do not
        // shift.
        sdv_action.setVisibility(View.INVISIBLE);
    }

}
