/*
 * Shows the privacy consent popup: text read from the privacy_protocol.txt asset with two
 * clickable ranges, one opening the user agreement screen and one opening the privacy policy page
 * in WebViewH5Activity, plus agree and disagree buttons. Callers can register separate callbacks
 * for agree and disagree and, by calling setExitApp before showing, relabel the disagree button.
 * Either button runs its callback, if one is set, and then closes the popup, which restores the
 * activity's opacity. Unlike the other popups in this package, the window is created
 * non-focusable.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.mine.protocol.UserProtocolActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;

/**
 * 隐私政策弹框
 */
public class PrivacyPopWindow implements View.OnClickListener {

    private View view;
    private Context context;
    private Activity activity;
    private PopupWindow window;
    private View viewPopup;

    private TextView tv_privacy;
    private TextView tv_agree;
    private TextView tv_disagree;
    /**
     * Read in initViews, so setExitApp must be called before showPopwindow to change the disagree
     * label.
     */
    private boolean isExitApp;

    /**
     * Both callbacks are optional; when one is null its button still closes the popup.
     */
    private PopDialogListener listener;
    private PopDialogListener disAgreeListener;

    public void setDisAgreeListener(PopDialogListener disAgreeListener) {
        this.disAgreeListener = disAgreeListener;
    }

    public void setListener(PopDialogListener listener) {
        this.listener = listener;
    }

    public PrivacyPopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void setExitApp(boolean exitApp) {
        isExitApp = exitApp;
    }
    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_privacy, null);
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(true);
        // Not focusable, so the popup does not take key focus from the activity window.
        window.setFocusable(false);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View view) {
        tv_privacy = view.findViewById(R.id.tv_privacy);
        tv_agree = view.findViewById(R.id.tv_agree);
        tv_disagree = view.findViewById(R.id.tv_disagree);
        // Only relabels the button; the disagree branch in onClick is the same either way.
        if(isExitApp){
            tv_disagree.setText("退出应用");
        }
        // The asset text must be at least 69 characters long, or the setSpan calls below throw
        // IndexOutOfBoundsException.
        String privacy = CommonUtil.readAsset(context, "privacy_protocol.txt");
        SpannableString spannableString = new SpannableString(privacy);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LUtil.e("教练来了用户协议");
                gotoUserProtocol();
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LUtil.e("隐私政策");
                gotoPrivacy();
            }
        };
        // The offsets are fixed character positions: [52,62) opens the user agreement and [63,69)
        // the privacy page, so any edit to privacy_protocol.txt that moves the link words means
        // these numbers must be changed too.
        spannableString.setSpan(clickableSpan1,52, 62, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2,63, 69, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_privacy.setText(spannableString);
        // LinkMovementMethod passes taps on the text to the ClickableSpans; without it the spans
        // are drawn but never receive clicks.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agree.setOnClickListener(this);
        tv_disagree.setOnClickListener(this);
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
            case R.id.tv_privacy:
                gotoPrivacy();
                break;
            case R.id.tv_agree:
                // The callback runs before dismiss, so it still sees the popup showing.
                if(listener!=null){
                    listener.onEnsureClick();
                }
                window.dismiss();
                break;
            case R.id.tv_disagree:
                // Same order for disagree: optional callback first, then close.
                if(disAgreeListener!=null){
                    disAgreeListener.onEnsureClick();
                }
                window.dismiss();
                break;
        }
    }

    /**
     * Both span handlers launch a new screen from context without closing the popup.
     */
    private void gotoPrivacy(){
        Intent intent = new Intent(context, WebViewH5Activity.class);
        // The page URL comes from Api.privacy; the title is passed in the title extra.
        intent.putExtra("url", Api.privacy);
        intent.putExtra("title", "隐私政策");
        context.startActivity(intent);
    }
    private void gotoUserProtocol(){
        Intent intent = new Intent(context, UserProtocolActivity.class);
        context.startActivity(intent);
    }
}
