/*
 * Pops up a small card above and to the left of the anchor showing a student and their friend, and
 * opens the comment reply screen for whichever one is tapped. A tap copies that person's comment
 * into the order bean's comment field and then starts ReplyCommentActivity with the bean as an
 * extra. The bean passed in is changed in place, so the caller sees the overwritten comment and
 * the stashed comment1.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.ui.business.order.ReplyCommentActivity;
import com.pelvovex.app.util.CommonUtil;

public class YK1v2PickStuCommentPopWindow implements View.OnClickListener {

    private Context context;
    private Activity activity;

    private PopupWindow window;
    private View viewPopup;
    private View view;
    private TextView tv_name_stu;
    private TextView tv_name_friend;
    private SimpleDraweeView sdv_stu;
    private SimpleDraweeView sdv_friend;
    private LinearLayout ll_stu;
    private LinearLayout ll_friend;
    private BurningOrderBean mBurningOrderBean;

    public YK1v2PickStuCommentPopWindow(Context context, Activity activity, View view, BurningOrderBean mBurningOrderBean) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.mBurningOrderBean = mBurningOrderBean;
    }

    public void showPopwindow() {
        // Uses the upload-exercise-log layout, which holds the student and friend rows that
        // initViews looks up.
        viewPopup = View.inflate(context, R.layout.pop_yk_1v2_upload_exercise_log, null);
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        // No dimming: alpha stays 1 both while shown and after dismissal.
        backgroundAlpha(1f);
        // Placed relative to the anchor's screen position, shifted left by 90 dp and up by 120 dp
        // through CommonUtil.dip2px. If those give 180 and 240 px for an anchor at (400, 1500),
        // the popup's top-left lands at (220, 1260).
        int loc[] = new int[2];
        view.getLocationOnScreen(loc);
        int offX = CommonUtil.dip2px(context, 90);
        int offY = CommonUtil.dip2px(context, 120);
        window.showAtLocation(view, Gravity.NO_GRAVITY, loc[0] - offX, loc[1] - offY);
    }

    private void initViews(View view) {
        sdv_stu = view.findViewById(R.id.sdv_stu);
        sdv_friend = view.findViewById(R.id.sdv_friend);
        tv_name_stu = view.findViewById(R.id.tv_name_stu);
        tv_name_friend = view.findViewById(R.id.tv_name_friend);
        ll_stu = view.findViewById(R.id.ll_stu);
        ll_friend = view.findViewById(R.id.ll_friend);

        tv_name_friend.setText(mBurningOrderBean.getFriendName());
        tv_name_stu.setText(mBurningOrderBean.getStuName());
        sdv_friend.setImageURI(mBurningOrderBean.getFriendImgUrl());
        sdv_stu.setImageURI(mBurningOrderBean.getStuImgUrl());
        // getComment is overwritten by each click below, so the initial comment is kept in
        // comment1. Once comment1 is set it is never replaced; a comment that is already the
        // friend's is not the initial one.
        if (mBurningOrderBean.getComment1() == null
                && !TextUtils.equals(mBurningOrderBean.getComment(), mBurningOrderBean.getComment2()))
            mBurningOrderBean.setComment1(mBurningOrderBean.getComment());

        ll_stu.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_stu:
                // The student row uses the stashed initial comment and the friend row uses
                // comment2. Either way the bean's comment is overwritten before it is sent.
                mBurningOrderBean.setComment(mBurningOrderBean.getComment1());
                gotoLookComment();
                break;
            case R.id.ll_friend:
                mBurningOrderBean.setComment(mBurningOrderBean.getComment2());
                gotoLookComment();
                break;
        }
    }

    /**
     * The bean goes under the key "BurningOrderBean", which the reply screen must read with the
     * same key.
     */
    private void gotoLookComment() {
        Intent intent = new Intent(context, ReplyCommentActivity.class);
        intent.putExtra("BurningOrderBean", mBurningOrderBean);
        context.startActivity(intent);
    }
}
