/*
 * Lists stores near a location: processLogic registers with EventBus and makes a first request.
 * Each PoiItem event that carries a point stores its longitude and latitude and requests again.
 * Every response replaces the list's adapter with a new one built from the result.
 */
package com.pelvovex.app.ui.module.mall.home;

import android.os.Bundle;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVNearbyStoreAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.NearbyStoreBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NearbyStoreFragment extends BaseFragment implements DataListener {

    private ListView mListView;
    private List<NearbyStoreBO> list;
    private LVNearbyStoreAdapter mLVNearbyStoreAdapter;
    /**
     * Request id echoed back to onSuccess; responses with any other id are ignored.
     */
    private final int nearShopListPage = 1;
    /**
     * Page number sent with each request; nothing here changes it, so every request asks for page
     * 1.
     */
    private int pages = 1;
    /**
     * lon and lat start at 0.0, so the first request from processLogic sends 0,0 until an event
     * supplies a point.
     */
    private double lon;
    private double lat;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_nearby_store);
        mListView = getViewById(R.id.mListView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        doNetWork();
    }

    @Subscribe
    public void onEventMainThread(PoiItem hotPoiItem) {
        // Events without a point are dropped, so lon and lat keep their last values and no request
        // is made.
        if (hotPoiItem != null && hotPoiItem.getLatLonPoint() != null) {
            lon = hotPoiItem.getLatLonPoint().getLongitude();
            lat = hotPoiItem.getLatLonPoint().getLatitude();
            doNetWork();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in processLogic; without it the bus would keep delivering
        // PoiItem events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(int id, Object result) {
        if (id == nearShopListPage){
            list = (List<NearbyStoreBO>) result;
            initListView();
        }
    }

    @Override
    public void onError(int id, String msg) {
        showToast(msg);
    }

    private void doNetWork() {
        NetWork.nearShopListPage(nearShopListPage, lon, lat, pages, this);
    }

    private void initListView() {
        // A null result becomes an empty list, so the view is cleared rather than keeping the
        // previous stores.
        if (list == null){
            list = new ArrayList<>();
        }
        mLVNearbyStoreAdapter = new LVNearbyStoreAdapter(getActivity(), list);
        mListView.setAdapter(mLVNearbyStoreAdapter);
        // Runs after setAdapter so the helper works on the newly attached adapter's rows.
        CommonUtil.setListViewHeightBasedOnChildren(mListView);
    }
}
