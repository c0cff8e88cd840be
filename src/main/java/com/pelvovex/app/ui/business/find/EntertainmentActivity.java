/*
 * Shows a carousel of images and seven ranked-user grids, each with a "more" row. processLogic
 * sends one carousel request with request code 0 and seven fitnessCoachTop requests with codes 1
 * to 7, all answering back to this activity through DataListener. onSuccess sorts each reply by
 * its request code, so the code alone ties a reply to its grid. The callbacks fill the views that
 * initView looks up. Tapping a carousel image opens PhotoWatchActivity at that image, and tapping
 * a "more" row opens TopRankMoreActivity with the matching section number.
 */
package com.pelvovex.app.ui.business.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVTopRankAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.FindGymCarouselBO;
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.bean.TopRankUser;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.module.plugin.PhotoWatchActivity;
import com.pelvovex.app.widget.ADGallery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 娱乐界面
 */
public class EntertainmentActivity extends BaseActivity implements DataListener, View.OnClickListener {

    /**
     * Request code for the carousel request, kept apart from 1 to 7 so onSuccess can tell it from
     * the ranking replies.
     */
    private final int findGymCarouselList = 0;

    private ADGallery mADGallery;
    private LinearLayout mViewGroup;

    /**
     * One grid per ranking section; grid N is filled by the reply to request code N.
     */
    private RecyclerView mRecyclerView1, mRecyclerView2, mRecyclerView3, mRecyclerView4,
        mRecyclerView5, mRecyclerView6, mRecyclerView7;
    /**
     * Row N opens TopRankMoreActivity with type N.
     */
    private LinearLayout ll_more1, ll_more2, ll_more3, ll_more4, ll_more5, ll_more6, ll_more7;

    /**
     * Carousel items from the last carousel reply; the banner click handler reads this field again
     * when an image is tapped.
     */
    private List<FindGymCarouselBO> list;

    /**
     * Request codes for the seven ranking sections, each equal to the section number sent as the
     * second argument of fitnessCoachTop.
     */
    private final int fitnessCoachTop1 = 1;

    private final int fitnessCoachTop2 = 2;

    private final int fitnessCoachTop3 = 3;

    private final int fitnessCoachTop4 = 4;

    private final int fitnessCoachTop5 = 5;

    private final int fitnessCoachTop6 = 6;

