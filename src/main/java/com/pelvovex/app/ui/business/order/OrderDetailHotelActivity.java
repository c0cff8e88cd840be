/*
 * Shows one order, looked up by the intent's "id" extra, and lets the current user act on it. Each
 * resume reloads the order through NetWork.orderDetail. The reply reaches onSuccess, and
 * setDataToView then fills the views and picks the title, the visible bottom buttons and their
 * labels from the order's status and transfer flag. A button tap is dispatched by its visible
 * label in doByButtonText, usually to a confirm dialog and then a NetWork call; a successful reply
 * either reloads the order or closes the page. The device location arrives separately through
 * EventBus, and the distance is filled in once both the order and a fix are present, in whichever
 * order they arrive.
 */
package com.pelvovex.app.ui.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.InputDialogListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.exercise.log.ExerciseLogsActivity;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.ui.business.hotel.HotelActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.ContactPermissionUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.pelvovex.app.widget.pop.InputDialogPopWindow;
import com.pelvovex.app.widget.pop.YK1v2PickStuCommentPopWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the DataListener for every NetWork call it makes and tells the replies apart by the
 * integer request code it passed in. It is also the click listener for every tappable view.
 */
public class OrderDetailHotelActivity extends BaseActivity implements DataListener, View.OnClickListener {

    /**
     * Request code for the order fetch. The other codes are declared further down, and every code
     * must be distinct so that onSuccess routes each reply to the right case.
     */
    private final int orderDetail = 200;
    private TextView tv_title;
    private ImageView iv_sex;
    private TextView tv_characteristic;
    private LinearLayout ll_characteristic;
    private RelativeLayout mRelativeLayout;
    private SimpleDraweeView mSimpleDraweeView;
    private TextView tv_1v1pricetip;
    private TextView tv_button_white;
    private TextView tv_button_main;
    private TextView tv_1v1price;
    /**
     * Order id read from the launching intent's "id" extra and sent with every detail request.
     */
    private String id;
    /**
     * Latest order from the server, null until the first fetch succeeds. readExerciseLog,
     * readFriendExerciseLog and gotoHomePage check for null; the other handlers read it directly.
     */
    private BurningOrderBean mBurningOrderBean;
    private ImageView iv_phone;
    private TextView tv_distance;
    private ImageView iv_msg;
    private TextView tv_gymName;
    private TextView tv_userType;
    private ImageView iv_call;
    /**
     * Device position from the first non-null location event. While it is null, measureDistance
     * does nothing.
     */
    private LatLng myLocation;
    private TextView tv_gymAddress;
    private TextView tv_orderNum;
    private TextView tv_courseTime;
    private TextView tv_duringTime;
    private TextView tv_courseName;
    private TextView tv_nickName;
    /**
     * targetPhone, targetId and name are copied from the student fields of each loaded order and
     * are used by the call and message icons.
     */
    private String targetPhone;
    private String targetId;
    private String name;
    /**
     * Gym service phone from the loaded order, dialled when iv_phone is tapped.
     */
    private String gymPhone;
    /**
     * Current user's id. It is compared with the order's first-hand coach id to decide whether
     * this user is the one transferring the course.
     */
    private String myUserId;
    /**
     * Bottom fragment shown while the order has a positive transfer flag. It is created once, and
     * later loads only pass it new data.
     */
    private OrderDetail1v1BottomFragment mOrderDetail1V1BottomFragment;
    private FragmentTransaction transaction;
    private RelativeLayout mRelativeLayout1;
    private SimpleDraweeView mSimpleDraweeView2;
    private LinearLayout ll_joinList;
    private LinearLayout ll_friend;
    private TextView tv_publisherLabel;
    private LinearLayout mLinearLayout_friend;
    private LinearLayout ll_characteristic_friend;
    private SimpleDraweeView mSimpleDraweeView_friend;
    private TextView tv_nickName_friend;
    private TextView tv_userType_friend;
    private TextView tv_characteristic_friend;
    private ImageView iv_sex_friend;
    private ImageView iv_msg_friend;
    private ImageView iv_call_friend;
    private TextView tv_joinTip;
    private LinearLayout ll_button;
    private TextView tv_order_remarks;
    private TextView tv_yuyueName;


