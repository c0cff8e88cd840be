/*
 * Shows a refreshable list of group courses filtered by location and course type. On start it
 * registers on EventBus, starts locating and builds a ListRefreshPresenter over one ToDayList
 * query that it requests at once. A location fix or a PoiItem event writes coordinates into that
 * shared query and the area name into tv_address. The type pop-up writes a league type id into the
 * same query, and after each change the query is handed back to the presenter.
 */
package com.pelvovex.app.ui.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshGroupRecommendAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.ToDayList;
import com.pelvovex.app.listener.InputDialogListener;
import com.pelvovex.app.ui.module.address.LocateAddressActivity;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.pop.GroupCourseTypePopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExerciseAllGroupCourseActivity extends BaseActivity implements View.OnClickListener, InputDialogListener {
    private TextView tv_choose, tv_address;
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private LVRefreshGroupRecommendAdapter adapter;
    private ListRefreshPresenter presenter;
    private GroupCourseTypePopWindow pop;
    private String address;
    private ToDayList mBaseListNet;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exercise_all_group_course);
        setWhiteStatusFullStatus();
        tv_choose = getViewById(R.id.tv_choose);
        tv_address = getViewById(R.id.tv_address);
        mListView = getViewById(R.id.mListView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        tv_choose.setOnClickListener(this);
        tv_address.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // setLocation uses mBaseListNet and presenter, which initListView sets, so initListView
        // must stay in this method ahead of any event reaching the handlers below.
        EventBus.getDefault().register(this);
        LocateUtil.getInstance().start();
        initListView();

    }

    @Subscribe
    public void onEventMainThread(AMapLocation location) {
        if (location != null) {
            setLocation("" + location.getLatitude(), "" + location.getLongitude());
            LocateUtil.getInstance().destroy();
            address = location.getDistrict();
            tv_address.setText(address + " ▶");
        }
    }

    @Subscribe
    public void onEventMainThread(PoiItem item) {
        // A PoiItem replaces the located area: its ad name becomes the label and its point gives
        // the query's coordinates.
        if (item != null) {
            address = item.getAdName();
            tv_address.setText(address + " ▶");
            LocateUtil.getInstance().destroy();
            setLocation("" + item.getLatLonPoint().getLatitude(), "" + item.getLatLonPoint().getLongitude());
        }
    }

    /**
     * Coordinates travel as strings built by concatenating the doubles, so 31.2 becomes "31.2".
     */
    private void setLocation(String latitude, String longitude) {
        mBaseListNet.setLongitute(longitude);
        mBaseListNet.setLatitute(latitude);
        presenter.setBaseListNet(mBaseListNet);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocateUtil.getInstance().destroy();
    }

    private void initListView() {
        // The adapter starts from a null list and the query has no location or type yet, so the
        // first request is unfiltered; later filters update this same ToDayList.
        adapter = new LVRefreshGroupRecommendAdapter(this, null);
        mBaseListNet = new ToDayList();
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                Intent intent = new Intent(this, LocateAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_choose:
                showPop();
                break;
        }
    }

    private void showPop() {
        // A new pop-up is built on each click, anchored to tv_choose, with this activity receiving
        // onEnsureClick.
        pop = new GroupCourseTypePopWindow(this, this, tv_choose);
        pop.setListener(this);
        pop.showPopwindow();
    }

    @Override
    public void onEnsureClick(String obj) {
        // The chosen type id is stored alongside any coordinates already set on the query.
        mBaseListNet.setLeagueTypeId(obj);
        presenter.setBaseListNet(mBaseListNet);
    }
}
