/*
 * Builds a review screen where the user rates six aspects with rows of five stars, writes two
 * texts, picks labels from a grid, and submits them for an order. `setData` must supply the order
 * before `processLogic` runs, because `initTags` reads the coach's sex from it and `comment`
 * writes into it. `initView` binds the views and the submit click, and `processLogic` then draws
 * the star rows and fills the label grid. Submitting checks both texts, copies the scores into the
 * order, shows a loading state and calls `NetWork.comment2` with request code 200. `onSuccess` for
 * that code shows a toast and closes the host activity, and `onError` shows the error text.
 */
package com.pelvovex.app.ui.business.order;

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
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */
public class HotelEvaluateFragment extends BaseFragment implements View.OnClickListener, DataListener {
    /**
     * Each container holds a row of five star `ImageView`s, which `initViewGroup` removes and
     * recreates on every redraw.
     */
    private ViewGroup ll_quality, ll_service, ll_atmosphere, ll_environment, ll_hotel_service, ll_device;
    private EditText mEditText;
    private EditText mEditText2;
    /**
     * Each score is in the range 1..5, starts at 5, and changes only when a star is clicked (the
     * star's tag index plus one).
     */
    private int quality_score = 5;    //等级默认5星
    private int service_score = 5;
    private int atmosphere_score = 5;
    private int environment_score = 5;
    private int hotel_service_score = 5;
    private int device_score = 5;
    private TextView tv_submit;
    /**
     * Request code passed to `NetWork.comment2` and matched again in `onSuccess`.
     */
    private final int comment = 200;
    private BurningOrderBean mBurningOrderBean;
    /**
     * Label texts for the grid; in debug builds their character counts also decide how many
     * columns each one spans.
     */
    private List<String> mTags;
    private RVLabelAdapter adapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_hotel_evaluate);
        tv_submit = getViewById(R.id.tv_submit);
        mEditText2 = getViewById(R.id.mEditText2);
        mEditText = getViewById(R.id.mEditText);
        mRecyclerView = getViewById(R.id.mRecyclerView);
        ll_quality = getViewById(R.id.ll_quality);
        ll_service = getViewById(R.id.ll_service);
        ll_atmosphere = getViewById(R.id.ll_atmosphere);
        ll_environment = getViewById(R.id.ll_environment);
        ll_hotel_service = getViewById(R.id.ll_hotel_service);
        ll_device = getViewById(R.id.ll_device);
        tv_submit.setOnClickListener(this);
    }

    /**
     * Redraws all six star rows from the current score fields.
     */
    private void initScoreView() {
        initViewGroup(ll_quality, quality_score);
        initViewGroup(ll_service, service_score);
        initViewGroup(ll_atmosphere, atmosphere_score);
        initViewGroup(ll_environment, environment_score);
        initViewGroup(ll_hotel_service, hotel_service_score);
        initViewGroup(ll_device, device_score);
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initScoreView();
        initRecycleView();
    }

    private void initRecycleView() {
        initTags();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        GridLayoutManager gridLayoutManager;
        // In debug builds the grid has 12 columns and each tag spans one column per character, so
        // "小鲜肉" takes 3 columns and four such tags fill a row; other builds use a plain 3-column
        // grid.
        if (App.isDebug) {
            //每个标签按字数占用列数
            gridLayoutManager = new GridLayoutManager(getActivity(), 12);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mTags.get(position).length();
                }
            });
        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        }

        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter shows `mTags`; its `getLabel()` result is later sent with the comment.
        adapter = new RVLabelAdapter(getActivity(), mTags);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    private void initTags() {
        mTags = new ArrayList<>();
        // Only the exact string "1" (case ignored) chooses the first list; any other value, null
        // included, falls to the second list.
        if ("1".equalsIgnoreCase(mBurningOrderBean.getCoachSex())) {
            //男教练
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
            //女教练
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

    /**
     * Clears the row and adds five stars, filling the first `score` of them, so a score of 3 fills
     * stars 0–2 and leaves 3–4 empty. Each star stores its index as its tag, so clicking index 2
     * sets the matching score to 3 and redraws that row.
     */
    private void initViewGroup(final ViewGroup mLinearLayout, final int score) {
        if (mLinearLayout != null) {
            mLinearLayout.removeAllViews();
        }
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(60, 60);
        params.setMargins(10, 10, 10, 10);
        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(getActivity());
            if (i < score) {
                iv.setBackgroundResource(R.mipmap.ic_star_current);
            } else {
                iv.setBackgroundResource(R.mipmap.ic_star);
            }
            iv.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            // This replaces the 20×20 params set just above, so each star ends up 60×60 px with 10
            // px margins.
            iv.setLayoutParams(params);
            iv.setTag(i);
            mLinearLayout.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The container id decides which field to update, because `score` is a copied
                    // final value and assigning to it would not change the stored score.
                    switch (mLinearLayout.getId()) {
                        case R.id.ll_quality:
                            quality_score = (int) v.getTag() + 1;
                            initViewGroup(ll_quality, quality_score);
                            break;
                        case R.id.ll_service:
                            service_score = (int) v.getTag() + 1;
                            initViewGroup(ll_service, service_score);
                            break;
                        case R.id.ll_atmosphere:
                            atmosphere_score = (int) v.getTag() + 1;
                            initViewGroup(ll_atmosphere, atmosphere_score);
                            break;
                        case R.id.ll_environment:
                            environment_score = (int) v.getTag() + 1;
                            initViewGroup(ll_environment, environment_score);
                            break;
                        case R.id.ll_hotel_service:
                            hotel_service_score = (int) v.getTag() + 1;
                            initViewGroup(ll_hotel_service, hotel_service_score);
                            break;
                        case R.id.ll_device:
                            device_score = (int) v.getTag() + 1;
                            initViewGroup(ll_device, device_score);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                comment();
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        stopLoading();
        switch (requestCode) {
            // Only the submit request's code is handled here; finishing the activity closes the
            // review screen.
            case comment:
                showToast("评价成功!");
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onError(int requestCode, String error) {
        stopLoading();
        showToast(error);
    }

    /**
     * 评论
     */
    private void comment() {
        // Both text fields must be non-empty; each failed check shows the same toast and stops
        // before anything is sent.
        if (mEditText.getText() == null || mEditText.getText().length() == 0) {
            showToast("请输入您的评价");
            return;
        }
        if (mEditText2.getText() == null || mEditText2.getText().length() == 0) {
            showToast("请输入您的评价");
            return;
        }
        // The second field becomes the order's site content, while the first field's text is
        // passed to the call as its own argument.
        mBurningOrderBean.setSiteContent(mEditText2.getText().toString());
        mBurningOrderBean.setCoachMajorScore(quality_score + "");
        mBurningOrderBean.setCoachServiceScore(service_score + "");
        mBurningOrderBean.setCoachAuraScore(atmosphere_score + "");
        mBurningOrderBean.setSiteEnvironmentScore(environment_score + "");
        mBurningOrderBean.setSiteServiceScore(hotel_service_score + "");
        mBurningOrderBean.setSiteFacilityScore(device_score + "");
        startLoading("正在提交评价....");
        // The quality and service scores go both inside the order and as separate string
        // arguments; the other scores travel only in the order.
        NetWork.comment2(comment, mBurningOrderBean, mEditText.getText().toString(), adapter.getLabel(), quality_score + "", service_score + "", this);
    }

    /**
     * Must be called before the fragment's `processLogic`, which reads this order.
     */
    public void setData(BurningOrderBean mBurningOrderBean) {
        this.mBurningOrderBean = mBurningOrderBean;
    }
}
