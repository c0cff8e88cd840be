/*
 * Shows a gym's location on an AMap 2D map with an animated marker, for an order handed in through
 * setData. setData must be called before processLogic runs, because initData reads the stored
 * order only once; with no order set, the map still shows the location layer but no marker.
 * processLogic builds the icon frames first, then creates the map, and then converts the gym
 * coordinates with LocateUtil and centres the camera on them. The MapView's onCreate, onResume,
 * onPause and onDestroy are called from the fragment's matching lifecycle callbacks.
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
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.util.LocateUtil;

import java.util.ArrayList;

public class OrderMapFragment extends BaseFragment
{
    private MapView mMapView;
    private LatLng targetLocation;
    private AMap aMap = null;
    /**
     * Set by setData and read only by initData, so a later setData call does not move an existing
     * marker.
     */
    private BurningOrderBean mBurningOrderBean;

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        setContentView(R.layout.fragment_order_map);
        mMapView = getViewById(R.id.mMapView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState)
    {
        initBitmap();
        initMapView(savedInstanceState);

        initData();
    }

    private void initData()
    {
        if (null == mBurningOrderBean)
        {
            return;
        }

        // Latitude and longitude arrive as strings; Double.valueOf throws on a null, empty or
        // non-numeric value.
        targetLocation = new LatLng(Double.valueOf(mBurningOrderBean.getGym().getLatitute()),
                Double.valueOf(mBurningOrderBean.getGym().getLongitute()));

        // The converted point replaces the raw one, and both the marker and the camera use it.
        targetLocation = LocateUtil.covertLocation(targetLocation);

        addCenterMarker();

    }

    public void setData(BurningOrderBean orderBean)
    {
        mBurningOrderBean = orderBean;
    }

    private void initMapView(Bundle savedInstanceState)
    {
        // The saved state is forwarded to the MapView before getMap is called, so the map is
        // created with the fragment's state.
        mMapView.onCreate(savedInstanceState);


        if (aMap == null)
        {
            aMap = mMapView.getMap();
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        // 启用定位图层
        aMap.setMyLocationEnabled(true);
    }

    private ArrayList<BitmapDescriptor> iconList;
    private Marker centerMarker;

    private void addCenterMarker()
    {


        // Removing the previous marker keeps a single centre marker if this method runs more than
        // once.
        if (null != centerMarker)
        {
            centerMarker.remove();
        }

        MarkerOptions markerOption = new MarkerOptions();
        // The four frames from initBitmap cycle as an animation, and the 0.5/0.5 anchor centres
        // the icon on the point.
        markerOption.icons(iconList);
        markerOption.period(1);
        markerOption.anchor(0.5f, 0.5f);

        centerMarker = aMap.addMarker(markerOption.position(targetLocation));

        // The camera jumps to the point at a fixed zoom of 20, without animation.
        aMap.moveCamera(CameraUpdateFactory
                .newLatLngZoom(
                        targetLocation,
                        20));
    }


    private void initBitmap()
    {
        // Must run before addCenterMarker, which hands this list to the marker.
        iconList = new ArrayList<>();
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_loc_animation0));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_loc_animation1));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_loc_animation2));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_loc_animation3));
    }

    @Override
    public void onResume()
    {
        super.onResume();

        mMapView.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        mMapView.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The map is cleared and the field set to null before the view is destroyed.
        aMap.clear();
        aMap = null;

        mMapView.onDestroy();
    }
}