    /**
     * Binds every view and registers click listeners on the views that are always active. The
     * friend section's icons and the join list get their listeners later, in setDataToView, and
     * only for type 7 orders.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail_hotel);
        setWhiteStatusFullStatus();
        tv_joinTip = getViewById(R.id.tv_joinTip);
        mRelativeLayout1 = getViewById(R.id.mRelativeLayout1);
        ll_joinList = getViewById(R.id.ll_joinList);
        ll_friend = findViewById(R.id.ll_friend);
        tv_publisherLabel = findViewById(R.id.tv_publisherLabel);
        mLinearLayout_friend = findViewById(R.id.mLinearLayout_friend);
        ll_characteristic_friend = findViewById(R.id.ll_characteristic_friend);
        mSimpleDraweeView_friend = findViewById(R.id.mSimpleDraweeView_friend);
        tv_nickName_friend = findViewById(R.id.tv_nickName_friend);
        tv_userType_friend = findViewById(R.id.tv_userType_friend);
        tv_characteristic_friend = findViewById(R.id.tv_characteristic_friend);
        iv_sex_friend = findViewById(R.id.iv_sex_friend);
        iv_msg_friend = findViewById(R.id.iv_msg_friend);
        iv_call_friend = findViewById(R.id.iv_call_friend);
        ll_button = findViewById(R.id.ll_button);
        tv_title = findViewById(R.id.tv_title);
        iv_sex = findViewById(R.id.iv_sex);
        tv_characteristic = findViewById(R.id.tv_characteristic);
        ll_characteristic = findViewById(R.id.ll_characteristic);
        tv_1v1pricetip = findViewById(R.id.tv_1v1pricetip);
        tv_button_white = findViewById(R.id.tv_button_white);
        tv_button_main = findViewById(R.id.tv_button_main);
        tv_1v1price = findViewById(R.id.tv_1v1price);
        mRelativeLayout = getViewById(R.id.mRelativeLayout);
        mSimpleDraweeView = getViewById(R.id.mSimpleDraweeView);
        mSimpleDraweeView2 = getViewById(R.id.mSimpleDraweeView2);
        iv_phone = getViewById(R.id.iv_phone);
        tv_distance = getViewById(R.id.tv_distance);
        iv_msg = getViewById(R.id.iv_msg);
        tv_gymName = getViewById(R.id.tv_gymName);
        tv_userType = getViewById(R.id.tv_userType);
        iv_call = getViewById(R.id.iv_call);
        tv_gymAddress = getViewById(R.id.tv_gymAddress);
        tv_orderNum = getViewById(R.id.tv_orderNum);
        tv_courseTime = getViewById(R.id.tv_courseTime);
        tv_duringTime = getViewById(R.id.tv_duringTime);
        tv_courseName = getViewById(R.id.tv_courseName);
        tv_nickName = getViewById(R.id.tv_nickName);
        tv_order_remarks = getViewById(R.id.tv_order_remarks);
        tv_yuyueName = getViewById(R.id.tv_yuyueName);
        ll_characteristic.setOnClickListener(this);
        tv_gymName.setOnClickListener(this);
        iv_call.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        tv_button_main.setOnClickListener(this);
        tv_button_white.setOnClickListener(this);
        mSimpleDraweeView.setOnClickListener(this);

    }

    /**
     * Reads the user id, starts location updates, registers for EventBus and reads the order id.
     * The first detail request is made in onResume, not here.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        myUserId = GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId();
        // One transaction is created here and used by addTransferViewToFrame to add the bottom
        // fragment.
        transaction = getSupportFragmentManager().beginTransaction();
        // Location results come back as AMapLocation events to onEventMainThread, which is
        // registered on the next line.
        LocateUtil.getInstance().start();
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");

    }

    /**
     * Fetches the order on every resume, so returning from the transfer, remark or comment screens
     * shows the updated status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        doDetailRequest();
    }

    /**
     * Unregisters from EventBus and stops location updates. destroy may already have run after the
     * first location fix.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocateUtil.getInstance().destroy();
    }

    /**
     * Receives location fixes posted on EventBus and uses only the first non-null one. The fix is
     * stored, the distance is computed if the order has already loaded, and the locator is
     * stopped.
     */
    @Subscribe
    public void onEventMainThread(AMapLocation location) {
        if (location != null) {
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            measureDistance();
            LocateUtil.getInstance().destroy();
        }
    }

