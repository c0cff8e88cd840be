/*
 * Shows the customer's evaluation of a finished order and lets users with certain roles reply to
 * it. processLogic loads the comment detail for the order passed in the intent. onSuccess handles
 * both that response and the response to a submitted reply: it replaces the stored CommentBO and
 * redraws everything through setData. Scores become rows of five star images, and the venue
 * sections appear only for order type "6". The reply area shows either the existing reply or an
 * input box, depending on whether a reply exists and on the current role.
 */
package com.pelvovex.app.ui.business.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.bean.CommentBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.MyEditText;

/**
 * 回复评价
 */
public class ReplyCommentActivity extends BaseActivity implements DataListener, View.OnClickListener {
    private Toolbar mToolbar;
    private TextView tv_hotel_comment;
    private LinearLayout ll_hotel, ll_atmosphere2;//如果为场馆评论才显示
    private ViewGroup ll_quality;
    private ViewGroup ll_service;
    private ViewGroup ll_atmosphere;
    private ViewGroup ll_environment;
    private ViewGroup ll_hotel_service;
    private ViewGroup ll_device;
    private TextView tv_time1;
    private TextView tv_time2;
    private TextView tv_time3;
    private TextView tv_label;
    private TextView tv_replay;
    private TextView tv_submit;
    private TextView tv_comment;
    private LinearLayout ll_reply;
    private MyEditText mMyEditText;
    private LinearLayout ll_input;
    /**
     * All six scores are copied from the CommentBO in setData before the star rows are drawn.
     */
    private int quality_score;//专业上的服务评论
    private int service_score;
    private int atmosphere_score;
    private int environment_score;//场馆环境评论
    private int hotel_service_score;//场馆服务评论
    private int device_score;
    private BurningOrderBean mBurningOrderBean;
    private CommentBO mCommentBO;
    /**
     * Request codes for loading the detail and for submitting a reply; onSuccess and onError
     * receive them as type.
     */
    private final int commentDetail = 1;
    private final int commentReply = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reply_comment);
        setWhiteStatusFullStatus();
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        tv_hotel_comment = (TextView) getViewById(R.id.tv_hotel_comment);
        ll_hotel = (LinearLayout) getViewById(R.id.ll_hotel);
        ll_atmosphere2 = (LinearLayout) getViewById(R.id.ll_atmosphere2);
        tv_time1 = (TextView) getViewById(R.id.tv_time1);
        tv_time2 = (TextView) getViewById(R.id.tv_time2);
        tv_time3 = (TextView) getViewById(R.id.tv_time3);
        tv_label = (TextView) getViewById(R.id.tv_label);
        tv_replay = (TextView) getViewById(R.id.tv_replay);
        tv_submit = (TextView) getViewById(R.id.tv_submit);
        tv_comment = (TextView) getViewById(R.id.tv_comment);
        ll_reply = (LinearLayout) getViewById(R.id.ll_reply);
        mMyEditText = (MyEditText) getViewById(R.id.mMyEditText);
        ll_input = (LinearLayout) getViewById(R.id.ll_input);
        ll_quality = (ViewGroup) getViewById(R.id.ll_quality);
        ll_service = (ViewGroup) getViewById(R.id.ll_service);
        ll_atmosphere = (ViewGroup) getViewById(R.id.ll_atmosphere);
        ll_environment = (ViewGroup) getViewById(R.id.ll_environment);
        ll_hotel_service = (ViewGroup) getViewById(R.id.ll_hotel_service);
        ll_device = (ViewGroup) getViewById(R.id.ll_device);

        tv_submit.setOnClickListener(this);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Passed unchanged to NetWork.commentDetail and read again for its type when the views are
        // filled.
        mBurningOrderBean = (BurningOrderBean) getIntent().getSerializableExtra("BurningOrderBean");

        commentDetail();
    }

    private void commentDetail() {
        startLoading("正在加载...");
        NetWork.commentDetail(commentDetail, mBurningOrderBean, this);
    }

    private void initScoreView() {
        initViewGroup(ll_quality, quality_score);
        initViewGroup(ll_service, service_score);
        initViewGroup(ll_atmosphere, atmosphere_score);
        initViewGroup(ll_environment, environment_score);
        initViewGroup(ll_hotel_service, hotel_service_score);
        initViewGroup(ll_device, device_score);
    }

    /**
     * 按评分显示五颗星
     *
     * @param viewGroup 星星容器
     * @param level     评分
     */
    private void initViewGroup(ViewGroup viewGroup, int level) {
        if (viewGroup != null) {
            // Clearing first means a redraw after a reply replaces the stars instead of appending
            // five more.
            viewGroup.removeAllViews();
        }
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(60, 60); // 图片宽高
        imageParams.setMargins(10, 10, 10, 10);
        // Example: level 3 fills positions 0 to 2 and leaves 3 and 4 plain; zero or a negative
        // level fills none, and five or more fills all.
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(this);
            if (i < level) {
                imageView.setBackgroundResource(R.mipmap.ic_star_current);
            } else {
                imageView.setBackgroundResource(R.mipmap.ic_star);
            }
            imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            imageView.setLayoutParams(imageParams);
            // The tag records each star's position within its row.
            imageView.setTag(i);
            viewGroup.addView(imageView);
        }
    }

    @Override
    public void onSuccess(int type, Object obj) {
        stopLoading();
        switch (type) {
            // Both responses are treated as a full CommentBO, so a successful reply refreshes the
            // whole screen from the returned object.
            case commentDetail:
                mCommentBO = (CommentBO) obj;
                setData();
                break;
            case commentReply:
                mCommentBO = (CommentBO) obj;
                setData();
                break;
        }
    }

    private void setData() {
        service_score = mCommentBO.getService();
        quality_score = mCommentBO.getMajor();
        // The (int) casts drop any fractional part, so a score of 4.5 draws four filled stars.
        atmosphere_score = (int) mCommentBO.getCoachAuraScore();
        environment_score = (int) mCommentBO.getSiteEnvironmentScore();
        hotel_service_score = (int) mCommentBO.getSiteServiceScore();
        device_score = (int) mCommentBO.getSiteFacilityScore();

        initScoreView();
        initDataToViwe();
    }

    private void initDataToViwe() {
        tv_time1.setText(mCommentBO.getCommentTime());
        tv_time3.setText(mCommentBO.getCommentTime());
        tv_comment.setText(mCommentBO.getContent());
        tv_hotel_comment.setText(mCommentBO.getSiteContent());
        if (mCommentBO.getLabel() != null)
            //标签
            tv_label.setText("标签:" + mCommentBO.getLabel());

        //type=6,场馆评论
        if ("6".equalsIgnoreCase(mBurningOrderBean.getType())) {
            // For other order types these sections keep the visibility set in the layout.
            ll_atmosphere2.setVisibility(View.VISIBLE);
            ll_hotel.setVisibility(View.VISIBLE);
        }

        //未回复，角色4或7显示回复输入框
        if (mCommentBO.getReply() == null) {
            ll_reply.setVisibility(View.GONE);
            // Only roles "4" and "7" get the input box; this assumes App.role_current is non-null.
            // The return skips the last line so the box stays visible.
            if (App.role_current.equalsIgnoreCase("4")
                    || App.role_current.equalsIgnoreCase("7")) {
                ll_input.setVisibility(View.VISIBLE);
                return;
            }
        }
        //已回复
        else {
            ll_reply.setVisibility(View.VISIBLE);
            tv_time2.setText(mCommentBO.getReplyTime());
            tv_replay.setText(mCommentBO.getReply());
        }
        // Reached when a reply already exists or the role cannot reply, and the input is hidden in
        // both cases.
        ll_input.setVisibility(View.GONE);
    }

    @Override
    public void onError(int type, String msg) {
        // Runs for either request, so the spinner started by loading or by submitting is
        // dismissed.
        stopLoading();
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                commentReply();
                break;
        }
    }

    private void commentReply() {
        // Blank text is rejected with a toast before any request is made.
        if (mMyEditText.getText() == null || mMyEditText.getText().length() == 0) {
            showToast("回复内容不能为空");
            return;
        }
        startLoading("正在加载...");
        // Uses the id of the loaded comment, so the detail request must have succeeded first;
        // otherwise mCommentBO is still null.
        NetWork.commentReply(commentReply, mCommentBO.getId(), mMyEditText.getText().toString(), this);
    }
}
