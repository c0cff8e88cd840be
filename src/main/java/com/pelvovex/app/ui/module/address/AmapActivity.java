/*
 * Shows one target place on an AMap 2D map with a pulsing marker, plus an optional address bar
 * with call, navigation pop-up and shop-detail link. processLogic registers on EventBus, builds
 * the map, loads the four animation frames and only then reads the intent extras, because
 * addCenterMarker needs both aMap and iconList. The extra coordinates go through
 * LocateUtil.covertLocation before they become targetLocation. If the extras are missing or
 * unparseable, locating starts instead, and the first AMapLocation event received sets the target.
 * targetLocation is the shared state read by the marker, the pop-up and onDestroy.
 */
package com.pelvovex.app.ui.module.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.pop.LocationMapPopWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 高德地图:显示目标位置,传入的坐标需要转换为高德坐标
 */
public class AmapActivity extends BaseActivity implements View.OnClickListener {

    private MapView mMapView;
    private AMap aMap = null;
    //头部
    private ImageView iv_back;
    private ImageView iv_button;
    /**
     * bdLatLng keeps the coordinate as parsed from the extras; gdLatLng keeps the converted one.
     */
    private LatLng bdLatLng;
    private LatLng gdLatLng;
    //地址
    private LinearLayout ll_address;
    private TextView tv_addressName;
    private TextView tv_addressDetail;
    private String addressName;
    private String address;
    private ImageView iv_phone;
    private String phone;
    private String gymId;
    //水波纹扩散小气泡
    private Marker centerMarker;
    /**
     * Frames for the pulsing marker; they must be loaded before any addCenterMarker call, since
     * the marker options take this list.
     */
    private ArrayList<BitmapDescriptor> iconList;
    //目标地址位置
    private LatLng targetLocation;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_amap);
        setWhiteStatusFullStatus();
        iv_back = (ImageView) getViewById(R.id.iv_back);
        iv_button = (ImageView) getViewById(R.id.iv_button);
        iv_phone = (ImageView) getViewById(R.id.iv_phone);
        ll_address = (LinearLayout) getViewById(R.id.ll_address);
        tv_addressName = (TextView) getViewById(R.id.tv_addressName);
        tv_addressDetail = (TextView) getViewById(R.id.tv_addressDetail);
        iv_back.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
        iv_button.setOnClickListener(this);
        tv_addressDetail.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registered before initDataByIntent, which may start locating, so that the first
        // AMapLocation event has a subscriber.
        EventBus.getDefault().register(this);
        initMapView(savedInstanceState);
        // Must run before initDataByIntent, because a valid intent adds the marker right away
        // using iconList.
        initBitmap();
        initDataByIntent();
        initAddressInfo();
    }

    //地址信息,有门店id时点击名称进入门店详情页
    private void initAddressInfo() {
        // The address bar appears only when an addressName extra was passed; the detail text may
        // still be null.
        if (this.addressName != null) {
            ll_address.setVisibility(View.VISIBLE);
            tv_addressName.setText(addressName);
            tv_addressDetail.setText(address);
            if (gymId != null) {
                //可以跳转
                tv_addressName.setOnClickListener(this);
            }
        }
    }

    private void initDataByIntent() {
        Intent intent = getIntent();
        try {
            address = intent.getStringExtra("address");
            addressName = intent.getStringExtra("addressName");
            phone = intent.getStringExtra("phone");//点击拨打电话
            gymId = intent.getStringExtra("gymId");//有的话可以跳转到门店详情
            // Double.valueOf throws on a missing extra (null) or non-numeric text, and either case
            // falls into the catch below; for example, lati "23.1" and long "113.2" give
            // LatLng(23.1, 113.2) before conversion.
            bdLatLng = new LatLng(Double.valueOf(intent.getStringExtra("lati")), Double.valueOf(intent.getStringExtra("long")));
            targetLocation = bdLatLng;
            //转为高德坐标系
            targetLocation = LocateUtil.covertLocation(bdLatLng);
            this.gdLatLng = targetLocation;
            //添加蓝色水波纹
            addCenterMarker();
        } catch (Exception e) {
            // Fallback: with no usable target, the device location from the next AMapLocation
            // event becomes the target.
            showToast("未获取到目标位置");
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
        // A null target means no intent coordinate and no fix yet, the case in which locating may
        // still be running; a received fix already stops it in the handler.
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
        // Turns on the map's own "my location" layer alongside the target marker.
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
            // Removing the old marker first keeps exactly one pulsing marker on the map when the
            // target changes.
            centerMarker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.icons(iconList);//设置多张图片
        options.period(1);//设置多少帧刷新一次图片资源
        options.anchor(0.5f, 0.5f);//设置锚点
        this.centerMarker = aMap.addMarker(options.position(targetLocation));
        // Centers the camera on the target at zoom level 20, a close street view.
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
            case R.id.iv_phone:
                CommonUtil.call(this, phone);
                break;
            case R.id.tv_addressDetail:
                showPop();
                break;
            // This case can only fire when a gymId was passed, because the name's click listener
            // is only set in that case.
            case R.id.tv_addressName:
                //去门店详情页
                jump(GymDetailActivity.class, "id", gymId);
                break;
        }
    }

    private void showPop() {
        // Reached when the extras were unusable and no location fix has arrived yet.
        if (targetLocation == null) {
            showToast("没有获取到目的地位置");
            return;
        }
        // The pop-up gets a new LatLng plus the address text, which is null when no address extra
        // was passed.
        LatLng latLng = new LatLng(targetLocation.latitude, targetLocation.longitude);
        LocationMapPopWindow locationMapPopWindow = new LocationMapPopWindow(this, this, iv_button, latLng, address);
        locationMapPopWindow.showPopwindow();
    }
}
