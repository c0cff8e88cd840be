/*
 * Collects a rating for a finished order: two five-star scores, a free-text comment and a set of
 * tag labels, which are then posted to the server. The activity is started with the order bean in
 * its Intent, and it fetches fresh order details on open. The star rows are rebuilt from the two
 * score fields on every tap. Network results come back through onSuccess/onError and are told
 * apart by the request ids orderDetail and comment. A successful submit closes the screen.
 */
package com.pelvovex.app.ui.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVLabelAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.mine.FeedBackActivity;
import com.pelvovex.app.widget.pop.MoneySelectPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener, DataListener {
    private BurningOrderBean mBurningOrderBean;
    private RecyclerView mRecyclerView;
    private List<String> mTags;
    private TextView tv_remark;
    private TextView tv_submit;
    private RVLabelAdapter adapter;
    private EditText mEditText;
    private TextView tv_duringTime;
    private LinearLayout ll_add_money;
    private LinearLayout ll_feedBack;
    private String id;

    private ViewGroup ll_quality;
    private ViewGroup ll_service;
    private int quality_score = 5;
    private int service_score = 5;

    /**
     * Request id for the order-detail call; onSuccess and onError use it to match the reply to the
     * call.
     */
    private final int orderDetail = 1;
    /**
     * Request id for the submit call; it must differ from orderDetail or onSuccess could not tell
     * the two replies apart.
     */
    private final int comment = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_evaluate);
        setWhiteStatusFullStatus();

        tv_remark = getViewById(R.id.tv_remark);
        tv_submit = getViewById(R.id.tv_submit);
        mEditText = getViewById(R.id.mEditText);
        mRecyclerView = getViewById(R.id.mRecyclerView);
        tv_duringTime = getViewById(R.id.tv_duringTime);

        ll_quality = getViewById(R.id.ll_quality);
        ll_service = getViewById(R.id.ll_service);

        ll_feedBack = getViewById(R.id.ll_feedBack);
        ll_add_money = getViewById(R.id.ll_add_money);
        ll_add_money.setOnClickListener(this);
        ll_feedBack.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The launching Intent must carry a BurningOrderBean under this key, because the next line
        // reads its id without a null check.
        mBurningOrderBean = (BurningOrderBean) intent.getSerializableExtra("BurningOrderBean");

        id = mBurningOrderBean.getId();

        tv_duringTime.setText("上课时间总共用时" + mBurningOrderBean.getCourseDuration() + "分钟");
        tv_remark.setText("课程备注:" + mBurningOrderBean.getRemarks());

        // Runs before doDetailRequest so the tag list and adapter are built from the Intent's copy
        // of the order, not from the fetched one.
        initRecycleView();
        doDetailRequest();
        initScoreView();
    }

    private void initRecycleView() {
        // Must run first: the span lookup and the adapter both read mTags.
        initTags();

        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        ((LinearLayoutManager) manager).setOrientation(LinearLayoutManager.VERTICAL);
        // In debug builds each tag takes as many of the 12 columns as it has characters, so a
        // 5-character tag uses 5 columns and a 2-character one uses 2. Otherwise every tag takes
        // one cell of a fixed 3-column grid.
        if (App.isDebug) {
            manager = new GridLayoutManager(this, 12);
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mTags.get(position).length();
                }
            });
        } else {
            manager = new GridLayoutManager(this, 3);
        }
        mRecyclerView.setLayoutManager(manager);
        adapter = new RVLabelAdapter(this, mTags);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initTags() {
        mTags = new ArrayList<>();
        // A coach sex of "1" selects the first nine tags and any other value, including null,
        // selects the second nine.
        if ("1".equalsIgnoreCase(mBurningOrderBean.getCoachSex())) {
            mTags.add("霸道总裁");
            mTags.add("魅力男神");
            mTags.add("小鲜肉");
            mTags.add("高富帅");
            mTags.add("萌大叔");
            mTags.add("型男一枚");
            mTags.add("帅得一脸血");
            mTags.add("碉堡了");
            mTags.add("暖男");
        } else {
            mTags.add("守护天使");
            mTags.add("逗比大神");
            mTags.add("窈窕淑女");
            mTags.add("白富美");
            mTags.add("萌妹子");
            mTags.add("颜值爆表");
            mTags.add("魔王降临");
            mTags.add("美呆了");
            mTags.add("秀色可餐");
        }

    }

    private void doDetailRequest() {
        startLoading("正在获取订单...");
        // The reply arrives in onSuccess under request id orderDetail; the loading indicator stays
        // up until either callback stops it.
        NetWork.orderDetail(orderDetail, id, this);
    }

    /**
     * Clears both rows and redraws five stars in each, so the function can be called again after
     * every tap without piling up views.
     */
    private void initScoreView() {
        if (ll_quality != null) ll_quality.removeAllViews();
        if (ll_service != null) ll_service.removeAllViews();

        // One params object (60×60 with 10 margins) is shared by all ten stars. It replaces the
        // 20×20 params set just before it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                60, 60);
        params.setMargins(10, 10, 10, 10);

        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(this);
            // Star i is filled when i < quality_score, so a score of 3 fills stars 0, 1 and 2.
            if (i < quality_score) {
                iv.setBackgroundResource(R.mipmap.ic_star_current);
            } else
                iv.setBackgroundResource(R.mipmap.ic_star);

            iv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    20, 20));
            iv.setLayoutParams(params);
            // The tag holds the star's index, so the click handler can recover it; tapping index 2
            // sets the score to 3.
            iv.setTag(i);
            ll_quality.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Integer a = (Integer) v.getTag();
                    quality_score = a + 1;
                    // Redraws both rows from the fields, which is how the tap becomes visible.
                    initScoreView();
                }
            });
        }

        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(this);
            if (i < service_score) {
                iv.setBackgroundResource(R.mipmap.ic_star_current);
            } else {
                iv.setBackgroundResource(R.mipmap.ic_star);
            }
            iv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    20, 20));
            iv.setLayoutParams(params);
            iv.setTag(i);
            ll_service.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Integer a = (Integer) v.getTag();
                    service_score = a + 1;
                    initScoreView();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_money:
                showMoneyMenu();
                break;
            case R.id.ll_feedBack:
                gotoFeedBack();
                break;
            case R.id.tv_submit:
                comment();
                break;
        }
    }

    private void gotoFeedBack() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
    }

    private void showMoneyMenu() {
        MoneySelectPopWindow mPopWindow = new MoneySelectPopWindow(
                this, this, ll_add_money, id);
        mPopWindow.showPopwindow();
    }

    @Override
    public void onSuccess(int requestId, Object dataObj) {
        stopLoading();
        switch (requestId) {
            case orderDetail:
                // Replaces the Intent's order with the fetched one, so a later submit sends the
                // fetched order. The tags, duration and remark text shown already are not
                // refreshed.
                mBurningOrderBean = (BurningOrderBean) dataObj;
                EventBus.getDefault().post(mBurningOrderBean);
                break;
            case comment:
                showToast("评价成功!");
                // Closes the screen only after the server confirms the submit; on error the screen
                // stays open so the user can retry.
                finish();
                break;
        }
    }

    @Override
    public void onError(int requestId, String error) {
        stopLoading();
        showToast(error);
    }

    private void comment() {
        // Blocks submitting with an empty comment; the scores need no check because they start at
        // 5 and a tap can only set them from 1 to 5.
        if (mEditText.getText() == null || mEditText.getText().length() == 0) {
            showToast("请输入您的评价");
            return;
        }
        startLoading("正在提交评价....");
        // The scores go out as decimal strings, and the labels are whatever the adapter reports as
        // selected at that moment.
        NetWork.comment(comment, mBurningOrderBean, mEditText.getText().toString(),
                adapter.getLabel(), quality_score + "", service_score + "", this);
    }
}
