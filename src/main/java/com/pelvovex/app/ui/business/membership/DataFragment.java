/*
 * Shows the membership statistics dashboard and routes taps to member screens. initView binds the
 * views and click handlers. processLogic registers with EventBus and starts two network requests,
 * told apart by the request codes 11 and 200. onSuccess then either fills the five StatisticsView
 * charts and three images, or fills the three today counters. A TimeCount event with num 2
 * re-requests only the counters, and only while the fragment is resumed. Most taps open
 * WebViewH5Activity with a URL built from an Api base plus the user's access token.
 */
package com.pelvovex.app.ui.business.membership;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.StatisticsBO;
import com.pelvovex.app.bean.ThingCount;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.TimeCount;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.widget.StatisticsView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DataFragment extends BaseFragment implements View.OnClickListener, DataListener {
    /**
     * Set in onResume and cleared in onPause, so TimeCount events that arrive while the fragment
     * is in the background are dropped.
     */
    private boolean isResume;
    private StatisticsView sv_results, sv_cardNum, sv_member, sv_visitor, sv_timeOut;
    private View v_rank;
    private LinearLayout ll_add_customer, ll_memo, mLinearLayout2, mLinearLayout3, mLinearLayout4, mLinearLayout5, mLinearLayout6, mLinearLayout7, mLinearLayout9;

    private TextView tv_addToday, tv_memo, tv_signToday;

    private SimpleDraweeView sdv_one,sdv_two,sdv_three;

    /**
     * Request code for the statistics call; onSuccess switches on it, so it must stay distinct
     * from findMemData.
     */
    private final int findInformation=11;
    /**
     * Holds the last statistics response; initStatisticsView reads it, so that method is only
     * reached after this field is assigned.
     */
    private StatisticsBO mStatisticsBO;

    /**
     * Request code for the counter call; it shares its name with the method that sends it.
     */
    private final int findMemData=200;
    private ThingCount mThingCount;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_data);
        ll_add_customer = getViewById(R.id.ll_add_customer);
        ll_memo = getViewById(R.id.ll_memo);

        sv_results = getViewById(R.id.sv_results);
        sv_results.setType(4);

        sv_cardNum = getViewById(R.id.sv_cardNum);
        sv_cardNum.setType(1);

        sv_member = getViewById(R.id.sv_member);
        sv_member.setType(2);

        sv_visitor = getViewById(R.id.sv_visitor);
        sv_visitor.setType(3);

        sv_timeOut = getViewById(R.id.sv_timeOut);
        sv_timeOut.setType(5);

        v_rank = getViewById(R.id.v_rank);
        mLinearLayout2 = getViewById(R.id.mLinearLayout2);
        mLinearLayout3 = getViewById(R.id.mLinearLayout3);
        mLinearLayout4 = getViewById(R.id.mLinearLayout4);
        mLinearLayout5 = getViewById(R.id.mLinearLayout5);
        mLinearLayout6 = getViewById(R.id.mLinearLayout6);
        mLinearLayout7 = getViewById(R.id.mLinearLayout7);
        mLinearLayout9 = getViewById(R.id.mLinearLayout9);

        tv_addToday = getViewById(R.id.tv_addToday);
        tv_memo = getViewById(R.id.tv_memo);
        tv_signToday = getViewById(R.id.tv_signToday);

        sdv_one = getViewById(R.id.sdv_one);
        sdv_two = getViewById(R.id.sdv_two);
        sdv_three = getViewById(R.id.sdv_three);

        ll_add_customer.setOnClickListener(this);
        ll_memo.setOnClickListener(this);

        mLinearLayout2.setOnClickListener(this);
        mLinearLayout3.setOnClickListener(this);
        mLinearLayout4.setOnClickListener(this);
        mLinearLayout5.setOnClickListener(this);
        mLinearLayout6.setOnClickListener(this);
        mLinearLayout7.setOnClickListener(this);
        mLinearLayout9.setOnClickListener(this);

        v_rank.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        findInformation();
        findMemData();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Subscribe
    public void onEventMainThread(TimeCount mTimeCount) {
        // A dropped event is not replayed on resume, so the counters stay as they were until the
        // next qualifying event.
        if (!isResume) {
            return;
        }
        // Only num 2 triggers a reload, and it reloads just the counters; the statistics charts
        // are not fetched again.
        if (2 == mTimeCount.getNum()) {
            findMemData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void findMemData() {
        NetWork.findMemData(findMemData, this);
    }

    /**
     * 会员统计
     */
    private void findInformation() {
        // The loading indicator is started only for this request, but stopLoading runs on every
        // success or error, including the counter request.
        startLoading("加载中...");
        NetWork.findInformation(findInformation, this);
    }

    private void initStatisticsView() {

        // Each chart gets a pair of values, the instant figure and the ultimo figure, before its
        // animation is drawn.
        sv_results.setData(mStatisticsBO.getInstantPerformance(), mStatisticsBO.getUltimoPerformance());
        sv_results.drawAnimation();

        sv_cardNum.setData(mStatisticsBO.getInstantOpenCard(), mStatisticsBO.getUltimoOpenCard());
        sv_cardNum.drawAnimation();

        sv_member.setData(mStatisticsBO.getInstantMember(), mStatisticsBO.getUltimoMember());
        sv_member.drawAnimation();

        sv_visitor.setData(mStatisticsBO.getInstantRegister(), mStatisticsBO.getUltimoRegister());
        sv_visitor.drawAnimation();

        sv_timeOut.setData(mStatisticsBO.getInstantOverdueMember(), mStatisticsBO.getUltimoOverdueMember());
        sv_timeOut.drawAnimation();

        // An image loads only when its URL is non-null and longer than 8 characters; otherwise the
        // view is set to GONE, so an empty or short string hides it.
        if (null != mStatisticsBO.getOneUrl() && mStatisticsBO.getOneUrl().length() > 8) {
            sdv_one.setImageURI(mStatisticsBO.getOneUrl());
        } else {
            sdv_one.setVisibility(View.GONE);
        }
        if (null != mStatisticsBO.getTwoUrl() && mStatisticsBO.getTwoUrl().length() > 8) {
            sdv_two.setImageURI(mStatisticsBO.getTwoUrl());
        } else {
            sdv_two.setVisibility(View.GONE);
        }
        if (null != mStatisticsBO.getThreeUrl() && mStatisticsBO.getThreeUrl().length() > 8) {
            sdv_three.setImageURI(mStatisticsBO.getThreeUrl());
        } else {
            sdv_three.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_customer:
                startActivity(new Intent(getActivity(), AddCustomerActivity.class));
                break;
            case R.id.ll_memo:
                startActivity(new Intent(getActivity(), MemoesActivity.class));
                break;
            case R.id.v_rank:
                gotoRanking();
                break;
            case R.id.mLinearLayout2:
                gotoProtectDate(6, "最近添加");
                break;
            case R.id.mLinearLayout3:
                gotoProtectDate(7, "正式会员");
                break;
            case R.id.mLinearLayout4:
                gotoProtectDate(8, "注册用户");
                break;
            case R.id.mLinearLayout5:
                gotoProtectDate(9, "过期会员");
                break;
            case R.id.mLinearLayout6:
                gotoProtectDate(10, "快过期会员");
                break;
            case R.id.mLinearLayout7:
                gotoProtectDate(11, "今日添加");
                break;
            case R.id.mLinearLayout9:
                gotoProtectDate(12, "今日签到");
                break;

        }
    }

    /**
     * 排名H5
     */
    private void gotoRanking() {
        Intent mIntent = new Intent(getActivity(), WebViewH5Activity.class);
        // The token is read through the GlobalManager user info chain and appended to the query
        // string as is.
        mIntent.putExtra("url", Api.ranking + "?accessToken=" + GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        mIntent.putExtra("title", "排行榜");
        startActivity(mIntent);
    }


    /**
     * 会员管理H5
     */
    private void gotoProtectDate(int mType,String pTitle) {

        // The type number selects the list the page shows; for example, mLinearLayout4 passes 8,
        // giving Api.member + "?accessToken=<token>&type=8" with the title "注册用户".
        Intent mIntent = new Intent(getActivity(), WebViewH5Activity.class);
        mIntent.putExtra("url", Api.member + "?accessToken=" + GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken() + "&type=" + mType);
        mIntent.putExtra("title", pTitle);
        startActivity(mIntent);
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object pData) {
        stopLoading();
        // Casts pData according to the request code, so each code must be paired with the bean
        // type its network call returns.
        switch (REQUEST_CODE) {
            case findInformation:
                mStatisticsBO = (StatisticsBO) pData;
                initStatisticsView();
                break;
            case findMemData:
                mThingCount = (ThingCount) pData;
                initThingCountView();
                break;
        }
    }

    private void initThingCountView() {
        // Fills the today-added, memo and today-signin counters from the latest ThingCount.
        tv_addToday.setText(mThingCount.getTodayAddNumber());
        tv_memo.setText(mThingCount.getMemoNumber());
        tv_signToday.setText(mThingCount.getToDaySigninNumber());
    }

    @Override
    public void onError(int REQUEST_CODE, String pMessage) {
        // Failures only stop loading and show the message; there is no retry, and the views keep
        // whatever data they last showed.
        stopLoading();
        showToast(pMessage);
    }
}
