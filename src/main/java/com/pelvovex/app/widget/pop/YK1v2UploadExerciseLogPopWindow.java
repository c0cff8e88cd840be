/*
 * Shows a small card 120 dp above the anchor listing a student and their friend, and opens the
 * add-exercise-log screen for whichever one still needs a log. Each row checks a different field
 * of the order bean to decide whether a log is already uploaded. It then either starts
 * AddExerciseLogActivity with that person's id, picture and name, or shows an already-uploaded
 * message. A row tap closes the popup only when the log screen is started.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.pelvovex.app.ui.business.exercise.log.AddExerciseLogActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TUtil;

/**
 * 选择为哪位学员上传训练日志的弹窗
 */
public class YK1v2UploadExerciseLogPopWindow implements View.OnClickListener {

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

    public YK1v2UploadExerciseLogPopWindow(Context context, Activity activity, View view, BurningOrderBean mBurningOrderBean) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.mBurningOrderBean = mBurningOrderBean;
    }

    public void showPopwindow() {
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
        // The left edge lines up with the anchor's screen x, and the top is shifted up by 120 dp
        // through CommonUtil.dip2px. If that gives 240 px for an anchor at (400, 1500), the
        // popup's top-left lands at (400, 1260).
        int loc[] = new int[2];
        view.getLocationOnScreen(loc);
        int offY = CommonUtil.dip2px(context, 120);
        window.showAtLocation(view, Gravity.NO_GRAVITY, loc[0], loc[1] - offY);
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
                // The student may upload only while the bean has no exercise log id. Any non-null
                // id counts as already uploaded.
                if (mBurningOrderBean.getExerciseLogId() == null)
                    addExerciseLog(mBurningOrderBean.getId(), mBurningOrderBean.getStuId(), mBurningOrderBean.getStuImgUrl(), mBurningOrderBean.getStuName());
                else
                    TUtil.show("该学员的日志已上传");
                break;
            case R.id.ll_friend:
                // The friend uses a flag instead. Only "1", compared ignoring case, allows an
                // upload, while null or any other value shows the already-uploaded message.
                if ("1".equalsIgnoreCase(mBurningOrderBean.getFriendExerciseLogFlag()))
                    addExerciseLog(mBurningOrderBean.getId(), mBurningOrderBean.getFriendId(), mBurningOrderBean.getFriendImgUrl(), mBurningOrderBean.getFriendName());
                else
                    TUtil.show("该学员的日志已上传");
                break;
        }
    }

    /**
     * Both rows share this launcher, and the order id is the same for student and friend. The
     * extra keys orderId, userId, headImage and userName must match what AddExerciseLogActivity
     * reads.
     */
    private void addExerciseLog(String id, String userId, String headImage, String userName) {
        Intent intent = new Intent(context, AddExerciseLogActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("userId", userId);
        intent.putExtra("headImage", headImage);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
        // Dismissed after startActivity, which restores the activity's alpha through the dismiss
        // listener.
        window.dismiss();
    }
}
