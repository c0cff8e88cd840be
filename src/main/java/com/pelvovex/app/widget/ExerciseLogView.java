/*
 * Renders one exercise log in an inflated layout: setData stores the log, fills the text fields,
 * then builds the publisher line, the photo grid and the body-area labels from comma-separated
 * strings. The same view can be filled again with another log, so each builder first clears or
 * re-adds what an earlier call left behind. Taps on the publisher line and on a photo start other
 * activities through the view's context. setHintToStudent hides the next-training section, and
 * setData never shows it again.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.ExerciseLogBO;
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.ui.module.plugin.PhotoWatchActivity;
import com.pelvovex.app.util.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import wujing.cn.library.adapter.DisplayPhotoAdapter;

public class ExerciseLogView extends LinearLayout {
    /**
     * Context given to the constructor; used to inflate the layout, build label views and start
     * activities.
     */
    private Context context;
    private LinearLayout ll_next_train;
    private TextView tv_share;
    private LinearLayout ll_image;
    private ExpandGridView mExpandGridView;
    private TextView tv_time_publisher;
    private TextView tv_time;
    private TextView tv_place_time;
    private TextView tv_today_movement;
    private TextView tv_this_suggest;
    private TextView tv_next_train;
    private TextView tv_course;
    private LinearLayout mViewGroup;
    private LinearLayout ll_bodyArea;
    /**
     * Log from the latest setData; the helpers and the publisher click listener read this field,
     * so setData must run before they do.
     */
    private ExerciseLogBO exerciseLogBO;

    public ExerciseLogView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_exercise_log, this);
        // Must follow the inflate call, since the lookups only find children of the inflated
        // layout.
        initViews();
    }



    public ExerciseLogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_exercise_log, this);
        initViews();
    }

    /**
     * setData never changes this section's visibility, so once hidden it stays hidden across later
     * logs.
     */
    public void setHintToStudent() {
        ll_next_train.setVisibility(GONE);
    }

    private void initViews() {
        ll_next_train = (LinearLayout) findViewById(R.id.ll_next_train);
        mExpandGridView = (ExpandGridView) findViewById(R.id.mExpandGridView);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_next_train = (TextView) findViewById(R.id.tv_next_train);
        tv_this_suggest = (TextView) findViewById(R.id.tv_this_suggest);
        tv_today_movement = (TextView) findViewById(R.id.tv_today_movement);
        tv_place_time = (TextView) findViewById(R.id.tv_place_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        mViewGroup = (LinearLayout) findViewById(R.id.mViewGroup);
        tv_course = (TextView) findViewById(R.id.tv_course);
        ll_bodyArea = (LinearLayout) findViewById(R.id.ll_bodyArea);
        tv_time_publisher = (TextView) findViewById(R.id.tv_time_publisher);
        ll_image = (LinearLayout) findViewById(R.id.ll_image);
    }

    /**
     * Stores the log first because the three helpers called at the end read the field, not the
     * argument.
     */
    public void setData(ExerciseLogBO exerciseLogBO) {
        this.exerciseLogBO = exerciseLogBO;
        tv_time.setText(exerciseLogBO.getTime());
        tv_course.setText(exerciseLogBO.getClassName());
        tv_next_train.setText(exerciseLogBO.getNextSuggest());
        tv_this_suggest.setText(exerciseLogBO.getSuggest());
        tv_today_movement.setText(exerciseLogBO.getMovement());
        tv_place_time.setText(exerciseLogBO.getTime2());
        // Only null hides the sharing text; an empty string leaves it visible with no text.
        if (null== exerciseLogBO.getExperience()) {
            tv_share.setVisibility(GONE);
        } else {
            tv_share.setVisibility(VISIBLE);
            tv_share.setText(exerciseLogBO.getExperience());
        }
        setTimePublisher();
        setNineImageFragment();
        splitTextToLabel();
    }
 /**
  * Builds the date-and-coach line with the coach name colored, and makes the line open the coach's
  * user detail screen.
  */
 private void setTimePublisher() {

        String str = exerciseLogBO.getCreateDate() + ",由 " + (exerciseLogBO.getCoachName() == null ? "" : exerciseLogBO.getCoachName()) + " 教练发布";
        // The coach name begins after the date plus the three-character separator literal, so a
        // 10-character date and a 4-character name give a span from 13 to 17; a null name gives an
        // empty span.
        int start = exerciseLogBO.getCreateDate().length() + 3;
        int end = start + (exerciseLogBO.getCoachName() == null ? 0 : exerciseLogBO.getCoachName().length() );
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FB790D")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_time_publisher.setText(spannableString);
        // The listener reads the field at click time, so it uses the coach id of the most recent
        // setData, passed under the extra key "id".
        tv_time_publisher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ChatUserDetailActivity.class);
                intent.putExtra("id", exerciseLogBO.getCoachId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 将文字分割成标签
     */
    private void splitTextToLabel() {

        // Returns quietly when the inflated layout has no label container.
        if (mViewGroup == null) {
            return;
        }
        // Drops labels from any previous log before laying out the new ones.
        mViewGroup.removeAllViews();
        String str = exerciseLogBO.getPositionName();
        if (str == null || str.length() == 0) {
            ll_bodyArea.setVisibility(GONE);
            return;
        }
        ll_bodyArea.setVisibility(VISIBLE);
        String array[] = str.split(",");
        if (array == null || array.length == 0) {
            return;
        }
        if (str.length() == 0) {
            return;
        }
        // Row width limit: labels are packed left to right into horizontal rows, and a new row
        // starts when the next label would pass this limit.
        final int width = CommonUtil.dip2px(context, 200f);
        int tempWidth = 0;
        ViewGroup layout = initLinearLayout();
        mViewGroup.addView(layout);
        for (int i = 0; i < array.length; i++) {
            TextView view = new TextView(context);
            int height = CommonUtil.dip2px(context, 12f) * 2;
            // Label width grows with character count, one dip2px(12f) step per character plus the
            // label height for the rounded ends, so with dip2px(12f) at 24 a three-character name
            // is 24*3+48 = 120 wide.
            int defaultW = CommonUtil.dip2px(context, 12F) * array[i].length() + height;
            LayoutParams params = new LayoutParams(defaultW, height);
            // These margins are raw pixels, not converted like the sizes.
            params.setMargins(6, 6, 6, 6);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(CommonUtil.dip2px(context, 12f));
            drawable.setColor(getResources().getColor(R.color.main_background));
            view.setLayoutParams(params);
            view.setText(array[i]);
            view.setBackground(drawable);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(10f);
            view.setTextColor(getResources().getColor(R.color.text_third));
            // Adds 12 for the label's left and right margins. With a limit of 400 and labels 120
            // wide, the running width goes 0, 126, 252, 378; the fourth check is 378+120+12 = 510
            // > 400, so that label starts a new row.
            if ((tempWidth + defaultW + 12) > width) {
                tempWidth = 0;
                layout = initLinearLayout();
                mViewGroup.addView(layout);
            }
            // Running width of the current row, reset whenever a new row is started.
            tempWidth += defaultW + 6;
            layout.addView(view);
        }
    }

    /**
     * Creates one row for labels; a plain LinearLayout lays its children out horizontally by
     * default.
     */
    private ViewGroup initLinearLayout() {

        final ViewGroup mViewGroup = new LinearLayout(context);
        final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.setMargins(10, 10, 10, 10);
        mViewGroup.setLayoutParams(params);
        return mViewGroup;
    }


    /**
     * With no image URLs, the grid is taken out of ll_image. A later log with images adds it back.
     */
    private void setNineImageFragment() {

        // A null or empty URL string hides the section and detaches the grid.
        if (exerciseLogBO.getImgUrl() == null || exerciseLogBO.getImgUrl().length() == 0) {
            ll_image.removeView(mExpandGridView);
            ll_image.setVisibility(GONE);
            return;
        }
        // Re-attaches the grid only when an earlier empty log removed it; adding a view that still
        // has a parent throws IllegalStateException.
        if (mExpandGridView.getParent() == null) {
            ll_image.addView(mExpandGridView);
        }
        ll_image.setVisibility(VISIBLE);
        final List<String> photoList = new ArrayList<>();
        String[] temp = exerciseLogBO.getImgUrl().split(",");
        // Skips empty pieces, so "a,,b" yields two photos.
        for (int i = 0; i < temp.length; i++) {
            if (temp[i] != null && temp[i].length() > 0) {
                photoList.add(temp[i]);
            }
        }
        DisplayPhotoAdapter photoAdapter = new DisplayPhotoAdapter(context);
        // One photo gets one column, two get two, three or more get three.
        photoAdapter.setColumnNum(photoList.size() > 2 ? 3 : photoList.size());
        photoAdapter.setPhotoList(photoList, mExpandGridView);
        photoAdapter.setIsClick(false);
        photoAdapter.setBackTitle("返回");
        photoAdapter.setMainBackgroud(ContextCompat.getColor(context, R.color.main_color));
        photoAdapter.setPlaceHolder(R.mipmap.bg_ad_default);
        photoAdapter.setStatusColour(ContextCompat.getColor(context, R.color.main_color));
        photoAdapter.setTitle("图片详情");
        photoAdapter.setBackColour(ContextCompat.getColor(context, R.color.white));
        photoAdapter.setTitleColour(ContextCompat.getColor(context, R.color.white));
        mExpandGridView.setAdapter(photoAdapter);
        // The listener captures this call's photoList, so a tap shows the photos of the log bound
        // when the listener was set.
        mExpandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {

                    List<PhotoImageBO> list = new ArrayList<>();
                    for (int i = 0; i < photoList.size(); i++) {
                        PhotoImageBO bo = new PhotoImageBO();
                        bo.setUrl(photoList.get(i));
                        // Each entry is titled with its position and the total, e.g. the second of
                        // five gets "2/5".
                        bo.setTitle((i + 1) + "/" + photoList.size());
                        list.add(bo);
                    }
                    Intent intent = new Intent(context, PhotoWatchActivity.class);
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("current", position);// 当前选中的图片下标
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Any failure while building the list or starting the viewer is printed, and
                    // the tap is otherwise ignored.
                    e.printStackTrace();
                }
            }
        });

    }
}
