/*
 * Loads the user's push-notification preferences from the server when the screen opens and shows
 * them as two toggles, one for class messages and one for order messages. The selected state of
 * the two image views is the only local state. After each tap, the toggled view is flipped first,
 * then both flags are read back from the views and saved together. Only the fetch response changes
 * the screen; errors from either request show a toast.
 */
package com.pelvovex.app.ui.business.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.PrivacyBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

/**
 * 消息推送
 */
public class MessagePushActivity extends BaseActivity implements DataListener, View.OnClickListener {

    private ImageView iv_class, iv_order;
    private String orderFlag, classFlag;
    private PrivacyBO mPrivacyBO;
    /**
     * Request codes passed to NetWork and compared in onSuccess, so the fetch (1) and the save
     * (200) can be told apart.
     */
    private final int myPrivateSetting = 1, updatePrivateSetting = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_push);
        setWhiteStatusFullStatus();

        iv_class = getViewById(R.id.iv_class);
        iv_order = getViewById(R.id.iv_order);

        iv_class.setOnClickListener(this);
        iv_order.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        myPrivateSetting();
    }

    private void myPrivateSetting() {
        startLoading("正在获取隐私设置...");
        NetWork.myPrivateSetting(myPrivateSetting, this);
    }

    private void updatePrivateSetting() {
        // Flags are inverted against selection: a selected toggle sends "0" and an unselected one
        // sends "1". This matches setClassPrivate and setOrderPrivate, which select a toggle on
        // "0".
        if (iv_class.isSelected()) {
            classFlag = "0";
        } else {
            classFlag = "1";
        }
        if (iv_order.isSelected()) {
            orderFlag = "0";
        } else {
            orderFlag = "1";
        }
        // Only the order and class flags are passed; the two leading slots are null, and those are
        // the slots PrivacySettingActivity fills.
        NetWork.updatePrivateSetting(updatePrivateSetting, null, null, orderFlag, classFlag, this);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        stopLoading();
        // Only the fetch result updates the views; a successful save only hides the loader.
        if (requestCode == myPrivateSetting) {
            mPrivacyBO = (PrivacyBO) data;
            initPrivacyView();
        }
    }

    private void initPrivacyView() {
        setOrderPrivate(mPrivacyBO.getMesssageOrder());
        setClassPrivate(mPrivacyBO.getMessageCourseTip());
    }

    /**
     * 初始化页面数据
     */
    private void setClassPrivate(String flag) {
        // The literal is compared first, so a null flag does not throw and leaves the toggle
        // unselected, as does any value other than "0".
        iv_class.setSelected("0".equalsIgnoreCase(flag));
    }

    /**
     * 初始化页面数据
     */
    private void setOrderPrivate(String flag) {
        iv_order.setSelected("0".equalsIgnoreCase(flag));
    }

    @Override
    public void onError(int errCode, String errMsg) {
        stopLoading();
        showToast(errMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_class:
                // The view is flipped before updatePrivateSetting runs, because that method reads
                // the new state from isSelected().
                iv_class.setSelected(!iv_class.isSelected());
                break;
            case R.id.iv_order:
                iv_order.setSelected(!iv_order.isSelected());
                break;
        }
        // Runs after every click, so both flags are sent even when only one changed.
        updatePrivateSetting();
    }
}
