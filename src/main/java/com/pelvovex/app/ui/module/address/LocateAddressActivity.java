/*
 * Lets the user pick an address from places near a map position. Locating starts in initView.
 * AMapLocation events are accepted only while stopLocate is false, and the first one stores the
 * city and position, drops a pulsing marker and hides the loading indicator. Whenever the camera
 * stops moving, a POI search runs around the map centre. onPoiSearched fills the list, with a
 * "don't show location" placeholder as row 0. Tapping a row posts that PoiItem on the default
 * EventBus, and this page's own PoiItem subscriber then closes it. The search area opens
 * SearchAddressActivity with the known city and position.
 */
package com.pelvovex.app.ui.module.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVLocateAddressAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 高德地图:专门选取地址
 */
public class LocateAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, View.OnClickListener {

    /**
     * Gate for location events: false accepts the next fix, the handler sets it true after one
     * fix, and refreshLocation resets it to false.
     */
    private boolean stopLocate;

    private MapView mMapView;
    private AMap aMap = null;
    //水波纹
    private ArrayList<BitmapDescriptor> iconList;
    private Marker myLocation;
    //头部
    private ImageView iv_back;
    private ImageView iv_refresh_location;//刷新位置
    private SearchView mSearchView;
    //底部
    private ListView mListView;
    private View mView;
    //列表
    private LVLocateAddressAdapter mLVLocateAddressAdapter;
    //定位信息
    private LatLng currentPosition = new LatLng(0, 0);
    /**
     * Null until the first fix; onClick substitutes a fixed default city when it is still null or
     * empty.
     */
    private String city;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_locate_address);
        setGreyStatusFullStatus();
        initBitmap();
        this.mListView = (ListView) getViewById(R.id.mListView);
        this.mView = getViewById(R.id.mView);
        this.iv_refresh_location = (ImageView) getViewById(R.id.iv_refresh_location);
        this.mSearchView = (SearchView) getViewById(R.id.mSearchView);
        this.iv_back = (ImageView) getViewById(R.id.iv_back);
        initMapView(savedInstanceState);
        // Registered before locating starts so the first fix is not lost.
        EventBus.getDefault().register(this);
        LocateUtil.getInstance().start();
        // The loading indicator is hidden only by stopLoading in the location handler, so it stays
        // until a fix arrives.
        startLoading("定位中...");

        mView.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_refresh_location.setOnClickListener(this);
    }

    //添加一些图标
    private void initBitmap() {
        iconList = new ArrayList<>();
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_loc_animation0));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_loc_animation1));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_loc_animation2));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_loc_animation3));
    }

    private void initMapView(Bundle savedInstanceState) {
        //地图
        this.mMapView = (MapView) getViewById(R.id.mMapView);
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }


    /**
     * 高德地图定位,只处理一次
     */
    @Subscribe
    public void onEventMainThread(AMapLocation amapLocation) {
        // Drops null events and any event after the first accepted one, until refreshLocation
        // re-arms the gate.
        if (amapLocation != null && !stopLocate) {
            this.city = amapLocation.getCity();
            this.currentPosition = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            addMyLocationMarker();
            stopLocate = true;
            stopLoading();
        }
    }

    //选中地址后关闭页面
    @Subscribe
    public void onEventMainThread(PoiItem poiItem) {
        // Any PoiItem posted on the default bus closes this page, including the one this page
        // posts on a row tap; the item's data is not used here.
        finish();
    }

    //添加我的位置标记
    private void addMyLocationMarker() {
        //移除上一次的,保留小水波纹效果
        if (myLocation != null) {
            myLocation.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.icons(iconList);//设置多张图片
        options.period(1);//设置多少帧刷新一次图片资源
        options.anchor(0.5f, 0.5f);//设置锚点
        this.myLocation = aMap.addMarker(options.position(this.currentPosition));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPosition, 20));
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        setLocationByUser();
    }

    //移动地图后搜索地图中心点附近的地址
    private void setLocationByUser() {
        // Only onCameraChangeFinish acts, so a drag produces one search at the final centre rather
        // than one per movement step.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Passing nulls means an empty keyword and an empty city, so results depend only
                // on the categories and the radius.
                searchNearby(null, null, cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        });
    }

    private void searchNearby(String keyWord, String city, double lat, double lon) {
        // Null keyword or city is replaced by an empty string before building the query.
        if (keyWord == null) {
            keyWord = "";
        }
        if (city == null) {
            city = "";
        }
        // The second argument is a list of POI categories separated by "|"; results are limited to
        // those types.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", city);
        // Only the first page of up to 20 results is requested, so the list shows at most 21 rows
        // with the placeholder.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Limits results to a 1000 metre radius around the given centre; the true flag asks for
        // results sorted by distance.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lon), 1000, true));
        // Asynchronous: results arrive in onPoiSearched, and each new camera stop starts another
        // search whose result replaces the list.
        poiSearch.searchPOIAsyn();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //移除地图标记并停止定位
        aMap.clear();
        aMap = null;
        mMapView.onDestroy();
        // Locating is stopped unconditionally here, since refreshLocation can restart it at any
        // time.
        LocateUtil.getInstance().stop();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // A failed or empty-query result leaves the previously shown list untouched.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getQuery() != null) {
            // Placeholder row with no point, always at position 0; with 20 POIs the list has 21
            // rows, and row 5 is the fifth POI of the result, index 4.
            PoiItem directly = new PoiItem("", null, "不显示位置", "");
            directly.setBusinessArea("不显示");
            final List<PoiItem> poiItems = new ArrayList<>();
            poiItems.add(directly);
            poiItems.addAll(poiResult.getPois());
            mLVLocateAddressAdapter = new LVLocateAddressAdapter(this, poiItems);
            mListView.setAdapter(mLVLocateAddressAdapter);
            // A new listener is set for each result and captures that result's list, so the
            // position indexes exactly the rows shown.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PoiItem poiItem = poiItems.get(position);
                    //通过EventBus发送选中的地址,本页收到后关闭
                    EventBus.getDefault().post(poiItem);
                }
            });
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh_location://重新定位
                refreshLocation();
                break;
            case R.id.mView:
                final Intent intent = new Intent(this, SearchAddressActivity.class);
                // Before the first fix, the city falls back to the default and the coordinates are
                // the initial (0, 0).
                intent.putExtra("city", (city == null || city.length() == 0) ? "广州市" : city);
                intent.putExtra("latitude", currentPosition.latitude);
                intent.putExtra("longitude", currentPosition.longitude);
                startActivity(intent);
                break;

        }
    }

    //重新移动地图使我的位置显示在中间
    private void refreshLocation() {
        // Recentres immediately on the last known position, then re-arms stopLocate so the next
        // fix updates the marker and camera again.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPosition, 20));
        stopLocate = false;
        LocateUtil.getInstance().start();
    }
}
