/*
 * Shows a full-screen confirm/cancel popup over an activity and reports which button was tapped.
 * The constructors only store the texts; listeners are set separately and read when a button is
 * tapped. showPopwindow inflates the layout, binds and fills the views, dims the activity window
 * to half alpha and shows the popup, and the dismiss listener brings alpha back to full. A tap on
 * either button calls the matching listener, if set, then dismisses the popup, which undoes the
 * dimming.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.PopDialogListener;

/***
 * 确认/取消对话框弹窗，按钮文字为 "gone" 时隐藏该按钮
 */
public class DialogPopWindow implements View.OnClickListener {

    /**
     * Either may stay null; a tap on that button then only dismisses the popup.
     */
    private PopDialogListener ensureListener, cancelListener;

    private Context context;
    private View viewPopup;
    private Activity activity;
    private PopupWindow window;
    private View view;
    private TextView tv_cancel, tv_ensure, tv_title, tv_tip;
    /**
     * A null value leaves the text that the layout already has, see setDataToView.
     */
    private String title, tip, ensureButtonText, cancelButtonText;

    /**
     * Title, tip and button texts stay null here, so the layout's own texts and both buttons show
     * unchanged.
     */
    public DialogPopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public DialogPopWindow(Context context, Activity activity, View view, String title, String tip) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.tip = tip;
        this.title = title;
    }

    public DialogPopWindow(Context context, Activity activity, View view, String title, String tip, String ensureButtonText, String cancelButtonText) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.tip = tip;
        this.title = title;
        this.ensureButtonText = ensureButtonText;
        this.cancelButtonText = cancelButtonText;
    }

    public void setEnsureListener(PopDialogListener listener) {
        this.ensureListener = listener;
    }

    public void setCancelListener(PopDialogListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Each call inflates a new view and builds a new PopupWindow into window, so the button
     * handlers dismiss only the most recent one.
     */
    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_dialog, null);

        initViews(viewPopup);

        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // Closing the popup by any path runs this listener, so the half alpha set just below is
        // reset however the popup ends.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);
        // With MATCH_PARENT size and position 0,0 the popup covers the whole window; the anchor
        // view only places it in the activity's window.
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * The layout must hold all four ids, or a null lookup makes setOnClickListener throw.
     */
    private void initViews(View viewPopup) {
        tv_cancel = (TextView) viewPopup.findViewById(R.id.tv_cancel);
        tv_ensure = (TextView) viewPopup.findViewById(R.id.tv_ensure);
        tv_title = (TextView) viewPopup.findViewById(R.id.tv_title);
        tv_tip = (TextView) viewPopup.findViewById(R.id.tv_tip);

        tv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        // Runs after the lookups because it writes into the four TextViews found above.
        setDataToView();
    }

    private void setDataToView() {
        if (this.title != null) {
            tv_title.setText(this.title);
        }
        if (tip != null) {
            tv_tip.setText(tip);
        }
        // The match ignores case, so "Gone" or "GONE" also hide the button; any other non-null
        // text becomes the label.
        if (ensureButtonText != null) {
            if ("gone".equalsIgnoreCase(ensureButtonText)) {
                tv_ensure.setVisibility(View.GONE);
            } else {
                tv_ensure.setText(this.ensureButtonText);
            }
        }
        if (cancelButtonText != null) {
            if ("gone".equalsIgnoreCase(cancelButtonText)) {
                tv_cancel.setVisibility(View.GONE);
            } else {
                tv_cancel.setText(this.cancelButtonText);
            }
        }
    }


    /**
     * Sets the alpha of the activity's whole window: 0.5f when the popup opens, 1f when it is
     * dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    // The cancel listener is also called through onEnsureClick, the same method
                    // the ensure button uses.
                    cancelListener.onEnsureClick();
                }
                // Dismiss runs whether or not a listener is set, and only after the listener
                // returns.
                window.dismiss();
                break;
            case R.id.tv_ensure:
                if (ensureListener != null) {
                    ensureListener.onEnsureClick();
                }
                window.dismiss();
                break;
            default:
                break;
        }
    }


}