    /**
     * Computes the straight distance from the gym to the device and writes it to tv_distance. The
     * gym's latitude and longitude arrive as strings and are parsed here. It runs only when both
     * the order and a fix exist, and both arrival paths call it.
     */
    private void measureDistance() {
        if (mBurningOrderBean != null && myLocation != null) {
            LatLng gymLatLng = new LatLng(Double.valueOf(mBurningOrderBean.getGym().getLatitute()), Double.valueOf(mBurningOrderBean.getGym().getLongitute()));
            float distance = LocateUtil.getInstance().mesureDistance(gymLatLng, myLocation);
            int dis = (int) distance;
            String showDis = "";
            // Integer division picks the unit. 1999 m gives 1999/1000 = 1, which is not above 1,
            // so it shows "1999m". 2000 m gives 2 and shows "2.0km", because dividing by 1000.0
            // yields a double. Every value below 2000 m therefore shows in metres.
            if (dis / 1000 > 1) {
                showDis = dis / 1000.0 + "km";
            } else {
                showDis = dis + "m";
            }
            tv_distance.setText(showDis);
        }
    }

    /**
     * Shows a loading indicator that onSuccess or onError stops. The reply comes back with request
     * code 200.
     */
    private void doDetailRequest() {
        startLoading("正在获取订单...");
        NetWork.orderDetail(orderDetail, id, this);
    }

    /**
     * Opens the order's group conversation by its group id and name. Any exception from the chat
     * SDK is logged, and the tap has no other effect.
     */
    private void gotoGroupChat() {
        try {
            RongIM.getInstance().startConversation(this, Conversation.ConversationType.GROUP, mBurningOrderBean.getGroupId(), mBurningOrderBean.getGroupName());
        } catch (Exception e) {
            LUtil.e(e.getMessage());
        }
    }


    /**
     * Routes taps by view id. The friend and join-list cases can only fire for type 7 orders,
     * because only then are their listeners set. Both bottom buttons share one path that acts on
     * the button's current label.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_call:
                CommonUtil.call(this, targetPhone);
                break;
            case R.id.iv_call_friend:
                // For type 2, contact receives the friend's phone as its second argument; for type
                // 1 it receives the friend's name. The friend id is passed in both cases.
                contact(2, mBurningOrderBean.getFriendPhone(), mBurningOrderBean.getFriendId());
                break;
            case R.id.iv_msg:
                RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, targetId, name);
                break;
            case R.id.iv_msg_friend:
                contact(1, mBurningOrderBean.getFriendName(), mBurningOrderBean.getFriendId());
                break;
            case R.id.iv_phone:
                CommonUtil.call(this, gymPhone);
                break;
            case R.id.ll_characteristic:
                readExerciseLog();
                break;
            case R.id.ll_characteristic_friend:
                readFriendExerciseLog();
                break;
            case R.id.ll_joinList:
                gotoGroupChat();
                break;
            case R.id.mSimpleDraweeView:
                gotoHomePage();
                break;
            case R.id.tv_button_main:
                doByButtonText(tv_button_main.getText().toString());
                break;
            case R.id.tv_button_white:
                doByButtonText(tv_button_white.getText().toString());
                break;
            case R.id.tv_gymName:
                // Orders of type 6 or 7 open the hotel page and all other types open the gym page.
                // Both pages get the order's gym id under the "id" key.
                if ("6".equalsIgnoreCase(mBurningOrderBean.getType()) || "7".equalsIgnoreCase(mBurningOrderBean.getType())) {
                    jump(HotelActivity.class, "id", mBurningOrderBean.getGymId());
                } else {
                    jump(GymDetailActivity.class, "id", mBurningOrderBean.getGymId());
                }
                break;
        }

    }

    /**
     * Opens the exercise log of the order's friend member, passing the friend's id,
     * characteristic, avatar and name. Does nothing before the order has loaded.
     */
    private void readFriendExerciseLog() {
        if (mBurningOrderBean == null) {
            return;
        }
        Intent intent = new Intent(OrderDetailHotelActivity.this, ExerciseLogsActivity.class);
        intent.putExtra("userId", mBurningOrderBean.getFriendId());
        intent.putExtra("characteristic", mBurningOrderBean.getFriendCharacteristic());
        intent.putExtra("headImage", mBurningOrderBean.getFriendImgUrl());
        intent.putExtra("name", mBurningOrderBean.getFriendName());
        startActivity(intent);
    }

