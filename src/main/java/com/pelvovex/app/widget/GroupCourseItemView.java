/*
 * Shows one recommended group course: setData fills the image, name, price, coach, gym, distance,
 * time and participant count from the bean and keeps it. Tapping the image opens the course screen
 * and tapping the gym name opens the gym screen, both reading ids from the bean kept by the latest
 * setData. Only the constructor taking an AttributeSet is defined.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.GroupCourseRecommend;
import com.pelvovex.app.ui.business.groupCourse.PublishGroupCourseActivity;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;

public class GroupCourseItemView extends LinearLayout {
    private Context context;
    private SimpleDraweeView mSimpleDraweeView;
    private TextView tv_name;
    private RelativeLayout rl_oval;
    private TextView tv_number;
    private TextView tv_coursePrice;
    private TextView tv_coachName;
    private TextView tv_gymName;
    private TextView tv_distance;
    private TextView tv_courseTime;
    private TextView tv_status;
    /**
     * Bean from the latest setData; the click handlers read its ids.
     */
    private GroupCourseRecommend mGroupCourseRecommend;

    public GroupCourseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_group_recommend, this);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {

        mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.mSimpleDraweeView);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_coachName = (TextView) findViewById(R.id.tv_coachName);
        tv_gymName = (TextView) findViewById(R.id.tv_gymName);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_courseTime = (TextView) findViewById(R.id.tv_courseTime);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_coursePrice = (TextView) findViewById(R.id.tv_coursePrice);
        rl_oval = (RelativeLayout) findViewById(R.id.rl_oval);
        // Draws the rl_oval container at 80% opacity.
        rl_oval.setAlpha(0.8f);
    }

    public void setData(GroupCourseRecommend recommend) {
        mGroupCourseRecommend = recommend;
        mSimpleDraweeView.setImageURI(recommend.getUrl());
        // Count and fixed label are split over two lines by the newline.
        tv_number.setText(mGroupCourseRecommend.getApplyNumber() + "人\n已参与");
        tv_name.setText(mGroupCourseRecommend.getLeagueLectureName());
        try{
            // Prices below 0.01 show the fixed free label, others the raw price with the currency
            // suffix; a price that fails to parse as a double shows the error literal instead.
            tv_coursePrice.setText(Double.valueOf(mGroupCourseRecommend.getPrice()).doubleValue()<0.01? "免费": mGroupCourseRecommend.getPrice() + "元");
        }catch (Exception e){
            tv_coursePrice.setText("金额数据异常");
        }

        tv_coachName.setText(mGroupCourseRecommend.getCoachName() + " 教练");
        tv_gymName.setText(mGroupCourseRecommend.getGymName());
        // With an integer distance of 1500, 1500/1000 is 1, so it shows 1500/1000f as "1.5km";
        // 800/1000 is 0, so it shows "800m".
        tv_distance.setText(mGroupCourseRecommend.getDistance() /1000 > 0 ? mGroupCourseRecommend.getDistance() /1000f + "km" : mGroupCourseRecommend.getDistance() + "m");
        tv_courseTime.setText(mGroupCourseRecommend.getStartDate() + "-" + mGroupCourseRecommend.getStopDate());
        tv_status.setText("参与");
        // Listeners are set anew on each setData call, replacing earlier ones.
        mSimpleDraweeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoGroupCourseDetail();
            }
        });

        tv_gymName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoGymDetail();
            }
        });

    }

    /**
     * Opens the gym detail screen with the gym id under the extra key "id".
     */
    private void gotoGymDetail() {
        Intent intent = new Intent(context, GymDetailActivity.class);
        intent.putExtra("id", mGroupCourseRecommend.getGymId());
        context.startActivity(intent);
    }

    /**
     * Opens the course screen with extra "flag" set to 1 and the course id under "id".
     */
    private void gotoGroupCourseDetail() {
        Intent intent = new Intent(context, PublishGroupCourseActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("id", mGroupCourseRecommend.getId());
        context.startActivity(intent);
    }
}
