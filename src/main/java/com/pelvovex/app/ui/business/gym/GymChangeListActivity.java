/*
 * Finds gyms near the device, optionally filtered by name, and returns the tapped gym's id to the
 * caller with result code 8. processLogic adds a hidden empty-data view, subscribes to EventBus
 * and starts location. The first non-null AMapLocation stores the position, requests the gym list
 * and stops locating. A successful response replaces the list and refreshes the adapter, and the
 * search popup reruns the same request with the entered name. onDestroy unsubscribes and stops
 * location.
 */
package com.pelvovex.app.ui.business.gym;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVGymAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.GymListBO;
import com.pelvovex.app.bean.GymListItemBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.QuerNameListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.pop.QuerNameListWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 此类描述的是：更换健身房
 */
public class GymChangeListActivity extends BaseActivity implements DataListener, View.OnClickListener {
    private Toolbar mToolbar;
    private ListView mListView;
    private ImageView iv_search;
    private List<GymListItemBO> list;
    private LVGymAdapter adapter;
    private AMapLocation location;
    private ViewGroup emptyView;
    private String querName;
    /**
     * Request tag used to recognise the gym list response in onSuccess.
     */
    private final int myGymList = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gym_list);
        setWhiteStatusFullStatus();
        mToolbar = getViewById(R.id.mToolbar);
        mListView = getViewById(R.id.mListView);
        iv_search = getViewById(R.id.iv_search);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_search.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initEmptyView();
        // The subscription is made before location starts, so that location events posted
        // afterwards reach onEventMainThread.
        EventBus.getDefault().register(this);
        LocateUtil.getInstance().start();
    }

    @Subscribe
    public void onEventMainThread(AMapLocation location) {
        // Null locations are ignored and locating keeps running. The first real position triggers
        // the request and stops updates, so the list is not refetched as the device moves.
        if (location != null) {
            this.location = location;
            myGymList();
            LocateUtil.getInstance().stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Also stops location here in case no position ever arrived.
        LocateUtil.getInstance().stop();
    }

    /**
     * Without a position this returns silently, so a search made before the first location only
     * stores querName, which is then used when the location arrives.
     */
    private void myGymList() {
        if (location == null) {
            return;
        }
        startLoading("正在加载...");
        NetWork.myGymList(myGymList, 1, location.getLongitude() + "", location.getLatitude() + "", querName, this);
    }


    /**
     * Adds an empty-data view to the list's parent so that it can act as the list's empty view,
     * and starts it hidden.
     */
    private void initEmptyView() {
        emptyView = (ViewGroup) View.inflate(this, R.layout.view_empty_data, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup parent = (ViewGroup) mListView.getParent();
        parent.addView(emptyView);
        mListView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * For an empty or null list with an existing adapter, the adapter is cleared and the empty
     * view shown. For an empty list with no adapter yet, nothing changes. For a non-empty list,
     * the empty view is hidden, the adapter is created or updated, and the click listener is set
     * again.
     */
    private void initListView() {
        if (list == null || list.size() == 0) {
            if (adapter != null) {
                adapter.setList(list);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new LVGymAdapter(this, list);
                mListView.setAdapter(adapter);
            } else
                adapter.setList(list);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(GymChangeListActivity.this, MainActivity.class);
                    // Reads the list field at click time, so it indexes the most recently loaded
                    // results.
                    intent.putExtra("id", list.get(position).getId());
                    setResult(8, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onSuccess(int tag, Object object) {
        // Runs before the tag check so the loading indicator is cleared for every response.
        stopLoading();
        if (tag == myGymList) {
            list = ((GymListBO) object).getPageData();
            initListView();
        }
    }

    @Override
    public void onError(int tag, String error) {
        // On failure the current list is left as it is; only the loading indicator is cleared and
        // the error text is shown.
        stopLoading();
        showToast(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                gotoQuerName(v);
                break;
        }
    }

    /**
     * Each submitted name replaces querName and reruns the location-based request.
     */
    private void gotoQuerName(View v) {
        QuerNameListWindow listWindow = new QuerNameListWindow(this, this, v);
        listWindow.setListener(new QuerNameListener() {
            @Override
            public void onQuerName(String inputName) {
                querName = inputName;
                myGymList();
            }
        });
        listWindow.showPopwindow();
    }
}