    /**
     * Same as readFriendExerciseLog, but for the order's student.
     */
    private void readExerciseLog() {
        if (mBurningOrderBean == null) {
            return;
        }
        Intent intent = new Intent(OrderDetailHotelActivity.this, ExerciseLogsActivity.class);
        intent.putExtra("userId", mBurningOrderBean.getStuId());
        intent.putExtra("characteristic", mBurningOrderBean.getCharacteristic());
        intent.putExtra("headImage", mBurningOrderBean.getStuImgUrl());
        intent.putExtra("name", mBurningOrderBean.getStuName());
        startActivity(intent);
    }

    /**
     * Handles each successful NetWork reply by its request code. The detail reply replaces the
     * order and redraws the views. Rob, start-class, accept and reject replies show a toast and
     * fetch the order again, so the buttons follow the new status. A successful cancel closes the
     * page, and any other code only stops the loader.
     */
    @Override
    public void onSuccess(int request, Object object) {
        stopLoading();
        switch (request) {
            case orderDetail:
                mBurningOrderBean = (BurningOrderBean) object;
                setDataToView();
                break;
            case robOrder:
                showToast("抢单成功");
                doDetailRequest();
                break;
            case gotoStartClass:
                showToast("开始上课!");
                doDetailRequest();
                break;
            case leagueLectureReceiving:
                showToast("拒绝信息已提交");
                doDetailRequest();
                break;
            case leagueLectureAccepting:
                showToast("接单成功");
                doDetailRequest();
                break;
            case cancelTransfer:
                showToast("取消成功");
                finish();
                break;
        }


    }

    /**
     * Draws up to three round avatars from a comma-separated URL list into mRelativeLayout1.
     * Earlier avatars are removed first, so a reload does not stack duplicates. Each avatar is 48
     * by 48 with a left margin of 24*i+24, placing them at 24, 48 and 72, so each one overlaps the
     * previous by half its width.
     */
    private void initHeadViewGroup(String images) {
        if (mRelativeLayout1 != null) {
            mRelativeLayout1.removeAllViews();
        }
        String[] imageList = images.split(",");
        int imageSize = 3;
        // With fewer than three URLs, only that many avatars are drawn. A string without commas
        // yields a single entry.
        if (imageList.length <= 3) {
            imageSize = imageList.length;
        }

        for (int i = 0; i < imageSize; i++) {
            SimpleDraweeView mSimpleDraweeView = new SimpleDraweeView(this);

            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadius(24);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
            hierarchy.setRoundingParams(roundingParams);
            mSimpleDraweeView.setHierarchy(hierarchy);
            mSimpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(48, 48);
            layoutParams.setMargins(24 * i + 24, 10, 10, 10);
            mSimpleDraweeView.setLayoutParams(layoutParams);
            mSimpleDraweeView.setImageURI(imageList[i]);
            mRelativeLayout1.addView(mSimpleDraweeView);
        }


    }

