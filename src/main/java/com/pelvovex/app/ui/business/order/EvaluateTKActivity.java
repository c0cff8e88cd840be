/*
 * Collects a coach rating for a finished order: five separate five-star scores, a text comment and
 * tag labels, sent to the server as one TKEvaluateBean. processLogic reads the order from the
 * Intent, creates the bean with the order id, builds the tag grid and requests order details. Each
 * star tap changes only an int score field and redraws all five rows. The scores are copied into
 * the bean only by initSubmitData, which comment() runs again just before sending. Replies are
 * matched by request id in onSuccess, and a confirmed submit closes the screen.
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
import com.pelvovex.app.bean.TKEvaluateBean;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.mine.FeedBackActivity;
import com.pelvovex.app.widget.pop.MoneySelectPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluateTKActivity extends BaseActivity implements View.OnClickListener, DataListener {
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

    /**
     * Five star rows, one per score field, paired by number: mLinearLayout1 shows score1, and so
     * on up to mLinearLayout5 and score5.
     */
    private ViewGroup mLinearLayout1;
    private ViewGroup mLinearLayout2;
    private ViewGroup mLinearLayout3;
    private ViewGroup mLinearLayout4;
    private ViewGroup mLinearLayout5;
    /**
     * Every score starts at 5, so an untouched row submits as "5".
     */
    private int score1 = 5;
    private int score2 = 5;
    private int score3 = 5;
    private int score4 = 5;
    private int score5 = 5;
    /**
     * The submit payload. It is created once in processLogic and filled in again on each submit,
     * so after a failed attempt it still holds the values from that try.
     */
    private TKEvaluateBean bean;

    private final int orderDetail = 1;
    private final int comment = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_evaluate_tk);
        setWhiteStatusFullStatus();

        tv_remark = getViewById(R.id.tv_remark);
        tv_submit = getViewById(R.id.tv_submit);
        mEditText = getViewById(R.id.mEditText);
        mRecyclerView = getViewById(R.id.mRecyclerView);
        tv_duringTime = getViewById(R.id.tv_duringTime);

        mLinearLayout1 = getViewById(R.id.mLinearLayout1);
        mLinearLayout2 = getViewById(R.id.mLinearLayout2);
        mLinearLayout3 = getViewById(R.id.mLinearLayout3);
        mLinearLayout4 = getViewById(R.id.mLinearLayout4);
        mLinearLayout5 = getViewById(R.id.mLinearLayout5);

        ll_feedBack = getViewById(R.id.ll_feedBack);
        ll_add_money = getViewById(R.id.ll_add_money);
        ll_add_money.setOnClickListener(this);
        ll_feedBack.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The Intent must carry a BurningOrderBean under this key; the next line reads its id
        // without a null check.
        mBurningOrderBean = (BurningOrderBean) intent.getSerializableExtra("BurningOrderBean");

        id = mBurningOrderBean.getId();

        tv_duringTime.setText("上课时间总共用时" + mBurningOrderBean.getCourseDuration() + "分钟");
        tv_remark.setText("课程备注:" + mBurningOrderBean.getRemarks());

        bean = new TKEvaluateBean();
        // The order id is copied here once; the order fetched later by doDetailRequest does not
        // change what gets submitted.
        bean.setOrderId(id);

        // Fills the bean with the starting scores (all "5") before any tap happens.
        initSubmitData();

        initRecycleView();
        doDetailRequest();
        initScoreView();
    }

    /**
     * Copies the five int scores into the bean as strings: score1 goes to appetency, score2 to
     * interactivity, score3 to fluency, score4 to definition and score5 to handle. Taps change
     * only the int fields, so this must run again before sending.
     */
    private void initSubmitData() {
        bean.setAppetency("" + score1);
        bean.setInteractivity("" + score2);
        bean.setFluency("" + score3);
        bean.setDefinition("" + score4);
        bean.setHandle("" + score5);
    }

    private void initRecycleView() {
        initTags();

        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        ((LinearLayoutManager) manager).setOrientation(LinearLayoutManager.VERTICAL);
        // Debug builds use a 12-column grid where each tag spans one column per character, so a
        // 4-character tag takes 4 columns. Release builds use a plain 3-column grid.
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
        // A coach sex of exactly "1" (in any case) selects the first nine tags; any other value,
        // including null, selects the second nine.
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
        // The reply comes back through onSuccess or onError tagged with request id orderDetail.
        NetWork.orderDetail(orderDetail, id, this);
    }

    /**
     * Clears all five rows and rebuilds 25 star views from score1 to score5. Every tap calls this
     * again, so the rows must be emptied first.
     */
    private void initScoreView() {
        if (mLinearLayout1 != null) mLinearLayout1.removeAllViews();
        if (mLinearLayout2 != null) mLinearLayout2.removeAllViews();
        if (mLinearLayout3 != null) mLinearLayout3.removeAllViews();
        if (mLinearLayout4 != null) mLinearLayout4.removeAllViews();
        if (mLinearLayout5 != null) mLinearLayout5.removeAllViews();

        // One shared 60×60 params object with 10 margins is applied to every star. It replaces the
        // 20×20 params set on each star just before.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                60, 60);
        params.setMargins(10, 10, 10, 10);

        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(this);
            // Stars with index below the score are filled, so a score of 4 fills stars 0 through 3
            // and leaves the last one empty.
            if (i < score1) {
                iv.setBackgroundResource(R.mipmap.ic_star_current);
            } else {
                iv.setBackgroundResource(R.mipmap.ic_star);
            }
            iv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    20, 20));
            iv.setLayoutParams(params);
            // The tag stores the star's index; the click handler turns index i into a score of i +
            // 1, so scores range from 1 to 5.
            iv.setTag(i);
            mLinearLayout1.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Integer a = (Integer) v.getTag();
                    score1 = a + 1;
                    // Only the int field and the view change here; the bean keeps the old value
                    // until initSubmitData runs on submit.
                    initScoreView();
                }
            });
        }

        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(this);
            if (i < score2) {
                iv.setBackgroundResource(R.mipmap.ic_star_current);
            } else
                iv.setBackgroundResource(R.mipmap.ic_star);
            iv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    20, 20));
            iv.setLayoutParams(params);
            iv.setTag(i);
            mLinearLayout2.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Integer a = (Integer) v.getTag();
                    score2 = a + 1;
                    initScoreView();
                }
            });
        }

        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(this);
            if (i < score3) {
                iv.setBackgroundResource(R.mipmap.ic_star_current);
            } else {
                iv.setBackgroundResource(R.mipmap.ic_star);
            }
            iv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    20, 20));
            iv.setLayoutParams(params);
            iv.setTag(i);
            mLinearLayout3.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Integer a = (Integer) v.getTag();
                    score3 = a + 1;
                    initScoreView();
                }
            });
        }

        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(this);
            if (i < score4) {
                iv.setBackgroundResource(R.mipmap.ic_star_current);
            } else
                iv.setBackgroundResource(R.mipmap.ic_star);
            iv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    20, 20));
            iv.setLayoutParams(params);
            iv.setTag(i);
            mLinearLayout4.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Integer a = (Integer) v.getTag();
                    score4 = a + 1;
                    initScoreView();
                }
            });
        }

        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(this);
            if (i < score5) {
                iv.setBackgroundResource(R.mipmap.ic_star_current);
            } else {
                iv.setBackgroundResource(R.mipmap.ic_star);
            }
            iv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                    20, 20));
            iv.setLayoutParams(params);
            iv.setTag(i);
            mLinearLayout5.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Integer a = (Integer) v.getTag();
                    score5 = a + 1;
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
                // Keeps the fetched order and posts it on the default EventBus. The submitted bean
                // still uses the order id captured in processLogic.
                mBurningOrderBean = (BurningOrderBean) dataObj;
                EventBus.getDefault().post(mBurningOrderBean);
                break;
            case comment:
                showToast("评价成功!");
                // The screen closes only on a confirmed submit; an error leaves it open so the
                // user can submit again.
                finish();
                break;
        }
    }

    @Override
    public void onError(int requestId, String error) {
        // Runs for either request id, so a failed detail fetch and a failed submit look the same
        // to the user.
        stopLoading();
        showToast(error);
    }

    private void comment() {
        // An empty comment stops the submit before anything in the bean changes, and no loader is
        // shown.
        if (mEditText.getText() == null || mEditText.getText().length() == 0) {
            showToast("请输入您的评价");
            return;
        } else {
            bean.setContent(mEditText.getText().toString());
        }
        // Labels are read from the adapter at submit time, so any selection changes made up to the
        // tap are included.
        bean.setLabel(adapter.getLabel());
        // Copies the latest star scores into the bean; without this the bean would still hold the
        // values from the last call, which start as "5" each.
        initSubmitData();

        startLoading("正在提交评价....");
        // The whole TKEvaluateBean is sent under request id comment; success is handled in
        // onSuccess, which shows a toast and finishes.
        NetWork.commentCoach(comment, bean, this);
    }
}
