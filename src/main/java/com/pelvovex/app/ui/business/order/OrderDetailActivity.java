/*
 * Shows one order fetched by the id in the launching intent. processLogic reads the signed-in user
 * and the extras, and doDetailRequest sends the network call. onSuccess stores the returned
 * BurningOrderBean, posts it on the default EventBus and renders it. setDataToView sets the title,
 * the labels of the two action views tv_tip and tv_code, and the fragment placed in mFrameLayout,
 * from the order's type and status and from whether the current user is the order's student or
 * friend. Clicks on the action views are routed by their current label, so the texts set while
 * rendering also select the action.
 */
package com.pelvovex.app.ui.business.order;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.InputDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.bpm_1v2.order.YK1v2AcceptOrderDetailActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.pop.InputDialogPopWindow;
import com.pelvovex.app.widget.pop.QRCodePopWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity implements DataListener, View.OnClickListener {

    /**
     * Request flag passed to NetWork.orderDetail and matched in onSuccess; it must differ from
     * rejectOrder1v2 because both requests report back to this activity.
     */
    private final int orderDetail = 200;
    private HotelEvaluateFragment mHotelEvaluateFragment;
    private OrderMapFragment mOrderMapFragment;
    /**
     * Starts at 0, so the map fragment is the default; only the status 4 branches in setDataToView
     * set it to 1, which adds the evaluation fragment instead.
     */
    private int frameFlag;//0,map;1,comment
    private FragmentTransaction transaction;
    private String id;
    private String name;
    private BurningOrderBean mBurningOrderBean;
    private TextView tv_tip;
    private TextView tv_code;
    private CardView cv_redBag;
    private TextView tv_redBag;
    private TextView tv_joinTip;
    /**
     * Signed-in user, read in processLogic; its id is compared with the order's stuId and friendId
     * to choose role-specific titles, buttons and red packet amounts.
     */
    private BurningUserBO burningUserBO;
    private RelativeLayout mRelativeLayout;
    private LinearLayout ll_joinList;
    private TextView tv_title;
    private LinearLayout ll_button;
    /**
     * Request flag for the reject submission; a successful reply closes the activity in onSuccess.
     */
    private final int rejectOrder1v2 = 2;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        setWhiteStatusFullStatus();
        cv_redBag = (CardView) getViewById(R.id.cv_redBag);
        tv_redBag = (TextView) getViewById(R.id.tv_redBag);
        tv_joinTip = (TextView) getViewById(R.id.tv_joinTip);
        mRelativeLayout = (RelativeLayout) getViewById(R.id.mRelativeLayout);
        ll_joinList = (LinearLayout) getViewById(R.id.ll_joinList);
        tv_tip = (TextView) getViewById(R.id.tv_tip);
        tv_code = (TextView) getViewById(R.id.tv_code);
        tv_title = (TextView) getViewById(R.id.tv_title);
        ll_button = (LinearLayout) getViewById(R.id.ll_button);
        // Tapping the joined-members row opens the order's group chat through gotoGroupChat.
        ll_joinList.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Set before the detail request starts, because rendering the reply dereferences
        // burningUserBO in setTitleByStatus and the type "7" branch.
        burningUserBO = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        initDataByIntent();
    }

    private void initDataByIntent() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        // The intent name is only a temporary title; setTitleByStatus replaces it once the order
        // has loaded.
        tv_title.setText(name == null ? "订单详情" : name);
        doDetailRequest();
    }

    private void doDetailRequest() {
        startLoading("正在获取订单...");
        NetWork.orderDetail(orderDetail, id, this);
    }

    @Override
    public void onSuccess(int flag, Object data) {
        stopLoading();
        switch (flag) {
            case orderDetail:
                // The loaded order is broadcast to EventBus subscribers of BurningOrderBean and
                // also kept here for rendering and for the click handlers.
                mBurningOrderBean = (BurningOrderBean) data;
                EventBus.getDefault().post(mBurningOrderBean);
                setDataToView();
                break;
            // After a successful reject the screen closes and the detail is not reloaded.
            case rejectOrder1v2:
                showToast("拒绝理由提交成功");
                finish();
                break;
        }
    }

    private void setDataToView() {
        // With no order, both action views are hidden and no fragment is added.
        if (mBurningOrderBean == null) {
            tv_tip.setVisibility(View.GONE);
            tv_code.setVisibility(View.GONE);
            return;
        }
        setTitleByStatus();
        // The action listeners are attached only once an order exists, because
        // doOperateByButtonText reads mBurningOrderBean.
        tv_code.setOnClickListener(this);
        tv_tip.setOnClickListener(this);
        // Type "6" orders: each status sets the labels. Where a view is hidden, its text is set
        // but not seen. Status 4 hides both views and switches the fragment to the evaluation
        // view.
        if ("6".equalsIgnoreCase(mBurningOrderBean.getType())) {
            switch (mBurningOrderBean.getStatus()) {
                case 1:
                    tv_tip.setVisibility(View.GONE);
                    tv_code.setVisibility(View.GONE);
                    tv_tip.setText("待确认");
                    break;
                case 2:
                    // Status 2 replaces the status title set just before with a countdown to the
                    // appointment time.
                    resetTitle();
                    tv_tip.setText("等待教练开始上课");
                    // The labels at status 2 and 3 both contain 扫码, which doOperateByButtonText
                    // matches to show the QR popup.
                    tv_code.setText("扫码进场");
                    break;
                case 3:
                    tv_tip.setText("上课中");
                    tv_code.setText("扫码离场");
                    break;
                case 4:
                    tv_tip.setVisibility(View.GONE);
                    tv_code.setVisibility(View.GONE);
                    tv_tip.setText("待评价");
                    frameFlag = 1;
                    break;
                case 5:
                    tv_tip.setText("查看评价");
                    tv_code.setVisibility(View.GONE);
                    break;
                case 6:
                    tv_tip.setVisibility(View.GONE);
                    tv_code.setVisibility(View.GONE);
                    tv_tip.setText("已取消");
                    break;
                default:
                    tv_tip.setVisibility(View.GONE);
                    tv_code.setVisibility(View.GONE);
                    break;
            }
        } else if ("7".equalsIgnoreCase(mBurningOrderBean.getType())) {
            switch (mBurningOrderBean.getStatus()) {
                case 1:
                    if (burningUserBO.getId().equalsIgnoreCase(mBurningOrderBean.getFriendId())) {
                        tv_tip.setText("拒绝");
                        tv_code.setText("应约Ta");
                    } else {
                        tv_tip.setText("");
                        tv_code.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                case 3:
                case 5:
                case 6:
                    tv_tip.setText("");
                    tv_code.setVisibility(View.GONE);
                    // The avatar URLs are joined into one comma-separated string in the order
                    // coach, student, friend; initHeadViewGroup splits it back and draws at most
                    // three.
                    initHeadViewGroup(mRelativeLayout, new StringBuilder().append(mBurningOrderBean.getCoachImgUrl()).append(",").append(mBurningOrderBean.getStuImgUrl()).append(",").append(mBurningOrderBean.getFriendImgUrl()).toString());
                    break;
                case 4:
                    frameFlag = 1;
                    tv_tip.setText("");
                    tv_code.setVisibility(View.GONE);
                    break;
                default:
                    tv_tip.setText("");
                    tv_code.setVisibility(View.GONE);
                    break;
            }
        } else {
            tv_tip.setText("");
            tv_code.setVisibility(View.GONE);
        }
        // A new transaction is begun on each render; addMapFragment or addCommentFragment adds to
        // it and commits it.
        transaction = getSupportFragmentManager().beginTransaction();
        switch (frameFlag) {
            case 0:
                addMapFragment();
                break;
            case 1:
                addCommentFragment();
                break;
        }
    }

    /**
     * Sets both name and the title from the status. At status 1 the student (stuId match) and
     * everyone else get different titles. This runs before the type switch, so resetTitle can
     * still override it for type "6" status 2.
     */
    private void setTitleByStatus() {
        switch (mBurningOrderBean.getStatus()) {
            case 1:
                if (burningUserBO.getId().equalsIgnoreCase(mBurningOrderBean.getStuId())) {
                    name = "待确认";
                } else {
                    name = "等待发布者确认";
                }
                break;
            case 2:
                name = "待上课";
                break;
            case 3:
                name = "上课中";
                break;
            case 4:
                name = "待评价";
                break;
            case 5:
                name = "已完成";
                break;
            case 6:
                name = "已取消";
                break;
            case 7:
                name = "待抢单";
                break;
            case 8:
                name = "待应邀";
                break;
            default:
                name = "订单详情";
                break;
        }
        tv_title.setText(name);
    }

    private void initHeadViewGroup(RelativeLayout layout, String headUrl) {
        // The red packet card is only updated at status 5. The student sees the friend's amount,
        // and any other user sees the order's own amount. An amount that parses to zero hides the
        // card, e.g. "0.00" gives 0.0, so the card is GONE.
        if (mBurningOrderBean.getStatus() == 5) {
            if (burningUserBO.getId().equalsIgnoreCase(mBurningOrderBean.getStuId())) {
                tv_redBag.setText("¥" + mBurningOrderBean.getFriendredPacketPrice());
                cv_redBag.setVisibility(Double.valueOf(mBurningOrderBean.getFriendredPacketPrice()) == 0 ? View.GONE : View.VISIBLE);
            } else {
                tv_redBag.setText("¥" + mBurningOrderBean.getRedPacketPrice());
                cv_redBag.setVisibility(Double.valueOf(mBurningOrderBean.getRedPacketPrice()) == 0 ? View.GONE : View.VISIBLE);
            }
        }
        ll_joinList.setVisibility(View.VISIBLE);
        tv_joinTip.setText("群聊");
        if (layout != null) {
            layout.removeAllViews();
        }
        // Splitting the joined string restores one URL per avatar position, in the order it was
        // built.
        String[] urls = headUrl.split(",");

        int index = 0;

        // Draws at most three avatars; the string from setDataToView always has three parts, so
        // count is 3 there.
        int count = urls.length <= 3 ? urls.length : 3;

        for (int position = index; position < count; position++) {

            SimpleDraweeView mSimpleDraweeView = new SimpleDraweeView(this);
            RoundingParams params = new RoundingParams();
            params.setCornersRadius(24);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
            hierarchy.setRoundingParams(params);
            mSimpleDraweeView.setHierarchy(hierarchy);
            mSimpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(48, 48);
            // Each 48x48 avatar sits 24 pixels right of the previous one, so they overlap by half:
            // left margins are 24, 48 and 72 for positions 0 to 2.
            layoutParams.setMargins(24 + position * 24, 10, 10, 10);
            mSimpleDraweeView.setLayoutParams(layoutParams);
            mSimpleDraweeView.setImageURI(urls[position]);

            layout.addView(mSimpleDraweeView);
        }
    }

    private void resetTitle() {
        // Milliseconds until the appointment, with the appointment time parsed using the pattern
        // yyyy-MM-dd HH:mm.
        long off = CommonUtil.getMillionByTime(mBurningOrderBean.getAppointmentTime(), "yyyy-MM-dd HH:mm") - System.currentTimeMillis();
        if (off > 0) {
            // Whole hours plus leftover minutes, e.g. off = 5,400,000 ms gives hours 1 and minutes
            // 1,800,000 / 60,000 = 30.
            long hours = off / (60 * 60 * 1000);
            long minutes = off % (60 * 60 * 1000) / (60 * 1000);
            tv_title.setText(new StringBuilder().append("距上课时间").append(hours).append("小时").append(minutes).append("分").toString());
        } else {
            tv_title.setText("约定的上课时间已过");
        }
        tv_title.setTextColor(getResources().getColor(R.color.main_color));
    }

    private void addCommentFragment() {
        mHotelEvaluateFragment = new HotelEvaluateFragment();
        mHotelEvaluateFragment.setData(mBurningOrderBean);
        transaction.add(R.id.mFrameLayout, mHotelEvaluateFragment);
        // commitAllowingStateLoss lets the commit go through even when the network reply arrives
        // after the activity saved its state; a fragment added then is not kept in that saved
        // state.
        transaction.commitAllowingStateLoss();
    }

    private void addMapFragment() {
        mOrderMapFragment = new OrderMapFragment();
        mOrderMapFragment.setData(mBurningOrderBean);
        transaction.add(R.id.mFrameLayout, mOrderMapFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onError(int flag, String message) {
        stopLoading();
        showToast(message);
    }

    /**
     * Opens the RongIM group conversation for the order's group id and name; any exception is only
     * logged.
     */
    private void gotoGroupChat() {
        // 构建会话页面

        try {
            RongIM.getInstance().startConversation(this, Conversation.ConversationType.GROUP, mBurningOrderBean.getGroupId(), mBurningOrderBean.getGroupName());
        } catch (Exception e) {
            LUtil.e(e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_joinList:
                gotoGroupChat();
                break;
            case R.id.tv_code:
                doOperateByButtonText(tv_code.getText().toString());
                break;
            case R.id.tv_tip:
                doOperateByButtonText(tv_tip.getText().toString());
                break;
        }
    }

    /**
     * Dispatches on the visible label, not on which view was tapped. For example, tv_tip showing
     * 拒绝 opens the reject dialog, and any label containing 扫码 shows the QR popup. An unmatched
     * label, such as an empty tip, does nothing.
     */
    private void doOperateByButtonText(String text) {

        if ("查看评价".equalsIgnoreCase(text)) {
            jump(ReplyCommentActivity.class, "BurningOrderBean", mBurningOrderBean);
        } else if ("拒绝".equalsIgnoreCase(text)) {
            showRejectPop();
        } else if (text.contains("扫码")) {
            showQrCode();
        } else if ("应约Ta".equalsIgnoreCase(text)) {
            jump(YK1v2AcceptOrderDetailActivity.class, "id", mBurningOrderBean.getId());
        }
    }

    /**
     * The popup is anchored to tv_tip; its confirm button passes the typed reason to
     * rejectOrder1v2.
     */
    private void showRejectPop() {
        InputDialogPopWindow mInputDialogPopWindow = new InputDialogPopWindow(this, this, tv_tip, "拒绝原因", "说一说拒绝的原因吧");
        mInputDialogPopWindow.setListener(new InputDialogListener() {
            @Override
            public void onEnsureClick(String editString) {
                rejectOrder1v2(editString);
            }
        });
        mInputDialogPopWindow.showPopwindow();
    }

    private void rejectOrder1v2(String rejectReason) {
        startLoading("正在提交...");
        // The reply comes back to this activity's onSuccess or onError under the rejectOrder1v2
        // flag.
        NetWork.rejectOrder1v2(rejectOrder1v2, mBurningOrderBean.getId(), rejectReason, this);
    }

    private void showQrCode() {
        // The QR popup is anchored to tv_code, the view that carries the scan labels.
        QRCodePopWindow mQRCodePopWindow = new QRCodePopWindow(this, this, tv_code);
        mQRCodePopWindow.showPopwindow();
    }
}