    /**
     * Copies the loaded order into the views and derives the action state. Only the views named in
     * the matching case are changed, so a status or transfer value without a case keeps whatever
     * the previous load left.
     */
    private void setDataToView() {
        // Characteristic texts are wrapped in double quotes, or cleared when null.
        tv_characteristic.setText(mBurningOrderBean.getCharacteristic() == null ? null : "\"" + mBurningOrderBean.getCharacteristic() + "\"");
        tv_characteristic_friend.setText(mBurningOrderBean.getFriendCharacteristic() == null ? null : "\"" + mBurningOrderBean.getFriendCharacteristic() + "\"");
        // Sex "1" shows the male icon; any other value, including null, shows the female icon.
        iv_sex.setBackgroundResource("1".equalsIgnoreCase(mBurningOrderBean.getStuSex()) ? R.mipmap.ic_sex_male : R.mipmap.ic_sex_female);
        iv_sex_friend.setBackgroundResource("1".equalsIgnoreCase(mBurningOrderBean.getFriendSex()) ? R.mipmap.ic_sex_male : R.mipmap.ic_sex_female);
        tv_gymName.setText(mBurningOrderBean.getGymName());
        tv_orderNum.setText("订单号:" + mBurningOrderBean.getOrderNum());
        tv_courseTime.setText(mBurningOrderBean.getAppointmentTime());
        tv_duringTime.setText(mBurningOrderBean.getCourseDuration() + "分钟");
        tv_courseName.setText(mBurningOrderBean.getClassName());
        tv_yuyueName.setText(mBurningOrderBean.getBookingPerson());
        gymPhone = mBurningOrderBean.getGym().getServicePhone();
        tv_gymAddress.setText(mBurningOrderBean.getGym().getDistrict() + mBurningOrderBean.getGym().getLocation());
        // A predicted income containing a minus, such as "-30", shows "-¥30" and hides the tip.
        // Otherwise an add fee of 0.01 or more, such as income "100" with fee "20", shows
        // "¥100+20" and leaves the tip as it was. Anything else shows "¥100" and hides the tip.
        if (mBurningOrderBean.getPredictIncome() != null && mBurningOrderBean.getPredictIncome().contains("-")) {
            tv_1v1price.setText("-¥" + mBurningOrderBean.getPredictIncome().substring(1));
            tv_1v1pricetip.setVisibility(View.GONE);
        } else if (mBurningOrderBean.getAddFee() != null && !(Double.valueOf(mBurningOrderBean.getAddFee()) < 0.01)) {
            tv_1v1price.setText("¥" + mBurningOrderBean.getPredictIncome() + "+" + mBurningOrderBean.getAddFee());
        } else {
            tv_1v1price.setText("¥" + mBurningOrderBean.getPredictIncome());
            tv_1v1pricetip.setVisibility(View.GONE);
        }
        tv_nickName.setText(mBurningOrderBean.getStuName());
        targetId = mBurningOrderBean.getStuId();
        targetPhone = mBurningOrderBean.getStuPhone();
        name = mBurningOrderBean.getStuName();
        tv_userType.setText("会员");
        mSimpleDraweeView.setImageURI(mBurningOrderBean.getStuImgUrl());
        mSimpleDraweeView2.setImageURI(mBurningOrderBean.getCourseImgUrl());
        tv_order_remarks.setText(mBurningOrderBean.getRemarks());
        // Type 7 orders have a second member. For them, the member's section, the publisher label
        // and the group chat entry are shown and made clickable. The avatar strip gets the coach,
        // student and friend images in that order.
        if ("7".equalsIgnoreCase(mBurningOrderBean.getType())) {
            ll_friend.setVisibility(View.VISIBLE);
            tv_publisherLabel.setVisibility(View.VISIBLE);
            tv_nickName_friend.setText(mBurningOrderBean.getFriendName());
            tv_userType_friend.setText("会员");
            mSimpleDraweeView_friend.setImageURI(mBurningOrderBean.getFriendImgUrl());
            ll_characteristic_friend.setOnClickListener(this);
            iv_msg_friend.setOnClickListener(this);
            iv_call_friend.setOnClickListener(this);
            ll_joinList.setOnClickListener(this);
            tv_joinTip.setText("群聊");
            initHeadViewGroup(mBurningOrderBean.getCoachImgUrl() + "," + mBurningOrderBean.getStuImgUrl() + "," + mBurningOrderBean.getFriendImgUrl());
        }
        // A positive transfer flag shows the bottom fragment with this order. Zero or below hides
        // the fragment if it was ever added.
        if (mBurningOrderBean.getIsTransfer() > 0) {
            addTransferViewToFrame();
        } else {
            removeTransferView();
        }
        // Status picks the title and the buttons. doByButtonText matches on the labels set here,
        // so changing a label's text means changing its branch there as well.
        switch (mBurningOrderBean.getStatus()) {
            case 1:
                // For status 1, the transfer flag decides. Flag 1 shows transfer actions; flags 2
                // and 0 show only a title and hide the buttons.
                switch (mBurningOrderBean.getIsTransfer()) {
                    case 1:
                        ll_button.setVisibility(View.VISIBLE);
                        tv_button_white.setVisibility(View.VISIBLE);
                        // The first-hand coach may only cancel the transfer; any other user may
                        // accept or reject it.
                        if (myUserId.equalsIgnoreCase(mBurningOrderBean.getFirsthandCoachId())) {
                            tv_title.setText("转课中");
                            tv_button_main.setVisibility(View.GONE);
                            tv_button_white.setText("取消转课");
                        } else {
                            tv_title.setText("待接单");
                            tv_button_main.setVisibility(View.VISIBLE);
                            tv_button_white.setText("拒绝");
                            tv_button_main.setText("接单");
                        }
                        break;
                    case 2:
                        tv_title.setText("转课成功");
                        ll_button.setVisibility(View.GONE);
                        break;
                    case 0:
                        tv_title.setText("待接单");
                        ll_button.setVisibility(View.GONE);
                        break;
                }
                break;
            case 2:
                tv_title.setText("等待上课");
                ll_button.setVisibility(View.VISIBLE);
                tv_button_white.setVisibility(View.VISIBLE);
                tv_button_main.setVisibility(View.VISIBLE);
                tv_button_white.setText("转课");
                tv_button_main.setText("开始上课");
                break;
            case 3:
                // mRelativeLayout is shown at status 3, and this method never hides it again.
                mRelativeLayout.setVisibility(View.VISIBLE);
                tv_title.setText("上课中");
                ll_button.setVisibility(View.VISIBLE);
                tv_button_white.setVisibility(View.GONE);
                tv_button_main.setVisibility(View.VISIBLE);
                tv_button_main.setText("结束课程");
                break;
            case 4:
                tv_title.setText("待评价");
                ll_button.setVisibility(View.VISIBLE);
                tv_button_main.setVisibility(View.GONE);
                tv_button_white.setVisibility(View.VISIBLE);
                // doByButtonText has no branch for this label, so tapping it does nothing.
                tv_button_white.setText("待会员评价");
                break;
            case 5:
                tv_title.setText("已完成");
                ll_button.setVisibility(View.VISIBLE);
                tv_button_main.setVisibility(View.GONE);
                tv_button_white.setVisibility(View.VISIBLE);
                tv_button_white.setText("查看会员评价");
                break;
            case 6:
                tv_title.setText("会员已取消");
                ll_button.setVisibility(View.GONE);
                break;
            case 7:
                ll_button.setVisibility(View.VISIBLE);
                // Status 7 uses the same first-hand check: that coach can cancel the transfer, and
                // anyone else sees the rob button.
                if (myUserId.equalsIgnoreCase(mBurningOrderBean.getFirsthandCoachId())) {
                    tv_button_main.setVisibility(View.GONE);
                    tv_button_white.setVisibility(View.VISIBLE);
                    tv_button_white.setText("取消转课");
                    tv_title.setText("转课中");
                } else {
                    tv_title.setText("待抢单");
                    tv_button_white.setVisibility(View.GONE);
                    tv_button_main.setVisibility(View.VISIBLE);
                    tv_button_main.setText("抢单");
                }
                break;
        }

        // Fills in the distance when a location fix arrived before the order.
        measureDistance();
    }

