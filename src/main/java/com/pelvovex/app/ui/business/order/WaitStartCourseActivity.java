/*
 * Loads one order by its id and centres a 2D map on its gym with an animated marker, with the
 * device's own location layer turned on. processLogic prepares the marker icons and the map before
 * sending the detail request, because the response handler draws with both. The loaded order is
 * also posted on EventBus for any other subscribers. The MapView is driven by the activity's
 * resume, pause and destroy methods.
 */
package com.pelvovex.app.ui.business.order;

import android.os.Bundle;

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
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class WaitStartCourseActivity extends BaseActivity implements DataListener{

    private MapView mMapView;
    private Marker centerMarker;
    private AMap aMap = null;
    private ArrayList<BitmapDescriptor> iconList;
    /**
     * Gym position from the last loaded order; setDataToView sets it before addCenterMarker reads
     * it.
     */
    private LatLng targetLocation;

    private String id;
    private BurningOrderBean mBurningOrderBean;
    private final int orderDetail = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wait_start_course);
        setWhiteStatusFullStatus();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Order matters: iconList and aMap must exist before the detail response can reach
        // addCenterMarker.
        initBitmap();
        initMapView(savedInstanceState);
        initDataByIntent();
    }

    /**
     * 获取intent传递过来的数据
     */
    private void initDataByIntent(){
        id = getIntent().getStringExtra("id");
        doDetailRequest();
    }

    /**
     * 获取订单详情
     */
    private void doDetailRequest(){
        startLoading("正在获取订单...");
        NetWork.orderDetail(orderDetail,id,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must receive the activity's lifecycle calls; onCreate is forwarded in
        // initMapView.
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
        // Markers are cleared and the map reference dropped before the view itself is destroyed.
        aMap.clear();
        aMap = null;
        mMapView.onDestroy();
    }

    /**
     * 初始化要加载的图片
     */
    private void initBitmap(){
        iconList = new ArrayList<>();
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_loc_animation0));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_loc_animation1));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_loc_animation2));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_loc_animation3));
    }
    /**
     * 初始化MapView
     */
    private void initMapView(Bundle savedInstanceState){
        mMapView = (MapView) getViewById(R.id.mMapView);
        // Forwards the saved state so the map view can restore itself; this must run before
        // getMap.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        // Shows the device's own position with the default style alongside the gym marker.
        aMap.setMyLocationEnabled(true);
    }

    //添加marker
    private void addCenterMarker(){
        // Removes any earlier marker so a repeated load leaves only one on the map.
        if(centerMarker!=null)
            centerMarker.remove();
        MarkerOptions markerOptions = new MarkerOptions();
        // The four icons from initBitmap become the animation frames. Anchor 0.5,0.5 puts the
        // icon's centre on the gym coordinate, and the camera then jumps there at zoom level 20.
        markerOptions.icons(iconList);
        markerOptions.period(1);
        markerOptions.anchor(0.5f,0.5f);
        centerMarker = aMap.addMarker(markerOptions.position(targetLocation));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLocation,20));
    }

    @Override
    public void onSuccess(int requestCode, Object o) {
        stopLoading();
        if(requestCode==orderDetail){
            mBurningOrderBean = (BurningOrderBean) o;
            //广播订单详情
            EventBus.getDefault().post(mBurningOrderBean);
            setDataToView();
        }
    }

    private void setDataToView(){
        if(mBurningOrderBean==null)
            return;
        targetLocation = new LatLng(Double.valueOf(mBurningOrderBean.getGym().getLatitute()),
                Double.valueOf(mBurningOrderBean.getGym().getLongitute()));
        addCenterMarker();
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        stopLoading();
        showToast(errorMsg);
    }
}
