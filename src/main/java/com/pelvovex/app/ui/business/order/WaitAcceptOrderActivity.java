/*
 * Shows the details of one order fetched by its id and lets the user cancel it, share the app, or
 * open the gym on a map. processLogic registers on EventBus, starts location updates and sends the
 * detail request. The order bean then arrives in onSuccess and the first location fix arrives as
 * an AMapLocation event, and these can come in either order. measureDistance is called from both
 * paths and writes the distance only once both values exist. An OrderStatusMsg carrying the
 * cancel-success text closes the screen, and onDestroy unregisters from the bus and stops
 * locating.
 */
package com.pelvovex.app.ui.business.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.OrderStatusMsg;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.module.address.AmapActivity;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.pop.OrderCancelPopWindow;
import com.pelvovex.app.widget.pop.SharePopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitAcceptOrderActivity extends BaseActivity implements View.OnClickListener, DataListener{

    private Toolbar mToolbar;
    private TextView tv_title;

    //预约时间
    private TextView tv_courseTime;
    //课程时长
    private TextView tv_duringTime;
    //用户
    private TextView tv_createName;
    //课程名
    private TextView tv_courseName;
    //健身房
    private TextView tv_gymName;
    //健身房地址
    private TextView tv_address;
    //距离
    private TextView tv_distance;
    //按钮
    private LinearLayout ll_button;
    private LinearLayout ll_cancel;
    //分享
    private LinearLayout ll_share;
    private TextView tv_tip;
    //订单号
    private TextView tv_orderNum;

    //我的定位
    private LatLng myLocation;
    /**
     * Set only by a successful detail response; setDataToView, measureDistance, gotoAMap and
     * cancelOrder all read it.
     */
    private BurningOrderBean mBurningOrderBean;

    private String id;
    private String title;

    /**
     * Request code passed to NetWork.orderDetail; onSuccess and onError compare against it to pick
     * out the detail response.
     */
    private final int orderDetail = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wait_accept_order);
        setWhiteStatusFullStatus();

        tv_address = (TextView) getViewById(R.id.tv_address);
        ll_button = (LinearLayout) getViewById(R.id.ll_button);
        ll_share = (LinearLayout) getViewById(R.id.ll_share);
        tv_orderNum = (TextView) getViewById(R.id.tv_orderNum);
        tv_courseTime = (TextView) getViewById(R.id.tv_courseTime);
        tv_distance = (TextView) getViewById(R.id.tv_distance);
        tv_duringTime = (TextView) getViewById(R.id.tv_duringTime);
        tv_createName = (TextView) getViewById(R.id.tv_createName);
        tv_courseName = (TextView) getViewById(R.id.tv_courseName);
        tv_gymName = (TextView) getViewById(R.id.tv_gymName);
        tv_tip = (TextView) getViewById(R.id.tv_tip);
        ll_cancel = (LinearLayout) getViewById(R.id.ll_cancel);
        tv_title = (TextView) getViewById(R.id.tv_title);
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);

        // Underlines the address so it reads as a link; clicking it opens AmapActivity with the
        // gym's position.
        tv_address.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //点击事件
        tv_address.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //注册eventbus
        EventBus.getDefault().register(this);
        // Locating starts before the detail request, so a fix may already be stored when the order
        // arrives; the AMapLocation subscriber stops the locator after one fix.
        LocateUtil.getInstance().start();
        initDataByIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in processLogic so the bus drops this activity;
        // stopping the locator also covers the case where no fix ever arrived.
        EventBus.getDefault().unregister(this);
        LocateUtil.getInstance().stop();
    }

    /**
     * 获取单次定位结果
     * @param aMapLocation
     */
    @Subscribe
    public void onEventMainThread(AMapLocation aMapLocation){
        // Only the first non-null fix is used: it is stored, fills the distance if the order is
        // already loaded, and then locating is stopped.
        if(aMapLocation!=null){
            myLocation = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
            measureDistance();
            LocateUtil.getInstance().stop();
        }
    }

    @Subscribe
    public void onEventMainThread(OrderStatusMsg orderStatusMsg){
        // Closes the screen only when the message text equals the cancel-success text, ignoring
        // case; any other status message is ignored.
        if("取消成功".equalsIgnoreCase(orderStatusMsg.getMsg()))
            finish();
    }

    /**
     * 把数据设置到视图中
     */
    private void setDataToView(){
        tv_orderNum.setText("订单号:"+mBurningOrderBean.getOrderNum());
        tv_courseTime.setText(mBurningOrderBean.getAppointmentTime());
        tv_duringTime.setText(mBurningOrderBean.getCourseDuration()+"分钟");
        tv_courseName.setText(mBurningOrderBean.getClassName());
        tv_gymName.setText(mBurningOrderBean.getGym().getName());
        tv_address.setText(mBurningOrderBean.getGym().getDistrict()+mBurningOrderBean.getGym().getLocation());

        // For type "3" the user field shows the coach name; every other type, including null,
        // shows the student name.
        if("3".equalsIgnoreCase(mBurningOrderBean.getType())){
            tv_createName.setText(mBurningOrderBean.getCoachName());
        }else{
            tv_createName.setText(mBurningOrderBean.getStuName());
        }

        // Covers the case where the location fix came in before the order.
        measureDistance();
    }

    /**
     * 测量距离,如果位置不为空，测量距离
     */
    private void measureDistance(){
        // Returns quietly until both the order and a fix exist, so whichever of the two arrives
        // second fills in the distance.
        if(mBurningOrderBean==null||myLocation==null)
            return;
        // The gym coordinates come as strings and are parsed with Double.valueOf; the locator's
        // result is shown with an "m" suffix.
        LatLng hop = new LatLng(Double.valueOf(mBurningOrderBean.getGym().getLatitute()),Double.valueOf(mBurningOrderBean.getGym().getLongitute()));
        tv_distance.setText(LocateUtil.getInstance().mesureDistance(hop,myLocation)+"m");
    }

    //获取传递过来的数据
    private void initDataByIntent(){
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // Without a title extra the layout's own title text stays.
        if(title!=null)
            tv_title.setText(title);
        doDetailRequest();
    }

    /**
     * 请求数据
     */
    private void doDetailRequest(){
        startLoading("正在获取订单...");
        // The result comes back through this activity's onSuccess or onError with request code
        // 200.
        NetWork.orderDetail(orderDetail,id,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_cancel:
                cancelOrder();
                break;
            case R.id.ll_share:
                gotoShare();
                break;
            case R.id.tv_address:
                gotoAMap();
                break;

        }
    }

    /**
     * 弹出分享界面
     */
    private void gotoShare(){
        String url = Api.download_url;
        String title = getResources().getString(R.string.app_logo_name);
        String text = getResources().getString(R.string.app_ad);
        new SharePopWindow(this,this,ll_share,title,text,url).showPopwindow();
    }

    /**
     * 参观健身房
     */
    private void gotoAMap(){
        Intent intent = new Intent(this,AmapActivity.class);
        // Passes the gym coordinates as the raw strings from the order, plus one address string
        // joined from province, city, district and location.
        intent.putExtra("lati",mBurningOrderBean.getGym().getLatitute());
        intent.putExtra("long",mBurningOrderBean.getGym().getLongitute());
        intent.putExtra("address",mBurningOrderBean.getGym().getProvince()+mBurningOrderBean.getGym().getCity()+
                mBurningOrderBean.getGym().getDistrict()+mBurningOrderBean.getGym().getLocation());
        startActivity(intent);
    }

    @Override
    public void onSuccess(int requestCode, Object o) {
        stopLoading();
        // Loading is stopped for every response, but only the detail code updates the view.
        if(requestCode==orderDetail){
            mBurningOrderBean = (BurningOrderBean) o;
            setDataToView();
        }
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        stopLoading();
        // After a failed detail load the button row is hidden; the error message is toasted for
        // any request code.
        if(requestCode==orderDetail) {
            ll_button.setVisibility(View.GONE);
            //没有获取到数据，这是地址变为普通文字，不可点击
            tv_address.setOnClickListener(null);
        }
        showToast(errorMsg);
    }

    /**
     * 取消课程
     */
    private void cancelOrder(){
        // Hands the loaded order to the cancel popup, anchored on the cancel row.
        new OrderCancelPopWindow(this,this,ll_cancel,mBurningOrderBean).showPopwindow();
    }
}
