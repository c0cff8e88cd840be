/*
 * Shows a full-screen popup with a QR code built from shareUrl and a caption that depends on
 * whether user info is available. initViews draws the code through QrCodeView and then probes
 * GlobalManager for the user id. If the probe succeeds, the login button is hidden and the
 * logged-in caption is shown; otherwise the login button stays visible under the prompt caption.
 * The exit area dismisses the popup, and the login button opens LoginActivity and then dismisses.
 * The host window is dimmed while the popup is open.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.module.account.LoginActivity;
import com.pelvovex.app.widget.QrCodeView;

public class ShareGoodsCodePopWindow implements OnClickListener {
    private Activity activity;
    private PopupWindow window;
    private View view, viewPopup;
    private Context context;
    private ImageView iv_code;
    private Button btn_login;
    private View v_exit;
    /**
     * Encoded into the QR image; it is kept only for that use.
     */
    private String shareUrl;

    private TextView tv_desc;

    public ShareGoodsCodePopWindow(Context context, Activity activity, View view,
                                   String shareUrl) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.shareUrl = shareUrl;
    }

    /**
     * 显示popWindow
     */
    public void showPopWindow() {
        // 利用layoutInflater获得View
        viewPopup = View.inflate(context, R.layout.pop_share_goods_code, null);
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // 设置背景颜色变暗
        backgroundAlpha(0.5f);
        // 设置好参数之后再show
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View view) {
        v_exit = view.findViewById(R.id.v_exit);
        btn_login = (Button) view.findViewById(R.id.btn_login);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        iv_code = (ImageView) view.findViewById(R.id.iv_code);


        // The QR image is built into iv_code before the PopupWindow is created.
        QrCodeView codeView = new QrCodeView(activity, iv_code, shareUrl);
        codeView.createView();

        // The id itself is discarded; only whether the whole chain completes matters, and an
        // exception of any type leads to the logged-out caption.
        try {
            // 未登录时取用户信息会抛出异常
            GlobalManager.getInstance().getUserInfo().getMallUserBO().getId();
            btn_login.setVisibility(View.GONE);
            tv_desc.setText("展示该二维码给其他人扫码购买\n有机会获得对应的便利金哦~");
        } catch (Exception e) {
            // The login button keeps its layout visibility on this path, so it is shown only when
            // the probe fails.
            tv_desc.setText("登陆后展示该二维码给其他人扫码购买\n有机会获得对应的便利金哦~");
        }

        v_exit.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    /**
     * 设置窗口外透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_exit:
                window.dismiss();
                break;
            case R.id.btn_login:
                // The login screen is started from context, not activity, so context must be able
                // to start activities.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                // Dismissing after starting the login screen triggers the dismiss listener, which
                // restores the host window's alpha.
                window.dismiss();
                break;
            default:
                break;
        }
    }
}