    /**
     * Hides the fragment instead of removing it, so a later load can show it again with new data.
     */
    private void removeTransferView() {
        if (mOrderDetail1V1BottomFragment != null)
            getSupportFragmentManager().beginTransaction().hide(mOrderDetail1V1BottomFragment).commitAllowingStateLoss();
    }

    /**
     * The first call adds the fragment and commits the shared transaction; a FragmentTransaction
     * can be committed only once, and the null check keeps it to that. Later calls only pass the
     * new order to the fragment. A separate transaction then shows the fragment, undoing any
     * earlier hide. commitAllowingStateLoss lets both commits run even if the reply arrives after
     * the state was saved.
     */
    private void addTransferViewToFrame() {
        if (mOrderDetail1V1BottomFragment == null) {
            mOrderDetail1V1BottomFragment = new OrderDetail1v1BottomFragment(mBurningOrderBean);
            transaction.add(R.id.mFrameLayout, mOrderDetail1V1BottomFragment);
            transaction.commitAllowingStateLoss();
        } else {
            mOrderDetail1V1BottomFragment.setData(mBurningOrderBean);
        }
        getSupportFragmentManager().beginTransaction().show(mOrderDetail1V1BottomFragment).commitAllowingStateLoss();
    }

    /**
     * Dispatches on the tapped button's current label, so the same two buttons serve every status.
     * Each label is compared as exact text, ignoring case. A label with no branch is ignored.
     */
    private void doByButtonText(String content) {
        if ("抢单".equalsIgnoreCase(content)) {
            showRobPopWindow();
        } else if ("拒绝".equalsIgnoreCase(content)) {
            rejectionOrder();
        } else if ("接单".equalsIgnoreCase(content)) {
            receiveOrder();
        } else if ("转课".equalsIgnoreCase(content)) {
            gotoTransfer();
        } else if ("开始上课".equalsIgnoreCase(content)) {
            gotoStartClass();
        } else if ("结束课程".equalsIgnoreCase(content)) {
            // Ending a course opens the remark screen with the whole order; no server call is made
            // here.
            jump(OrderRemarkActivity.class, "BurningOrderBean", mBurningOrderBean);
        } else if ("查看会员评价".equalsIgnoreCase(content)) {
            // For type 7 orders, the review is picked in a popup; other types open the reply
            // screen directly.
            if ("7".equalsIgnoreCase(mBurningOrderBean.getType())) {
                new YK1v2PickStuCommentPopWindow(this, this, tv_button_main, mBurningOrderBean).showPopwindow();
            } else {
                jump(ReplyCommentActivity.class, "BurningOrderBean", mBurningOrderBean);
            }
        } else if ("取消转课".equalsIgnoreCase(content)) {
            doBeforeCancelTransfer();
        }
    }

