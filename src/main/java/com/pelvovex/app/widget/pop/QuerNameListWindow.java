/*
 * Shows a full-screen popup with a name field and a search icon over a dimmed activity. Tapping
 * search hands the typed name to the QuerNameListener set with setListener and closes the popup,
 * while a blank name only shows a toast and keeps the popup open. The cancel area just closes it,
 * and every close restores full opacity.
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

import com.pelvovex.app.R;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.listener.QuerNameListener;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.MyEditText;

/**
 * 输入姓名查询
 */
public class QuerNameListWindow implements View.OnClickListener {

    private View view;
    private Context context;
    private Activity activity;
    private PopupWindow window;
    private View viewPopup;

    private View v_cancel;
    private MyEditText met_name;
    private ImageView iv_search;

    private BurningOrderBean mBurningOrderBean;
    /**
     * Must be set before the user taps search; onClick calls it without a null check.
     */
    private QuerNameListener listener;

    public QuerNameListWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void setListener(QuerNameListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a fresh view tree, so the name field starts empty every time.
     */
    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_quer_name, null);
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(true);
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

    private void initViews(View view) {
        v_cancel = view.findViewById(R.id.v_cancel);
        met_name = view.findViewById(R.id.met_name);
        iv_search = view.findViewById(R.id.iv_search);

        v_cancel.setOnClickListener(this);
        iv_search.setOnClickListener(this);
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
            case R.id.v_cancel:
                window.dismiss();
                break;
            case R.id.iv_search:
                String name = met_name.getText().toString();
                // Blankness is checked on the trimmed text, but the untrimmed text is passed on: "
                // ab " is sent as "  ab ", while "   " shows the toast.
                if (!name.trim().equals("")) {
                    listener.onQuerName(name);
                    // Closes only after the listener returns; the popup stays open when the name
                    // is blank.
                    window.dismiss();
                } else {
                    TUtil.show("名字不能为空");
                }
                break;
        }

    }
}
