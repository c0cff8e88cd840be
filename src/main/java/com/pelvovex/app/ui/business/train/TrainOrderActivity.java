/*
 * Order confirmation for a coach training session. It reads the coach, time, course id, course
 * name and lesson index from the launching Intent, shows them, and loads the course's movement
 * list. The user can pick a coupon, then confirm to create an order and open a payment popup. The
 * payment result arrives as PayStatusMsg over EventBus; on success the screen opens the order
 * detail and finishes. Responses are routed in onSuccess by request code.
 */
package com.pelvovex.app.ui.business.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMotionAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.bean.CouponBO;
import com.pelvovex.app.bean.NormalTrainOrder;
import com.pelvovex.app.bean.TrainCourseDetail;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.message.PayStatusMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.mine.cardPackage.CouponActivity;
import com.pelvovex.app.ui.business.order.OrderDetailActivity;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.pelvovex.app.widget.pop.PayPopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrainOrderActivity extends BaseActivity implements View.OnClickListener,DataListener {

    private String id;
    private String time;
    private CoachBaseInfoBO mCoachBaseInfoBO;
    private String courseId;
    private SimpleDraweeView mSimpleDraweeView;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_price;
    private TrainCourseDetail mTrainCourseDetail;
    private ListView mListView;
    /**
     * Request codes for the course detail and order creation calls, which must differ for the
     * routing in onSuccess.
     */
    private final int getCourseDetail = 200;
    private TextView tv_course_name;
    private TextView tv_index;
    private int index;
    private TextView tv_submit;
    private NormalTrainOrder mNormalTrainOrder;
    private String orderId;
    private String money;
    private TextView tv_discount;
    /**
     * Request code for CouponActivity, matched in onActivityResult.
     */
    private final int result = 7;
    private LinearLayout ll_coupon;
    private CouponBO mCouponBO;
    private final int crateOrderPutong = 1;
    private String name;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_train_order);
        setWhiteStatusFullStatus();
        mSimpleDraweeView = (SimpleDraweeView) getViewById(R.id.mSimpleDraweeView);
        tv_name = (TextView)getViewById(R.id.tv_name);
        tv_time = (TextView) getViewById(R.id.tv_time);
        tv_price = (TextView)getViewById(R.id.tv_price);
        mListView = (ListView)getViewById(R.id.mListView);
        tv_course_name = (TextView)getViewById(R.id.tv_course_name);
        tv_index = (TextView)getViewById(R.id.tv_index);
        tv_submit = (TextView) getViewById(R.id.tv_submit);
        tv_discount = (TextView) getViewById(R.id.tv_discount);
        ll_coupon = (LinearLayout) getViewById(R.id.ll_coupon);

        tv_submit.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Must run first, because getCourseDetail needs courseId and setData needs the coach
        // object. setData runs at once since it uses only Intent data and does not wait for the
        // network.
        initDataByIntent();
        getCourseDetail();
        setData();

    }

    @Subscribe
    public void onEventMainThread(PayStatusMsg msg) {
        // Only a "success" status, matched case-insensitively, acts. orderId was set when the
        // order response arrived, so gotoDetail opens that order.
        if ("success".equalsIgnoreCase(msg.getMsg())){
            gotoDetail();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getCourseDetail() {
        startLoading("正在获取数据...");
        NetWork.getCourseDetail(getCourseDetail,courseId,this);
    }

    private void setData() {
        mSimpleDraweeView.setImageURI(mCoachBaseInfoBO.getHeadImgUrl());
        tv_name.setText(mCoachBaseInfoBO.getRealName());
        tv_time.setText(time);
        tv_price.setText("¥" + mCoachBaseInfoBO.getPrice());
        // The index from the Intent is zero-based and defaults to 0, so the label reads "第1节" when
        // no index is sent.
        tv_index.setText("第"+(index+1)+"节");
        tv_course_name.setText(name);
    }

    private void initDataByIntent() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        time = intent.getStringExtra("time");
        courseId = intent.getStringExtra("courseId");
        name = intent.getStringExtra("name");
        index = intent.getIntExtra("index",0);
        mCoachBaseInfoBO = (CoachBaseInfoBO)intent.getSerializableExtra("coach");


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                doBeforeTransfer();
                break;
            case R.id.ll_coupon:
                gotoGetCoupon();
                break;
        }
    }

    /**
     * 去领券
     */
    private void gotoGetCoupon() {
        Intent intent = new Intent(this,CouponActivity.class);
        // Flag 2 is passed to CouponActivity, which interprets it.
        intent.putExtra("flag",2);
        startActivityForResult(intent,result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning without data leaves any coupon chosen earlier in place.
        if (data == null){
            return;
        }
        if (requestCode == result){
            mCouponBO = (CouponBO)data.getSerializableExtra("coupon");
            tv_discount.setText("-¥ "+mCouponBO.getPrice());

        }
    }


    private void doBeforeTransfer() {
        // The order is created only when the user confirms in this dialog.
        CustomDialogPopWindow window =  new CustomDialogPopWindow(this,this,tv_submit,"温馨提示","确定提交订单?");
        window.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                crateOrderPutong();
            }
        });
        window.showPopwindow();
    }

    private void crateOrderPutong() {
        startLoading("正在提交....");
        // mCouponBO is passed as is; it is null when the user never picked a coupon.
        NetWork.crateOrderPutong(crateOrderPutong,courseId,mCoachBaseInfoBO.getId(),time,mCouponBO,this);
    }

    @Override
    public void onSuccess(int what, Object object) {
        stopLoading();
        if (what == crateOrderPutong){
            mNormalTrainOrder = (NormalTrainOrder)object;
            orderId = mNormalTrainOrder.getId();
            // The amount sent to the pay popup is the member price from the order response, not
            // the price shown on screen.
            money = mNormalTrainOrder.getMemberPrice();
            showPay();
        }else if (what == getCourseDetail){
             mTrainCourseDetail = (TrainCourseDetail)object;
            // The movement list from the course detail fills the ListView through a new adapter.
            LVMotionAdapter adapter = new LVMotionAdapter(this,mTrainCourseDetail.getMovementList());
            mListView.setAdapter(adapter);
        }
    }

    private void showPay() {
        PayPopWindow window = new PayPopWindow(this,this,tv_submit,orderId,money);
        window.setType(1);//普通
        window.showPopwindow();
    }

    private void gotoDetail() {
        Intent intent =  new Intent(this,OrderDetailActivity.class);
        // orderId comes from the most recent order-creation response.
        intent.putExtra("id",orderId);
        intent.putExtra("name","订单详情");
        startActivity(intent);
    }

    @Override
    public void onError(int what, String error) {
        stopLoading();
        showToast(error);
    }
}
