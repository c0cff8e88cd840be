/*
 * Offers two external map choices and a cancel row for one place. The caller passes both a LatLng
 * and a location string. On a map tap, a non-empty location string goes to that row's CommonUtil
 * invoking method; otherwise the latitude and longitude are turned into strings and passed to that
 * row's open...Navi method. showPopwindow inflates pop_select_map, dims the activity window to 0.5
 * and shows the popup at full width and content height. Every row, including cancel, closes it
 * through hintWindow, and dismissing sets alpha back to 1.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.amap.api.maps2d.model.LatLng;
import com.pelvovex.app.R;
import com.pelvovex.app.util.CommonUtil;

/**
 * 具体描述：需要传入经纬度和对应地址
 */
public class LocationMapPopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private View view;
    private PopupWindow window;
    private View viewPopup;

    private RelativeLayout rl_bd_map, rl_cancel, rl_gd_map;

    /**
     * Read only when location is null or empty, so it must be non-null in that case, or reading
     * latitude throws.
     */
    private LatLng address;
    /**
     * A non-empty value takes priority over address for both map rows.
     */
    private String location;

    public LocationMapPopWindow(Context context, Activity activity, View view, LatLng address, String location) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.address = address;
        this.location = location;
    }

    /**
     * @Title: showPopwindow   显示弹窗
     * @return: void
     */
    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_select_map, null);
        //加载弹窗的布局
        initViews(viewPopup);
        this.window = new PopupWindow(
                viewPopup,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置点击外部可以取消
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗消失时执行
                //控制背景恢复
                backgroundAlpha(1f);
            }
        });
        //控制背景变暗
        backgroundAlpha(0.5f);
        window.showAtLocation(view,
                Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * @param view 布局视图
     * @Title: initViews   弹窗布局初始化
     * @return: void
     */
    private void initViews(View view) {
        rl_gd_map = (RelativeLayout) view.findViewById(R.id.rl_gd_map);
        rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        rl_bd_map = (RelativeLayout) view.findViewById(R.id.rl_bd_map);

        rl_gd_map.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);
        rl_bd_map.setOnClickListener(this);

    }

    /**
     * @param bgAlpha 背景的透明度
     * @Title: backgroundAlpha   控制背景变暗和变亮
     * @return: void
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        this.activity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_gd_map:
                //高德地图
                if(location != null && location.length() != 0){
                    CommonUtil.invokingGD(context, location);
                }else{
                    // Joining a double with "" turns it into its decimal text form, which is the
                    // form the navi method takes here.
                    CommonUtil.openGaoDeNavi(context, address.latitude + "", address.longitude + "");
                }
                hintWindow();
                break;
            case R.id.rl_bd_map:
                //百度地图
                if(location != null && location.length() != 0){
                    // Same rule as the other map row: the string is used first, and the
                    // coordinates are the fallback.
                    CommonUtil.invokingBD(context, location);
                }else{
                    CommonUtil.openBaiduNavi(context, address.latitude + "", address.longitude + "");
                }
                hintWindow();
                break;
            case R.id.rl_cancel:
                hintWindow();
                break;

        }
    }

    /**
     * The single dismiss point for every row; the dismiss listener set in showPopwindow restores
     * the window alpha.
     */
    private void hintWindow() {
        window.dismiss();
    }

}
