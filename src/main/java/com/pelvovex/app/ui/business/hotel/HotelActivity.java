/*
 * Shows one venue's detail screen. It hosts two fragments, the latest comment with score bars and
 * stars, a list of nearby venues, and a paged feed of posts inside a pull-to-refresh layout.
 * processLogic starts location, fires three network requests and adds the fragments. Each reply
 * comes back through onSuccess or onError, keyed by an int request type that picks which views to
 * update. The page counter and the last BaseListBean are shared by refresh, load-more and error
 * handling. A location event stores the coordinates, passes them to the base-info fragment and
 * asks for nearby venues again.
 */
package com.pelvovex.app.ui.business.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVGymAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.GymListItemBO;
import com.pelvovex.app.bean.HotelCommentBO;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.member.MemberDetailActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.DynamicFlowView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotelActivity extends BaseActivity implements DataListener, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    private BaseListBean<Space> bean;
    private List<Space> list;
    private String id, longitute, latitute;
    private DynamicFlowView mDynamicFlowView;
    private BGARefreshLayout mBGARefreshLayout;
    /**
     * Request type codes handed to NetWork and echoed back to onSuccess and onError. They must
     * stay distinct, because the switch there routes each reply by this value alone.
     */
    private final int findDiscoverList = 10, refresh = 11, loadMore = 200, nearbySite = 20, gymNewComment = 22;
    private FragmentTransaction transaction;
    private HotelBaseInfoFragment mHotelBaseInfoFragment;
    private HotelMemberCardFragment mHotelMemberCardFragment;
    private List<GymListItemBO> nearbyHotels;
    private ListView mListView;
    /**
     * Feed page index. It is reset to 1 on refresh and raised before a load-more. It is lowered
     * again when a load-more fails, so the next attempt asks for the same page.
     */
    private int page = 1;
    private TextView tv_nick, tv_time, tv_environment, tv_service, tv_device, tv_score, tv_content, tv_all_comment;
    private ProgressBar pb_environment, pb_service, pb_device;
    private LinearLayout mLinearLayout, ll_comment;
    private SimpleDraweeView sdv_head;
    /**
     * Set only by the gymNewComment reply; both click handlers return early while it is still
     * null.
     */
    private HotelCommentBO mHotelCommentBO;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hotel);
        setWhiteStatusFullStatus();
        ll_comment = getViewById(R.id.ll_comment);
        tv_nick = getViewById(R.id.tv_nick);
        tv_time = getViewById(R.id.tv_time);
        tv_environment = getViewById(R.id.tv_environment);
        tv_service = getViewById(R.id.tv_service);
        tv_device = getViewById(R.id.tv_device);
        pb_environment = getViewById(R.id.pb_environment);
        pb_service = getViewById(R.id.pb_service);
        pb_device = getViewById(R.id.pb_device);
        tv_score = getViewById(R.id.tv_score);
        mLinearLayout = getViewById(R.id.mLinearLayout);
        tv_content = getViewById(R.id.tv_content);
        tv_all_comment = getViewById(R.id.tv_all_comment);
        sdv_head = getViewById(R.id.sdv_head);
        mListView = getViewById(R.id.mListView);
        mDynamicFlowView = getViewById(R.id.mDynamicFlowView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        tv_all_comment.setOnClickListener(this);
    }

    private void initCommentView() {
        tv_score.setText(mHotelCommentBO.getScore() + "");
        tv_environment.setText("环境:" + mHotelCommentBO.getEnvironmentScore());
        tv_service.setText("服务:" + mHotelCommentBO.getServiceScore());
        tv_device.setText("设备:" + mHotelCommentBO.getFacilityScore());
        setProgressBar(pb_environment, mHotelCommentBO.getEnvironmentScore());
        setProgressBar(pb_service, mHotelCommentBO.getServiceScore());
        setProgressBar(pb_device, mHotelCommentBO.getFacilityScore());
        // With zero comments the comment block is hidden and the method returns before the avatar
        // gets its click listener and before any stars are drawn.
        if (mHotelCommentBO.getCommentNum() == 0) {
            ll_comment.setVisibility(View.GONE);
            tv_all_comment.setText("暂无评论");
            return;
        }
        tv_all_comment.setOnClickListener(this);
        sdv_head.setOnClickListener(this);
        sdv_head.setImageURI(mHotelCommentBO.getHeadImgUrl());
        tv_nick.setText(mHotelCommentBO.getStuName());
        tv_time.setText(mHotelCommentBO.getCommentTime());
        tv_content.setText(mHotelCommentBO.getContent());
        tv_all_comment.setText("查看全部" + mHotelCommentBO.getCommentNum() + "条评论");
        initScoreView(mHotelCommentBO.getUserScore());
    }

    private void setProgressBar(ProgressBar pg, double score) {
        // Scales a 0–5 score to a 0–100 value, with the int cast truncating; for example 3.5 / 5 *
        // 100 gives 70.
        int num = (int) (score / 5 * 100);
        // If setting the progress throws, the bar is filled completely instead.
        try {
            pg.setProgress(num);
        } catch (Exception e) {
            pg.setProgress(100);
        }
    }

    /**
     * Draws five stars for index i: full when score >= i + 1, empty when score <= i, half
     * otherwise. For 3.5 that is three full, one half and one empty.
     */
    private void initScoreView(double score) {
        // Clears stars from any earlier call, so redrawing does not append a second row.
        if (mLinearLayout != null) mLinearLayout.removeAllViews();
        // These sizes are raw pixels, not density-independent units.
        LinearLayout.LayoutParams parm1 = new LinearLayout.LayoutParams(36, 36);
        parm1.setMargins(4, 4, 4, 4);
        for (int i = 0; i < 5; i++) {
            ImageView imgView = new ImageView(this);
            if (score >= i + 1) {
                imgView.setBackgroundResource(R.mipmap.ic_star_current);
            } else if (score <= i) {
                imgView.setBackgroundResource(R.mipmap.ic_star);
            } else {
                imgView.setBackgroundResource(R.mipmap.ic_star_half);
            }
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(12, 12);
            imgView.setLayoutParams(layoutParam);
            // The last setLayoutParams call wins, so each star ends up 36 by 36 pixels with a
            // 4-pixel margin on every side.
            imgView.setLayoutParams(parm1);
            imgView.setTag(i);
            mLinearLayout.addView(imgView);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registration is what lets onEventMainThread receive AMapLocation events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        LocateUtil.getInstance().start();
        id = getIntent().getStringExtra("id");
        // This first request runs before any fix has arrived, so longitute and latitute are still
        // null; onEventMainThread repeats it once coordinates exist.
        nearbySite();
        gymNewComment();
        // The fragments are built with the coordinates as they stand now, which are usually null;
        // setLocation supplies them later.
        addBaseInfoFrame();
        mBGARefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshModelView = new BGANormalRefreshViewHolder(this, true);
        mBGARefreshLayout.setRefreshViewHolder(refreshModelView);
        // Only this initial request uses the findDiscoverList type, which is the one that shows
        // the loading dialog; refresh and load-more rely on the layout's own indicators.
        findDiscoverList(findDiscoverList);
    }

    //最新评论
    private void gymNewComment() {
        NetWork.gymNewComment(gymNewComment, id, this);
    }

    @Subscribe
    public void onEventMainThread(AMapLocation location) {
        // Only the first non-null fix is used, because the locator is destroyed right after
        // handling it.
        if (location != null) {
            longitute = location.getLongitude() + "";
            latitute = location.getLatitude() + "";
            if (mHotelBaseInfoFragment != null)
                mHotelBaseInfoFragment.setLocation(longitute, latitute);
            nearbySite();
            LocateUtil.getInstance().destroy();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the locator again here in case no fix ever arrived.
        LocateUtil.getInstance().destroy();
    }

    private void nearbySite() {
        startLoading("加载中...");
        NetWork.nearbySite(nearbySite, id, longitute, latitute, this);
    }

    private void addBaseInfoFrame() {
        transaction = getSupportFragmentManager().beginTransaction();
        mHotelBaseInfoFragment = new HotelBaseInfoFragment(id, longitute, latitute);
        transaction.add(R.id.fl_hotel_base_info, mHotelBaseInfoFragment);
        mHotelMemberCardFragment = new HotelMemberCardFragment(id);
        transaction.add(R.id.fl_hotel_card, mHotelMemberCardFragment);
        transaction.commit();
    }

    private void initListView() {
        LVGymAdapter gymAdapter = new LVGymAdapter(this, nearbyHotels);
        mListView.setAdapter(gymAdapter);
        CommonUtil.setListViewHeightBasedOnChildren(mListView);
    }

    private void findDiscoverList(int type) {
        if (type == findDiscoverList)
            startLoading("加载中...");
        NetWork.findDynamicList(type, id, page, "1", this);
    }

    @Override
    public void onSuccess(int type, Object data) {
        // Every reply ends the dialog and both layout indicators, even when it belongs to a
        // different request that is still in flight.
        finishLoading();
        switch (type) {
            case gymNewComment:
                mHotelCommentBO = (HotelCommentBO) data;
                initCommentView();
                break;
            case nearbySite:
                // The cast relies on NetWork delivering the matching object type for each request
                // code.
                nearbyHotels = (List<GymListItemBO>) data;
                initListView();
                break;
            case findDiscoverList:
                bean = (BaseListBean<Space>) data;
                list = bean.getPageData();
                // The initial load and refresh pass false, while load-more passes true; this flag
                // is the only difference between their branches.
                mDynamicFlowView.setData(list, false);
                break;
            case refresh:
                bean = (BaseListBean<Space>) data;
                list = bean.getPageData();
                mDynamicFlowView.setData(list, false);
                break;
            case loadMore:
                bean = (BaseListBean<Space>) data;
                list = bean.getPageData();
                mDynamicFlowView.setData(list, true);
                break;
        }
    }

    @Override
    public void onError(int errorType, String e) {
        finishLoading();
        if (errorType == loadMore) page--;
        showToast(e);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The page is reset before the request is sent, so the refresh always asks for page 1.
        page = 1;
        findDiscoverList(refresh);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        LUtil.e("加载更多...");
        // Returning false tells the layout no load-more was started; this happens before the first
        // feed reply arrives.
        if (bean == null) return false;
        // Uses the pages reported by the last reply. For example, currentPage 2 with end 3 gives
        // hasNext true, so the local page counter is raised and the next page is requested.
        boolean hasNext = bean.getCurrentPage() < bean.getEnd();
        if (!hasNext) {
            showToast("没有更多数据");
            return false;
        } else {
            page++;
            findDiscoverList(loadMore);
            return true;
        }
    }

    /**
     * Called from both onSuccess and onError.
     */
    private void finishLoading() {
        stopLoading();
        mBGARefreshLayout.endRefreshing();
        mBGARefreshLayout.endLoadingMore();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sdv_head:
                personalHome();
                break;
            case R.id.tv_all_comment:
                gotoPersonHome();
                break;
        }
    }

    private void gotoPersonHome() {
        // Needs the comment reply, since the title shows its comment count.
        if (mHotelCommentBO == null) return;
        Intent intent = new Intent(this, WebViewH5Activity.class);
        intent.putExtra("title", "全部评价(" + mHotelCommentBO.getCommentNum() + ")");
        // The URL is Api.evaluation with flag=1 and the venue id appended as query parameters.
        intent.putExtra("url", Api.evaluation + "?flag=" + 1 + "&id=" + id);
        startActivity(intent);
    }


    private void personalHome() {
        if (mHotelCommentBO == null) return;
        Intent intent = new Intent(this, MemberDetailActivity.class);
        intent.putExtra("gymId", id);
        // Passes both the venue id and the commenter's id to the member screen.
        intent.putExtra("id", mHotelCommentBO.getStuId());
        startActivity(intent);
    }
}
