/*
 * Shows a full-screen success notice with the activity dimmed. On close it restores opacity and
 * calls the optional PopDialogListener's onEnsureClick. The window takes no focus and ignores
 * outside touches, so in this class only the cancel text calls dismiss.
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
import com.pelvovex.app.listener.PopDialogListener;

public class WithdrawalSuccessPopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private PopupWindow window;
    private View viewPopup;
    private View view;
    private TextView tv_cancel;

    private PopDialogListener listener;

    /**
     * Read inside onDismiss, so it can be set at any time before the window closes.
     */
    public void setListener(PopDialogListener listener) {
        this.listener = listener;
    }

    public WithdrawalSuccessPopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_withdrawal_success, null);
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, -1, -1);//   PopupWindow(View contentView, int width, int height)
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        // Every dismissal, including the one from tv_cancel, calls onEnsureClick; there is no
        // separate cancel callback.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                backgroundAlpha(1f);
                if (listener != null) {
                    listener.onEnsureClick();
                }
            }
        });
        backgroundAlpha(0.5f);
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View viewPopup) {
        tv_cancel = (TextView) viewPopup.findViewById(R.id.tv_cancel);
        // tv_cancel is the only view wired to onClick here.
        tv_cancel.setOnClickListener(this);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                window.dismiss();
                break;
        }
    }
}
