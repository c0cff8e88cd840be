/*
 * Builds and shows a full-screen pop-up from pop_recharge_success over the given activity. While
 * it is open, the activity's window is dimmed to half opacity, and full opacity returns when it is
 * dismissed.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;

/**
 * Full-screen notice after a wallet recharge has been paid; tv_cancel closes it.
 */
public class RechargeSuccessPopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private PopupWindow window;
    private View viewPopup;
    private View view;
    private TextView tv_cancel;

    public RechargeSuccessPopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void showPopwindow() {
        // The pop-up and its views are built afresh on each call, so tv_cancel and window refer to
        // the last one shown.
        viewPopup = View.inflate(context, R.layout.pop_recharge_success, null);
        tv_cancel = (TextView) viewPopup.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        window = new PopupWindow(viewPopup, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Touches outside don't close it; tv_cancel does, and being focusable lets it receive key
        // input.
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Sets the alpha of the activity's window, which dims everything behind the pop-up.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            window.dismiss();
        }
    }
}
