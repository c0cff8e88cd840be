/*
 * Shows one 1v2 course match order, fetched by the id in the launching intent, and lets the
 * current user accept it or refuse it with a reason. processLogic sends the detail request, and
 * the result comes back through onSuccess, which stores the order object and fills every view from
 * it. The order object is null until that response arrives, so the click handler ignores most taps
 * before then. Refusing opens an input popup whose text is posted as a second request; its success
 * closes the screen, and any YK1v2BpmEvent posted on the EventBus also closes it.
 */
package com.pelvovex.app.ui.business.bpm_1v2.order;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.Course1v2MatchBO;
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.InputDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.bpm_1v2.YK1v2BpmEvent;
import com.pelvovex.app.ui.business.hotel.HotelActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.ui.module.plugin.PhotoWatchActivity;
import com.pelvovex.app.widget.ExpandGridView;
import com.pelvovex.app.widget.pop.InputDialogPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import wujing.cn.library.adapter.DisplayPhotoAdapter;

/**
 * Network replies come back through the DataListener callbacks, onSuccess and onError, carrying
 * the request-type code that was passed to NetWork, so one pair of callbacks serves both requests.
 */
public class YK1v2AcceptOrderDetailActivity extends BaseActivity implements DataListener {

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ll_joinList)
    LinearLayout llJoinList;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.sdv_hotel)
    SimpleDraweeView sdvHotel;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.sdv_coach)
    SimpleDraweeView sdvCoach;
    @BindView(R.id.tv_coach_name)
    TextView tvCoachName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.sdv_mine)
    SimpleDraweeView sdvMine;
    @BindView(R.id.sdv_other)
    SimpleDraweeView sdvOther;
    @BindView(R.id.tv_my_rate)
    TextView tvMyRate;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_other_rate)
    TextView tvOtherRate;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.tv_other_money)
    TextView tvOtherMoney;
    @BindView(R.id.tv_other_name)
    TextView tvOtherName;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.mSimpleDraweeView)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.cv_red_bag)
    CardView cvRedBag;
    @BindView(R.id.tv_red_bag)
    TextView tvRedBag;
    @BindView(R.id.tv_partner_sex)
    TextView tv_partner_sex;
    @BindView(R.id.tv_red_bag_tip)
    TextView tvRedBagTip;
    @BindView(R.id.mRelativeLayout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.mExpandGridView)
    ExpandGridView mExpandGridView;
    @BindView(R.id.tv_join_tip)
    TextView tvJoinTip;
    @BindView(R.id.ll_coach)
    LinearLayout ll_coach;
    @BindView(R.id.ll_publisher)
    LinearLayout ll_publisher;

    /**
     * Request-type codes handed to NetWork and matched in onSuccess; they are compile-time
     * constants so they can be case labels, and they must differ so each reply is routed to its
     * own branch.
     */
    private final int orderDetails1v2 = 200;
    private final int rejectOrder1v2 = 2;

    /**
     * Stays null until the detail reply is stored in onSuccess; initDataToView, setPrice and most
     * click branches read it without checking.
     */
    private Course1v2MatchBO mCourse1v2MatchBO;
    /**
     * Logged-in user, read once in processLogic; its id decides the refuse label and blocks
     * accepting one's own order.
     */
    private BurningUserBO mBurningUserBO;
    private String orderId;

    @Override
    protected void initView(Bundle savedInBundle) {
        // The layout must be set before ButterKnife.bind, and binding must happen before
        // setSeekBar, which would otherwise touch a null mSeekBar.
        setContentView(R.layout.activity_yk_1v2_accept_order_detail);
        setWhiteStatusFullStatus();
        ButterKnife.bind(this);
        setSeekBar();
    }

    /**
     * seekbar拖动点的图片...
     */
    private void setSeekBar() {
        // The bar is disabled in every way so the user cannot drag it; it only displays the split
        // that setPrice writes.
        mSeekBar.setThumb(getDrawable());
        mSeekBar.setClickable(false);
        mSeekBar.setEnabled(false);
        mSeekBar.setSelected(false);
        mSeekBar.setFocusable(false);
    }

    /**
     * Decodes the thumb icon and scales both sides by 0.382, truncating to int, e.g. a 100x60
     * image becomes 38x22; the full-size source is recycled once the scaled copy exists.
     */
    public Drawable getDrawable() {
        Resources resources = getResources();

        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_pay_rate);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 长和宽缩小的比例
        float scale = (float) 0.382;
        Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, (int) (scale * width), (int) (scale * height), true);
        bitmap.recycle();

        return new BitmapDrawable(resources, resizeBitmap);
    }

    @Override
    protected void processLogic(Bundle savedInBundle) {
        // Registration happens before the request so a close event arriving while loading is still
        // received; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mBurningUserBO = GlobalManager.getInstance().getUserInfo().getBurningUserBO();

        // Order id under the "id" extra; it is sent only with the detail request, while refusing
        // uses the id inside the loaded object.
        orderId = getIntent().getStringExtra("id");
        orderDetails1v2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(YK1v2BpmEvent event) {
        finish();
    }

    /**
     * 预约师详情
     */
    private void orderDetails1v2() {
        startLoading("加载中...");
        // The reply arrives in onSuccess with type 200, or in onError, and both stop the loading
        // indicator started here.
        NetWork.orderDetails1v2(orderDetails1v2, orderId, this);
    }

    @Override
    public void onSuccess(int type, Object success) {
        stopLoading();
        switch (type) {
            case orderDetails1v2:
                // 预约师详情
                mCourse1v2MatchBO = (Course1v2MatchBO) success;
                initDataToView();
                break;
            case rejectOrder1v2:
                // 拒绝
                showToast("拒绝理由提交成功");
                finish();
                break;
        }
    }

    private void setPrice() {
        // The price the viewer pays is divided by the full course price to get their percentage.
        // For example, paying 60 of 150 gives 40%, the other side 60%, "已出" shows 90.0, and the
        // bar sits at 40.
        double total = Double.valueOf(mCourse1v2MatchBO.getOppositePrice());
        // 课程费用
        double coursePrice = Double.valueOf(mCourse1v2MatchBO.getCoursePrice());
        // The int cast truncates, e.g. 33.33 becomes 33, and the other rate is 100 minus it, so
        // the two labels always sum to 100.
        int progress = (int) (total / coursePrice * 100.0);
        tvMyRate.setText(progress + "%");
        tvOtherRate.setText((100 - progress) + "%");
        tvMyMoney.setText("需支付¥" + total);
        tvOtherMoney.setText("已出¥" + (coursePrice - total));
        mSeekBar.setProgress(progress);
    }


    /**
     * Fills every view from the loaded order. It must run only after mCourse1v2MatchBO is set, and
     * it also reads mBurningUserBO for the own-avatar and friend checks.
     */
    private void initDataToView() {
        // 图片
        setNineImageFragment(mExpandGridView, mCourse1v2MatchBO.getImgUrl());
        mSimpleDraweeView.setImageURI(mCourse1v2MatchBO.getStuImgUrl());
        tv_nickname.setText(mCourse1v2MatchBO.getStuName());
        tv_remark.setText(mCourse1v2MatchBO.getRemarks());
        // Only the string "1", in any case, picks the male icon; every other value, null included,
        // shows the female one.
        iv_sex.setBackgroundResource("1".equalsIgnoreCase(mCourse1v2MatchBO.getStuSex()) ? R.mipmap.ic_sex_male : R.mipmap.ic_sex_female);
        sdvHotel.setImageURI(mCourse1v2MatchBO.getSiteUrl());
        tvHotelName.setText(mCourse1v2MatchBO.getGymName());
        tvAddress.setText(mCourse1v2MatchBO.getSiteDetailed());
        tvCourseName.setText("课程: " + mCourse1v2MatchBO.getClassName());
        tvTime.setText("时间: " + mCourse1v2MatchBO.getTime());
        sdvCoach.setImageURI(mCourse1v2MatchBO.getCoachImgUrl());
        tvCoachName.setText(mCourse1v2MatchBO.getCoachName());
        tvPrice.setText("¥" + mCourse1v2MatchBO.getOppositePrice());
        // The publisher's picture appears both here and in mSimpleDraweeView, and both lead to the
        // same profile in onViewClicked.
        sdvOther.setImageURI(mCourse1v2MatchBO.getStuImgUrl());
        sdvMine.setImageURI(mBurningUserBO.getHeadImgUrl());
        tvOtherName.setText(mCourse1v2MatchBO.getStuName());
        tvTip.setText(mCourse1v2MatchBO.getWarmPrompt());

        // 参与人
        if ("0".equalsIgnoreCase(mCourse1v2MatchBO.getCommissionedNum())) {
            llJoinList.setVisibility(View.GONE);
        } else {
            tvJoinTip.setText(mCourse1v2MatchBO.getCommissionedNum() + "人正在应约中");
            initHeadViewGroup();
        }

        // 判断是否是拒绝
        if ("4".equalsIgnoreCase(mCourse1v2MatchBO.getFriendFlag())) {
            tv_refuse.setVisibility(View.VISIBLE);
            if (mBurningUserBO.getId().equalsIgnoreCase(mCourse1v2MatchBO.getFriendId())) {
                tv_refuse.setText("拒绝");
                tvNext.setText("确定应约");
            } else {
                tv_refuse.setText("对方指定了好友");
                tvNext.setVisibility(View.GONE);
            }
        }
        // The price split is filled after the participant and friend sections, using the same
        // oppositePrice shown in tvPrice.
        setPrice();

        // 红包
        tvRedBag.setText("¥" + mCourse1v2MatchBO.getRedPacketPrice());
        // Flag "0" hides the red packet card, and "1" and "2" set its caption. For "2", a price
        // that parses to zero replaces the amount set just above with a no-limit label. Any other
        // value leaves the card showing with the layout's default caption.
        switch (mCourse1v2MatchBO.getRedPacketFlag()) {
            case "0":
                cvRedBag.setVisibility(View.GONE);
                break;
            case "1":
                // 发布者自己发的红包
                tvRedBagTip.setText("Ta给你的红包");
                break;
            case "2":
                tvRedBagTip.setText("Ta要红包");
                if (Double.valueOf(mCourse1v2MatchBO.getRedPacketPrice()) == 0) {
                    tvRedBag.setText("不限金额");
                }
                break;
        }

        // 性别匹配... ...
        switch (mCourse1v2MatchBO.getFriendFlag()) {
            case "1":
                tv_partner_sex.setText("不限性别");
                tv_partner_sex.setBackgroundColor(getResources().getColor(R.color.black));
                break;
            case "2":
                tv_partner_sex.setText("找同性");
                tv_partner_sex.setBackgroundColor(getResources().getColor(R.color.blue));
                break;
            case "3":
                tv_partner_sex.setText("找异性");
                tv_partner_sex.setBackgroundColor(getResources().getColor(R.color.pink));
                break;
            default:
                tv_partner_sex.setText("指定好友");
                tv_partner_sex.setBackgroundColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    /**
     * 头像
     */
    private void initHeadViewGroup() {
        if (mRelativeLayout != null) {
            mRelativeLayout.removeAllViews();
        }

        String[] array = mCourse1v2MatchBO.getCommissionedImgUrl().split(",");
        // 计算条目
        int itemCount = 3;
        // Caps the count at three, e.g. five URLs give three avatars and two give two.
        itemCount = array.length > itemCount ? itemCount : array.length;

        // 循环绑定数据
        for (int i = 0; i < itemCount; i++) {
            //圆角
            SimpleDraweeView draweeView = new SimpleDraweeView(this);
            // A 24 corner radius on a 48-pixel view makes each avatar a circle.
            RoundingParams roundingParams = new RoundingParams().setCornersRadius(24F);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
            hierarchy.setRoundingParams(roundingParams);
            draweeView.setHierarchy(hierarchy);
            draweeView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));

            // 设置布局参数
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(48, 48);
            // The 48x48 params replace the 20x20 set a few lines above. The left margin grows by
            // 24 per avatar (24, 48, 72), so each one covers half of the previous.
            layoutParams.setMargins(24 + i * 24, 10, 10, 10);
            draweeView.setLayoutParams(layoutParams);
            draweeView.setImageURI(array[i]);

            // 添加到父控件
            mRelativeLayout.addView(draweeView);
        }
    }

    @Override
    public void onError(int type, String error) {
        stopLoading();
        showToast(error);
    }

    /**
     * Shows the order's comma-separated image URLs in a three-column grid. A null or empty string
     * hides the grid, and empty entries are dropped, so "a,,b" yields two photos.
     */
    private void setNineImageFragment(ExpandGridView expandGridView, String images) {
        if (images == null || images.length() == 0) {
            expandGridView.setVisibility(View.GONE);
            return;
        } else {
            expandGridView.setVisibility(View.VISIBLE);
        }
        // 处理图片
        final List<String> photoList = new ArrayList<>();
        String[] photos = images.split(",");
        for (int i = 0; i < photos.length; i++) {
            if (null != photos[i] && photos[i].length() > 0) {
                photoList.add(photos[i]);
            }
        }
        DisplayPhotoAdapter adapter = new DisplayPhotoAdapter(this);
        //自定义
        adapter.setColumnNum(3);
        adapter.setPhotoList(photoList, expandGridView);
        // The adapter's own click handling is turned off; taps are handled by the grid listener
        // set below instead.
        adapter.setIsClick(false);//不可以点击
        adapter.setBackTitle("返回");
        adapter.setMainBackgroud(ContextCompat.getColor(this, R.color.main_color));
        adapter.setPlaceHolder(R.mipmap.bg_ad_default);
        adapter.setStatusColour(ContextCompat.getColor(this, R.color.main_color));
        adapter.setTitle("图片详情");
        adapter.setBackColour(ContextCompat.getColor(this, R.color.white));
        adapter.setTitleColour(ContextCompat.getColor(this, R.color.white));

        expandGridView.setAdapter(adapter);
        expandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    // The viewer list is rebuilt on every tap from the same photoList the adapter
                    // shows, so the tapped position indexes the same photo.
                    List<PhotoImageBO> list = new ArrayList<PhotoImageBO>();
                    for (int i = 0; i < photoList.size(); i++) {
                        PhotoImageBO photoImageBO = new PhotoImageBO();
                        photoImageBO.setUrl(photoList.get(i));
                        // Titles are 1-based, e.g. the second of three photos is titled "2/3".
                        photoImageBO.setTitle((i + 1) + "/" + photoList.size());
                        list.add(photoImageBO);
                    }
                    // 展示图片的Activity
                    Intent intent = new Intent(YK1v2AcceptOrderDetailActivity.this, PhotoWatchActivity.class);
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("current", position);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 弹窗
     */
    private void showRejectPop() {
        // The popup is anchored to the refuse button; confirming passes the typed text straight to
        // rejectOrder1v2.
        InputDialogPopWindow mInputDialogPopWindow = new InputDialogPopWindow(this, this, tv_refuse, "拒绝原因", "说一说拒绝的原因吧");
        mInputDialogPopWindow.setListener(new InputDialogListener() {
            @Override
            public void onEnsureClick(String text) {
                rejectOrder1v2(text);
            }
        });
        mInputDialogPopWindow.showPopwindow();
    }

    /**
     * 点击拒绝
     */
    private void rejectOrder1v2(String content) {
        startLoading("正在提交...");
        // Sends the loaded order's own id, not orderId. Success comes back as type 2, which shows
        // a toast and closes the screen.
        NetWork.rejectOrder1v2(rejectOrder1v2, mCourse1v2MatchBO.getId(), content, this);
    }


    @OnClick({R.id.tv_refuse, R.id.ll_coach, R.id.tv_next, R.id.mSimpleDraweeView, R.id.ll_joinList, R.id.sdv_mine, R.id.sdv_other, R.id.sdv_hotel, R.id.tv_hotel_name, R.id.ll_publisher, R.id.tv_nickname})
    public void onViewClicked(View view) {
        if (mCourse1v2MatchBO == null && view.getId() != R.id.sdv_mine) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_joinList: {
                // 参与人
                Intent intent = new Intent(this, YK1v2MatchPartnerListActivity.class);
                intent.putExtra("id", mCourse1v2MatchBO.getId());
                intent.putExtra("publisherId", mCourse1v2MatchBO.getStuId());
                startActivity(intent);
                break;

            }
            case R.id.sdv_mine: {
                jump(ChatUserDetailActivity.class, "id", mBurningUserBO.getId());
                break;
            }
            case R.id.sdv_hotel:
            case R.id.tv_hotel_name: {
                // 球馆
                jump(HotelActivity.class, "id", mCourse1v2MatchBO.getSiteId());
                break;
            }
            case R.id.sdv_other:
            case R.id.tv_nickname:
            case R.id.mSimpleDraweeView:
            case R.id.ll_publisher: {
                // 发布人
                jump(ChatUserDetailActivity.class, "id", mCourse1v2MatchBO.getStuId());
                break;
            }
            case R.id.ll_coach: {
                // 教练
                jump(ChatUserDetailActivity.class, "id", mCourse1v2MatchBO.getCoachId());
                break;
            }
            case R.id.tv_next: {
                // 点击应约
                if (mBurningUserBO.getId().equalsIgnoreCase(mCourse1v2MatchBO.getStuId())) {
                    showToast("请不要应邀自己发布的订单");
                } else {
                    jump(YK1v2MatchSubmitOrderActivity.class, "data", mCourse1v2MatchBO);
                }
                break;
            }
            case R.id.tv_refuse: {
                // 拒绝
                if ("拒绝".equalsIgnoreCase(tv_refuse.getText().toString())) {
                    showRejectPop();
                }
                break;
            }
        }
    }

}
