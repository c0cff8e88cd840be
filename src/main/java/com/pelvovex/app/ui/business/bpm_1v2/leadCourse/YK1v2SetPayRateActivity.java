/*
 * Lets the user split the 1v2 course price with the partner in 10% steps and add a red packet,
 * writing the share into the YK1v2BpmParams held by YK1v2BpmController. Views are bound in
 * initView; processLogic then registers on EventBus, reads params and fills the screen. Each seek
 * bar move recomputes both amounts from the course price. Any YK1v2BpmEvent, such as the "finish"
 * posted by the success screen, closes this screen. The next button opens order submit and leaves
 * this screen open until that event arrives.
 */
package com.pelvovex.app.ui.business.bpm_1v2.leadCourse;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.ui.business.bpm_1v2.YK1v2BpmEvent;
import com.pelvovex.app.widget.pop.YK1v2AddRedBagPopWindow;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YK1v2SetPayRateActivity extends BaseActivity {

    @BindView(R.id.triangle)
    View triangle;
    @BindView(R.id.ll_add_red_bag)
    LinearLayout ll_add_red_bag;
    @BindView(R.id.sdv_mine)
    SimpleDraweeView sdvMine;
    @BindView(R.id.tv_myRate)
    TextView tvMyRate;
    @BindView(R.id.tv_myMoney)
    TextView tvMyMoney;
    @BindView(R.id.sdv_other)
    SimpleDraweeView sdvOther;
    @BindView(R.id.tv_otherRate)
    TextView tvOtherRate;
    @BindView(R.id.tv_otherMoney)
    TextView tvOtherMoney;
    @BindView(R.id.tvRedBagTip)
    TextView tvRedBagTip;
    @BindView(R.id.tvRedBag)
    TextView tvRedBag;
    @BindView(R.id.sdv)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.tvCoursePrice)
    TextView tvCoursePrice;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.mSeekBar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_next)
    TextView tvNext;

    YK1v2BpmParams params;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yk_1v2_set_pay_rate);
        setWhiteStatusFullStatus();
        // Binding has to follow setContentView, because the views are looked up in the content
        // that call sets.
        ButterKnife.bind(this);

        // Swaps the default seek bar thumb for the scaled pay-rate image built by getDrawable.
        mSeekBar.setThumb(getDrawable()) ;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so a closed screen no longer receives
        // events.
        EventBus.getDefault().register(this);

        params = YK1v2BpmController.getInstance().getParams();

        initDataToView();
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

    private void initDataToView() {
        mSimpleDraweeView.setImageURI(params.getCourseImage());
        tvCourseName.setText(params.getCourseName());
        tvCoursePrice.setText("¥ " + params.getCoursePrice());
        tvTip.setText(params.getCourseTip());

        // Starts at an even 50/50 split. The listener is attached only afterwards, so this call
        // does not come from the bar.
        setPrice(5);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress change, whether from the user or from code, and also
                // updates the share stored in params.
                setPrice(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        setRedBag();
    }

    private void setRedBag() {
        // Flag values other than 0, 1 and 2 leave both texts as they were.
        switch (params.getRedPacketFlag()) {
            case 0: //无红包
                tvRedBagTip.setText("");
                tvRedBag.setText("");
                break;
            case 1: // 发红包
                tvRedBagTip.setText("发红包给Ta");
                tvRedBag.setText("¥" + params.getRedPacketPrice());
                break;
            case 2: // 跟ta要
                tvRedBagTip.setText("跟Ta要红包");
                // A zero amount when asking for a red packet means no sum was set, so a
                // free-amount text is shown in place of a price.
                if (params.getRedPacketPrice() == 0) {
                    tvRedBag.setText("金额随心意给");
                } else {
                    tvRedBag.setText("¥" + params.getRedPacketPrice());
                }
                break;
        }
    }

    private void setPrice(int progress) {
        // Each bar step is 10 percent: progress 3 gives 30% for the user and 70% for the partner.
        int rate = progress * 10;
        params.setPayRatePercent(rate);

        tvMyRate.setText(rate + "%");
        tvOtherRate.setText((100 - rate) + "%");

        double totalPrice = Double.valueOf(params.getCoursePrice());
        // The user's share is price × rate × 0.01, rounded to cents at each step. For a price of
        // 199 at 30%: 199 × 30 = 5970.00, then × 0.01 = 59.70.
        double myMoney = chen(chen(totalPrice, rate), 0.01);

        // The partner's amount is what is left of the price, so the two always add up to it;
        // rounding again removes the binary error from the double subtraction. Here 199 − 59.7 =
        // 139.3.
        double otherMoney = new BigDecimal(totalPrice - myMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // Joining a double to a string drops trailing zeros, so 59.70 is shown as "¥ 59.7".
        tvMyMoney.setText("¥ " + myMoney);
        tvOtherMoney.setText("¥ " + otherMoney);
    }

    /**
     * Multiplies through BigDecimal and rounds half-up to two decimals. The inputs are converted
     * from double values, so their binary error is carried in until that rounding.
     */
    private double chen(double num1, double num2) {
        BigDecimal b1 = new BigDecimal(num1);
        BigDecimal b2 = new BigDecimal(num2);
        return b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Scales ic_pay_rate to 0.382 of its size, truncating to whole pixels: a 100×100 image becomes
     * 38×38. The original is recycled once the copy exists.
     */
    public Drawable getDrawable() {
        Resources r = getResources();
        Bitmap bmpOrg = BitmapFactory.decodeResource(r, R.mipmap.ic_pay_rate);
        Bitmap bmpDest = Bitmap.createScaledBitmap(bmpOrg,
                (int) (bmpOrg.getWidth() * 0.382f),
                (int) (bmpOrg.getHeight() * 0.382f),
                true);
        bmpOrg.recycle();
        Drawable drawable = new BitmapDrawable(r, bmpDest);
        return drawable;
    }

    @OnClick({R.id.ll_add_red_bag, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_red_bag:
                showAddRedBagPop();
                break;

            case R.id.tv_next:
                // This screen stays open; it closes only when the YK1v2BpmEvent arrives.
                jump(YK1v2OrderSubmitActivity.class);
                break;
        }
    }

    private void showAddRedBagPop() {
        YK1v2AddRedBagPopWindow popWindow = new YK1v2AddRedBagPopWindow(this, this, ll_add_red_bag);
        popWindow.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                // After the pop-up is confirmed, the red packet texts are read again from params.
                setRedBag();
            }
        });
        popWindow.showPopwindow();
    }
}
