/*
 * Shows one target coordinate on an AMap 2D map with a pulsing marker and a button that opens a
 * location pop-up. processLogic registers on EventBus, sets up the map, loads the marker frames
 * and then reads "lati" and "long" from the intent, using them without any coordinate conversion.
 * If they are missing or unparseable, locating starts, and the first AMapLocation event becomes
 * the target. targetLocation decides whether the pop-up opens and whether onDestroy stops
 * locating.
 */
package com.pelvovex.app.ui.module.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.pop.LocationMapPopWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MapActivity extends BaseActivity implements View.OnClickListener {

    private MapView mMapView;
    private AMap aMap = null;
    //头部
    private ImageView iv_back;
    private ImageView iv_button;
    //水波纹扩散小气泡
    private Marker centerMarker;
    private ArrayList<BitmapDescriptor> iconList;
    //目标地址位置
    private LatLng targetLocation;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map);
        setWhiteStatusFullStatus();
        iv_back = (ImageView) getViewById(R.id.iv_back);
        iv_button = (ImageView) getViewById(R.id.iv_button);
        iv_back.setOnClickListener(this);
        iv_button.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registered before initDataByIntent may start locating, so the first fix has a
        // subscriber.
        EventBus.getDefault().register(this);
        initMapView(savedInstanceState);
        // Frames must exist before initDataByIntent, which adds the marker as soon as the
        // coordinates parse.
        initBitmap();
        initDataByIntent();
    }


    private void initDataByIntent() {
        Intent intent = getIntent();
        try {
            // Missing extras make Double.valueOf throw on null, and bad text throws
            // NumberFormatException; both go to the catch. For example, "23.1" and "113.2" give
            // LatLng(23.1, 113.2), used as given.
            targetLocation = new LatLng(Double.valueOf(intent.getStringExtra("lati")), Double.valueOf(intent.getStringExtra("long")));
            //添加蓝色水波纹
            addCenterMarker();
        } catch (Exception e) {
            showToast("未获取到目标位置");
            // Fallback: the device position from the next AMapLocation event becomes the target.
            LocateUtil.getInstance().start();
        }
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
        // A null target is the case in which locating may still be running; the location handler
        // stops it once a fix arrives.
        if (targetLocation == null) {
            LocateUtil.getInstance().stop();
        }
        //移除地图标记
        aMap.clear();
        aMap = null;
        mMapView.onDestroy();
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
        // Turns on the map's own "my location" layer next to the target marker.
        aMap.setMyLocationEnabled(true);
    }


    /**
     * 高德地图定位
     */
    @Subscribe
    public void onEventMainThread(AMapLocation amapLocation) {
        // Replaces the target with the device position, moves the marker and camera there, then
        // stops locating.
        if (amapLocation != null) {
            this.targetLocation = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            addCenterMarker();
            LocateUtil.getInstance().stop();
        }
    }


    //添加中心点的坐标
    private void addCenterMarker() {
        //移除上一次的,保留小水波纹效果
        if (centerMarker != null) {
            // Removing the old marker keeps a single pulsing marker when the target changes.
            centerMarker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.icons(iconList);//设置多张图片
        options.period(1);//设置多少帧刷新一次图片资源
        options.anchor(0.5f, 0.5f);//设置锚点
        this.centerMarker = aMap.addMarker(options.position(targetLocation));
        // Centers on the target at zoom level 20, a close street view.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLocation, 20));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_button:
                showPop();
                break;
        }
    }

    private void showPop() {
        // Reached when the extras were unusable and no fix has arrived yet.
        if (targetLocation == null) {
            showToast("没有获取到目的地位置");
            return;
        }
        LatLng latLng = new LatLng(targetLocation.latitude, targetLocation.longitude);
        // No address text exists here, so the pop-up gets null for it.
        LocationMapPopWindow locationMapPopWindow = new LocationMapPopWindow(this, this, iv_button, latLng, null);
        locationMapPopWindow.showPopwindow();
    }
}