    /**
     * Opens the coach picker for a transfer, passing the order and, as "is1v2", whether it is type
     * 7. onResume loads the new state on return.
     */
    private void gotoTransfer() {
        Intent intent = new Intent(OrderDetailHotelActivity.this, PickHotelCoachTransferActivity.class);
        intent.putExtra("BurningOrderBean", mBurningOrderBean);
        intent.putExtra("is1v2", "7".equalsIgnoreCase(mBurningOrderBean.getType()));
        startActivity(intent);
    }

    /**
     * Asks for confirmation first, and only the ensure action sends the cancel request.
     */
    private void doBeforeCancelTransfer() {
        CustomDialogPopWindow customDialogPopWindow = new CustomDialogPopWindow(this, this, tv_button_main, "温馨提示", "是否确认取消转课?", "确定", "再想想");

        customDialogPopWindow.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                cancelTransfer();
            }
        });
        customDialogPopWindow.showPopwindow();
    }

    /**
     * A successful cancel finishes the activity instead of reloading the order.
     */
    private void cancelTransfer() {
        startLoading("正在提交...");
        NetWork.cancelTransfer(cancelTransfer, mBurningOrderBean.getId(), this);
    }

    /**
     * After confirmation, sends the receiving call with status "1" and a null reason.
     */
    private void receiveOrder() {
        CustomDialogPopWindow customDialogPopWindow = new CustomDialogPopWindow(this, this, tv_button_main, "温馨提示", "您确定需要接受订单吗?");

        customDialogPopWindow.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                leagueLectureReceiving("1", null);
            }
        });
        customDialogPopWindow.showPopwindow();
    }

    /**
     * The dialog is set to require input, and the entered text is sent as the reason with status
     * "2".
     */
    private void rejectionOrder() {
        InputDialogPopWindow inputDialogPopWindow = new InputDialogPopWindow(this, this, tv_button_white, "温馨提示", "请输入拒绝理由");
        inputDialogPopWindow.setMustInput(true);
        inputDialogPopWindow.setListener(new InputDialogListener() {
            @Override
            public void onEnsureClick(String text) {
                leagueLectureReceiving("2", text);
            }
        });
        inputDialogPopWindow.showPopwindow();
    }

    /**
     * Accept and reject use the same NetWork call. The request code is chosen from the status so
     * that onSuccess can show the right toast: "1" maps to code 6 and anything else to code 4. The
     * fixed "2" argument is passed through unchanged.
     */
    private void leagueLectureReceiving(String status, String reason) {
        startLoading("正在提交...");
        NetWork.leagueLectureReceiving("1".equals(status) ? leagueLectureAccepting : leagueLectureReceiving, mBurningOrderBean.getId(), status, reason, "2", this);
    }

    /**
     * These final ints are compile-time constants, which lets onSuccess use them as switch labels
     * even though they are declared after that method. They must stay distinct from each other and
     * from orderDetail.
     */
    private final int gotoStartClass = 2;
    private final int robOrder = 3;
    private final int leagueLectureReceiving = 4;
    private final int cancelTransfer = 5;
    private final int leagueLectureAccepting = 6;

    /**
     * Asks for confirmation first, and the rob request goes out only on the ensure action.
     */
    private void showRobPopWindow() {
        CustomDialogPopWindow customDialogPopWindow = new CustomDialogPopWindow(this, this, tv_button_main, "温馨提示", "是否确定抢下订单?");

        customDialogPopWindow.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                robOrder();
            }
        });
        customDialogPopWindow.showPopwindow();
    }

    private void robOrder() {
        startLoading("正在抢单...");
        NetWork.robOrder(robOrder, mBurningOrderBean.getId(), this);
    }

    /**
     * Sends the whole order to start the course; on success, onSuccess reloads it.
     */
    private void gotoStartClass() {
        startLoading("正在提交...");
        NetWork.startCourse(gotoStartClass, mBurningOrderBean, this);
    }

    /**
     * Every failed request stops the loader and shows the message it carries. The order and the
     * views stay as they were.
     */
    @Override
    public void onError(int request, String msg) {
        stopLoading();
        showToast(msg);
    }

    /**
     * Opens a user profile when the main avatar is tapped. When the current role is "2", it shows
     * the order's coach with type 4; otherwise it shows the student with type 2.
     */
    private void gotoHomePage() {
        if (mBurningOrderBean == null) {
            showToast("获取订单数据失败");
            return;
        }
        Intent intent = new Intent(this, ChatUserDetailActivity.class);
        if (App.role_current.equalsIgnoreCase("2")) {
            intent.putExtra("id", mBurningOrderBean.getCoachId());
            intent.putExtra("type", 4);
        } else {
            intent.putExtra("id", mBurningOrderBean.getStuId());
            intent.putExtra("type", 2);
        }

        startActivity(intent);
    }

    /**
     * Hands the type, the string and the user id to ContactPermissionUtil, and doRequest carries
     * out the request.
     */
    private void contact(int type, String targetPhone, String targetId) {
        new ContactPermissionUtil(this, type, targetPhone, targetId).doRequest();

    }
}
