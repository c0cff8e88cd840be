/*
 * Lets the user switch four course price flags on or off and save the choice. On start it shows a
 * tip read from the wallet.txt asset and loads the current CoursePriceSettingBean. Each of four
 * images toggles one flag between "1" and "0", and the image's selected state mirrors that flag.
 * The submit button sends the bean back. Request codes 200 (load) and 2 (update) let onSuccess
 * tell the replies apart, and a successful update closes the screen.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CoursePriceSettingBean;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;

/**
 * 课程价格设置界面
 */
public class PriceSettingsActivity extends BaseActivity implements DataListener {

    private final int findCoursePrice = 200;
    private final int updateCoursePrice = 2;
    private CoursePriceSettingBean bean;
    @BindView(R.id.mImageView1)
    ImageView mImageView1;
    @BindView(R.id.mImageView2)
    ImageView mImageView2;
    @BindView(R.id.mImageView3)
    ImageView mImageView3;
    @BindView(R.id.mImageView4)
    ImageView mImageView4;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_price_settings);
        setWhiteStatusFullStatus();
        // Binding must come after setContentView, because the binder looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String s = CommonUtil.readAsset(this, "wallet.txt");
        tvTip.setText(s);
        findCoursePrice();
    }

    private void findCoursePrice() {
        startLoading("加载中...");
        NetWork.findCoursePrice(findCoursePrice, this);
    }

    @OnClick({R.id.mImageView1, R.id.mImageView2, R.id.mImageView3, R.id.mImageView4, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Creates an empty bean when a tap arrives before the load has answered, so the setters
        // below have an object to write to.
        if (bean == null) bean = new CoursePriceSettingBean();
        switch (view.getId()) {
            case R.id.mImageView1:
                // Example: if mImageView1 is selected, the flag becomes "0" and the next line
                // deselects it; if it is unselected, the flag becomes "1" and it gets selected.
                // Deriving the selection from the flag keeps the image and the bean in step.
                bean.setAdvancedPriceFlag(view.isSelected() ? "0" : "1");
                mImageView1.setSelected("1".equalsIgnoreCase(bean.getAdvancedPriceFlag()));
                break;
            case R.id.mImageView2:
                bean.setSeniorPriceFlag(view.isSelected() ? "0" : "1");
                mImageView2.setSelected("1".equalsIgnoreCase(bean.getSeniorPriceFlag()));

                break;
            case R.id.mImageView3:
                bean.setStarPriceFlag(view.isSelected() ? "0" : "1");
                mImageView3.setSelected("1".equalsIgnoreCase(bean.getStarPriceFlag()));

                break;
            case R.id.mImageView4:
                bean.setTutorPriceFlag(view.isSelected() ? "0" : "1");
                mImageView4.setSelected("1".equalsIgnoreCase(bean.getTutorPriceFlag()));
                break;
            case R.id.tv_submit:
                updateCoursePrice();
                break;
        }
    }

    private void updateCoursePrice() {
        // If nothing was loaded or tapped yet, an empty bean is created here and sent.
        if (bean == null) bean = new CoursePriceSettingBean();
        startLoading("正在提交....");
        NetWork.updateCoursePrice(updateCoursePrice, bean, this);
    }

    @Override
    public void onSuccess(int id, Object data) {
        stopLoading();
        switch (id) {
            case findCoursePrice:
                // The server copy replaces bean, including any toggles made before it arrived, and
                // initSetting redraws all four images from it.
                bean = (CoursePriceSettingBean) data;
                initSetting();
                break;
            case updateCoursePrice:
                showToast("设置成功");
                finish();
                break;
        }
    }

    private void initSetting() {
        // Any flag other than "1", including null, shows as unselected.
        mImageView1.setSelected("1".equalsIgnoreCase(bean.getAdvancedPriceFlag()));
        mImageView2.setSelected("1".equalsIgnoreCase(bean.getSeniorPriceFlag()));
        mImageView3.setSelected("1".equalsIgnoreCase(bean.getStarPriceFlag()));
        mImageView4.setSelected("1".equalsIgnoreCase(bean.getTutorPriceFlag()));
    }

    @Override
    public void onError(int id, String text) {
        stopLoading();
        showToast(text);
    }
}
