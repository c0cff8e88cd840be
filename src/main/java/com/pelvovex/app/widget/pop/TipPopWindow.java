/*
 * Shows a full-screen tip message over the anchor view with the activity dimmed to half opacity,
 * and closes when the close text is tapped. showPopwindow inflates a new view on each call and
 * fills in the tip text. The dismiss listener restores full opacity however the window is closed.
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

public class TipPopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private PopupWindow window;
    private View viewPopup;
    private View view;
    private TextView tv_tip, tv_close;

    private String tip;

    public TipPopWindow(Context context, Activity activity, View view, String tip) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.tip = tip;
    }

    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_tip, null);
        initViews(viewPopup);
        // -1 is MATCH_PARENT, so the window covers the screen. Outside touches and focus are
        // enabled, so the window can also close without the close text, and the dismiss listener
        // undims the activity either way.
        window = new PopupWindow(viewPopup, -1, -1);//   PopupWindow(View contentView, int width, int height)
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View viewPopup) {
        tv_tip = (TextView) viewPopup.findViewById(R.id.tv_tip);
        tv_close = (TextView) viewPopup.findViewById(R.id.tv_close);
        // The text is set once from the constructor argument, so a different tip needs a new
        // instance.
        tv_tip.setText(tip);
        tv_close.setOnClickListener(this);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                window.dismiss();
                break;
        }
    }
}