    private final int fitnessCoachTop7 = 7;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_entertainment);

        setWhiteStatusFullStatus();

        mADGallery = (ADGallery) getViewById(R.id.mADGallery);
        mViewGroup = (LinearLayout) getViewById(R.id.mViewGroup);

        mRecyclerView1 = (RecyclerView) getViewById(R.id.mRecyclerView1);
        mRecyclerView2 = (RecyclerView) getViewById(R.id.mRecyclerView2);
        mRecyclerView3 = (RecyclerView) getViewById(R.id.mRecyclerView3);
        mRecyclerView4 = (RecyclerView) getViewById(R.id.mRecyclerView4);
        mRecyclerView5 = (RecyclerView) getViewById(R.id.mRecyclerView5);
        mRecyclerView6 = (RecyclerView) getViewById(R.id.mRecyclerView6);
        mRecyclerView7 = (RecyclerView) getViewById(R.id.mRecyclerView7);

        ll_more1 = (LinearLayout) getViewById(R.id.ll_more1);
        ll_more2 = (LinearLayout) getViewById(R.id.ll_more2);
        ll_more3 = (LinearLayout) getViewById(R.id.ll_more3);
        ll_more4 = (LinearLayout) getViewById(R.id.ll_more4);
        ll_more5 = (LinearLayout) getViewById(R.id.ll_more5);
        ll_more6 = (LinearLayout) getViewById(R.id.ll_more6);
        ll_more7 = (LinearLayout) getViewById(R.id.ll_more7);

        ll_more1.setOnClickListener(this);
        ll_more2.setOnClickListener(this);
        ll_more3.setOnClickListener(this);
        ll_more4.setOnClickListener(this);
        ll_more5.setOnClickListener(this);
        ll_more6.setOnClickListener(this);
        ll_more7.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // Only the carousel request starts the loading indicator, but stopLoading runs on every
        // reply, the ranking replies included.
        findGymCarouselList();

        fitnessCoachTopAll();
    }

    private void fitnessCoachTopAll() {
        // Each call has its own request code and section string; the third argument is the same
        // "3" for all seven.
        NetWork.fitnessCoachTop(fitnessCoachTop1, "1", "3", this);

        NetWork.fitnessCoachTop(fitnessCoachTop2, "2", "3", this);

        NetWork.fitnessCoachTop(fitnessCoachTop3, "3", "3", this);

        NetWork.fitnessCoachTop(fitnessCoachTop4, "4", "3", this);

        NetWork.fitnessCoachTop(fitnessCoachTop5, "5", "3", this);

        NetWork.fitnessCoachTop(fitnessCoachTop6, "6", "3", this);

        NetWork.fitnessCoachTop(fitnessCoachTop7, "7", "3", this);

    }

    private void findGymCarouselList() {
        startLoading("加载中...");
        NetWork.findGymCarouselList(findGymCarouselList, this);
    }

    @Override
    public void onSuccess(int requestCode, Object bean) {
        stopLoading();

        // Any code other than 0 counts as a ranking reply, so bean must then be a BaseListBean.
        if (requestCode == findGymCarouselList) {
            list = (List<FindGymCarouselBO>) bean;
            initBanner();
        } else {
            parseTopData(bean, requestCode);
        }
    }

    /**
     * Picks the grid by request code; an unknown code falls back to the first grid, so a code of 9
     * would refill section 1.
     */
    private void parseTopData(Object bean, int requestCode) {
        RecyclerView recyclerView;
        switch (requestCode) {
            case fitnessCoachTop1:
                recyclerView = mRecyclerView1;
                break;
            case fitnessCoachTop2:
                recyclerView = mRecyclerView2;
                break;
            case fitnessCoachTop3:
                recyclerView = mRecyclerView3;
                break;
            case fitnessCoachTop4:
                recyclerView = mRecyclerView4;
                break;
            case fitnessCoachTop5:
                recyclerView = mRecyclerView5;
                break;
            case fitnessCoachTop6:
                recyclerView = mRecyclerView6;
                break;
            case fitnessCoachTop7:
                recyclerView = mRecyclerView7;
                break;
            default:
                recyclerView = mRecyclerView1;
                break;
        }
        // getPageData comes from the raw BaseListBean, so reading it as a TopRankUser list is an
        // unchecked assignment.
        List<TopRankUser> pageData = ((BaseListBean) bean).getPageData();
        initFriendRecycleView(pageData, recyclerView);
    }


    @Override
    public void onError(int code, String e) {
        stopLoading();
        // Shows the message only; no grid or banner is changed, so earlier content stays on
        // screen.
        showToast(e);
    }


    private void initFriendRecycleView(List<TopRankUser> friendBeanList, RecyclerView remindRecyclerView) {

        // A null or empty list returns before any adapter is set, so that grid keeps what it
        // showed before, or stays empty.
        if (friendBeanList == null || friendBeanList.size() == 0) {
            return;
        }

        RVTopRankAdapter rvMultipleAdapter = new RVTopRankAdapter(this, friendBeanList);
        // Three columns: seven users fill rows of 3, 3 and 1.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        remindRecyclerView.setLayoutManager(linearLayoutManager);
        remindRecyclerView.setAdapter(rvMultipleAdapter);

    }

    private void initBanner() {
        // An empty or missing carousel reply leaves the gallery unstarted.
        if (list == null || list.size() == 0) {
            return;
        }

        String[] titles = new String[list.size()];
        String[] imageUrl = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            imageUrl[i] = list.get(i).getImgUrl();
            // Position counters, e.g. "1/5" to "5/5" for five images.
            titles[i] = (i + 1) + "/" + list.size();
        }
        //设置数据源
        mADGallery.start(EntertainmentActivity.this, imageUrl, null, 3 * 1000, mViewGroup,
                R.drawable.oval_main_color, R.drawable.oval_white);
        //设置广告图片点击事件
        mADGallery.setMyOnItemClickListener(new ADGallery.MyOnItemClickListener() {
            // Rebuilds the viewer list from the whole carousel on each tap, titled with the same
            // counters, and opens it at the tapped position; any exception is printed and the tap
            // does nothing more.
            @Override
            public void onItemClick(int position) {
                try {
                    List<PhotoImageBO> images = new ArrayList<>();
                    for (int i =
                        0; i < list.size(); i++) {
                        PhotoImageBO photoImageBO = new PhotoImageBO();
                        photoImageBO.setUrl(list.get(i).getImgUrl());
                        photoImageBO.setTitle((i + 1) + "/" + list.size());
                        images.add(photoImageBO);
                    }
                    Intent intent = new Intent(EntertainmentActivity.this, PhotoWatchActivity.class);
                    // ArrayList is Serializable, so the list can go into the intent; it is sent
                    // under the key "list", with the start index under "current".
                    intent.putExtra("list", (Serializable) images);
                    intent.putExtra("current", position);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        gotoMoreByViewId(v.getId());
    }

    /**
     * Maps row ll_moreN to type N, the same numbers as the ranking sections; any other view gives
     * type 0.
     */
    private void gotoMoreByViewId(int id) {
        int type;
        switch (id) {
            case R.id.ll_more1:
                type = 1;
                break;

            case R.id.ll_more2:
                type = 2;
                break;

            case R.id.ll_more3:
                type = 3;
                break;

            case R.id.ll_more4:
                type = 4;
                break;

            case R.id.ll_more5:
                type = 5;
                break;

            case R.id.ll_more6:
                type = 6;
                break;

            case R.id.ll_more7:
                type = 7;
                break;

            default:
                type = 0;
                break;
        }
        Intent intent = new Intent(EntertainmentActivity.this, TopRankMoreActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
