/*
 * Shows a full-screen card with the signed-in user's avatar, name, role label and a QR code, with
 * the screen brightness raised to maximum while it is open. The user record is read from
 * GlobalManager when the popup is constructed. The QR content is the string given to the second
 * constructor or, when that is null, the user's token. showPopwindow fills the views, dims the
 * activity, shows the popup and then saves and overrides the brightness; dismissing restores both
 * opacity and brightness.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.QrCodeView;

/**
 * 二维码
 */
public class QRCodePopWindow implements View.OnClickListener {

    private View view;
    private Context context;
    private Activity activity;
    private PopupWindow window;
    private View viewPopup;

    private TextView tv_name;
    private TextView tv_role;
    private ImageView iv_code;
    private ImageView iv_cancel;

    /**
     * Captured once in a constructor, so profile changes made later do not show up in an already
     * built popup.
     */
    private BurningUserBO mBurningUserBO;

    private SimpleDraweeView mSimpleDraweeView;
    /**
     * Brightness saved by showPopwindow before the override; holds 0 until then.
     */
    private int light;
    private String qrcodeData;
    /**
     * Leaves qrcodeData null, so initViews falls back to the user's token.
     */
    public QRCodePopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.mBurningUserBO = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
    }
    /**
     * Any non-null qrcodeData, even an empty string, is encoded in place of the token.
     */
    public QRCodePopWindow(Context context, Activity activity, View view, String qrcodeData) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.qrcodeData = qrcodeData;
        this.mBurningUserBO = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
    }

    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_scan_code, null);
        // Views are filled before the window exists; the close icon reaches window only on a later
        // click.
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                CommonUtil.setLight(activity, light);
            }
        });
        backgroundAlpha(0.5f);
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        // The current system brightness is saved before it is forced to the maximum of 255 for
        // scanning. Closing the popup in any way writes the saved level back.
        light = CommonUtil.getSystemBrightness(activity);
        CommonUtil.setLight(activity,255);
    }

    private void initViews(View view) {
        tv_name = view.findViewById(R.id.tv_name);
        tv_role = view.findViewById(R.id.tv_role);
        iv_code = view.findViewById(R.id.iv_code);
        iv_cancel = view.findViewById(R.id.iv_cancel);

        mSimpleDraweeView = view.findViewById(R.id.mSimpleDraweeView);
        mSimpleDraweeView.setImageURI(mBurningUserBO.getHeadImgUrl());
        // Real name wins whenever it is non-null, even if empty; the nickname is shown only when
        // the real name is null.
        tv_name.setText(mBurningUserBO.getRealName() == null ? mBurningUserBO.getNickName() : mBurningUserBO.getRealName());
        // Selected only when sex equals "0" ignoring case; null or any other value leaves it
        // unselected.
        tv_name.setSelected("0".equalsIgnoreCase(mBurningUserBO.getSex()));

        // App.role_current is matched against the codes 3, 4, 2, 1 and 7, each with a fixed label;
        // null or any other value falls through to the unknown-role label, because
        // equalsIgnoreCase on a literal returns false for null.
        if ("3".equalsIgnoreCase(App.role_current)) {
            tv_role.setText("普通会员");
        } else if ("4".equalsIgnoreCase(App.role_current)) {
            tv_role.setText("私人教练");
        } else if ("2".equalsIgnoreCase(App.role_current)) {
            tv_role.setText("私教会员");
        } else if ("1".equalsIgnoreCase(App.role_current)) {
            tv_role.setText("注册用户");
        } else if ("7".equalsIgnoreCase(App.role_current)) {
            tv_role.setText("注册教练");
        } else {
            tv_role.setText("未知身份");
        }

        if(qrcodeData==null){
            qrcodeData = mBurningUserBO.getToken();
        }
        // QrCodeView renders qrcodeData into iv_code.
        new QrCodeView(activity, iv_code, qrcodeData).createView();
        iv_cancel.setOnClickListener(this);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                // Restored here and again by the dismiss listener, so this path writes the same
                // saved level twice.
                CommonUtil.setLight(activity,light);
                window.dismiss();
                break;
        }
    }
}
