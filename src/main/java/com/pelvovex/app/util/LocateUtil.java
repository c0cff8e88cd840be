/*
 * Runs one shared AMap location client that reports high-accuracy fixes every 3 seconds, with
 * address, and with mock locations and the location cache turned off. getInstance builds the
 * object, and its constructor creates the client, sets the callback, applies the options and
 * starts it, so the first getInstance call begins locating. Each fix goes first to EventBus
 * subscribers and then to the one optional LocationListener. A permission failure instead posts a
 * PermissionMSG and tears the singleton down, after which getInstance builds and starts a fresh
 * client.
 */
package com.pelvovex.app.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.pelvovex.app.App;
import com.pelvovex.app.message.PermissionMSG;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位功能
 */
public class LocateUtil {

    private static LocateUtil instance;
    /**
     * Update interval in milliseconds: 3000 = 3 s.
     */
    private final int span = 3000;
    /**
     * Network timeout in milliseconds for location requests: 20000 = 20 s.
     */
    private final int TIME_OUT = 20000;
    private final int LOCATION_ERROR = 12;
    public LocationListener myLocationListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            LUtil.e("定位数据：" + location.toString());
            // Error code 12 and the matching error text are both handled as a missing permission:
            // subscribers get a PermissionMSG, the client is destroyed and the fix is not
            // forwarded.
            if (location.getErrorCode() == LOCATION_ERROR || "定位权限".equalsIgnoreCase(location.getErrorInfo())) {
                EventBus.getDefault().post(new PermissionMSG("Location"));
                destroy();
                return;
            }
            // Every other result, including ones with other error codes, is posted as it is, so
            // subscribers must check getErrorCode themselves.
            EventBus.getDefault().post(location);
            if (myLocationListener != null) {
                myLocationListener.getLocation(location);
            }
        }
    };

    private LocateUtil() {
        init();
    }

    public static LocateUtil getInstance() {
        if (instance == null) {
            synchronized (LocateUtil.class) {
                if (instance == null) {
                    instance = new LocateUtil();
                }
            }
        }
        return instance;
    }

    public void init() {
        mLocationClient = new AMapLocationClient(App.context);
        mLocationClient.setLocationListener(mLocationListener);
        initSetting();
    }

    public void initSetting() {
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(span);
        mLocationOption.setNeedAddress(true);
        //是否模拟定位
        mLocationOption.setMockEnable(false);
        mLocationOption.setHttpTimeOut(TIME_OUT);
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        // Because start is called here, init, and so the constructor, always begins locating.
        start();
    }

    public void setLocListener(LocationListener myLocationListener) {
        this.myLocationListener = myLocationListener;
    }

    /**
     * Needs a live client. After destroy or stop the field is null, so call getInstance again
     * rather than reuse this object.
     */
    public void start() {
        if (!mLocationClient.isStarted()) {
            mLocationClient.startLocation();
        }
    }

    /**
     * 销毁定位
     */
    public void destroy() {
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mLocationClient = null;
        mLocationOption = null;
        // Clearing the static lets the next getInstance build a new client.
        instance = null;
    }

    /**
     * 销毁定位
     */
    public void stop() {
        // Does exactly what destroy does; it is not a pause.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mLocationClient = null;
        mLocationOption = null;
        instance = null;
    }

    /**
     * 两点间距离
     */
    public float mesureDistance(LatLng start, LatLng end) {
        return AMapUtils.calculateLineDistance(start, end);
    }


    /**
     * 坐标转换(百度坐标转高德坐标)
     */
    public static LatLng covertLocation(LatLng sourceLatLng) {
        // If the conversion throws, the input point is returned unchanged.
        try {
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.BAIDU);
            // sourceLatLng待转换坐标
            converter.coord(sourceLatLng);
            LatLng desLatLng = converter.convert();
            return desLatLng;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sourceLatLng;
    }

    //定位接口
    public interface LocationListener {
        void getLocation(AMapLocation location);
    }
}
