package com.pelvovex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvovex.app.util.CommonUtil;

/**
 * The app's one loading box: a spinner with a message on a dark rounded panel, shown by
 * showLoading and closed by stopLoading. Showing it again replaces the box that is open.
 */
public class CustomProgressDialog extends Dialog {

    private static CustomProgressDialog dialog;

    private TextView tv_msg;

    private CustomProgressDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        int padding = CommonUtil.dip2px(context, 20);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(CommonUtil.dip2px(context, 120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(CommonUtil.dip2px(context, 8));
        panel.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        panel.addView(progressBar);

        tv_msg = new TextView(context);
        tv_msg.setTextColor(Color.WHITE);
        tv_msg.setTextSize(14);
        tv_msg.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = CommonUtil.dip2px(context, 10);
        panel.addView(tv_msg, lp);
        setMessage(msg);

        setContentView(panel);
        setCanceledOnTouchOutside(false);
    }

    private void setMessage(String msg) {
        tv_msg.setText(msg);
        tv_msg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dialog == this) {
            dialog = null;
        }
    }

    /**
     * Shows the box with this message; the back key closes it.
     */
    public static void showLoading(Context context, String msg) {
        showLoading(context, msg, true);
    }

    /**
     * Shows the box with this message; cancelable says whether the back key closes it.
     */
    public static void showLoading(Context context, String msg, boolean cancelable) {
        stopLoading();
        dialog = new CustomProgressDialog(context, msg);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * Closes the box if it is open.
     */
    public static void stopLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
