/*
 * Shows a popup with three tappable rows and reports the chosen one as a fixed code string,
 * together with the caller's eventTag, to an InBodyDataListener. showPopwindow inflates
 * pop_select_inbody and points the rows' clicks at onClick. It then dims the activity window to
 * alpha 0.5 and shows the popup at full width and content height. Dismissing it sets alpha back to
 * 1.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.InBodyDataListener;

/**
 * 具体描述：inbody选择检测结果
 */
public class InBodySelectPopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private View view;
    private PopupWindow window;
    private View viewPopup;
    /**
     * Sent back as the first argument of onEnsure, so the listener knows which item this choice
     * belongs to.
     */
    private int eventTag; //事件标识

    private RelativeLayout rl_yes, rl_no, rl_notset;

    private InBodyDataListener listener; //点击事件接口

    //设置点击事件的监听器
    public void setListener(InBodyDataListener listener) {
        // A null listener means a tap still dismisses the popup but reports nothing.
        this.listener = listener;
    }

    public InBodySelectPopWindow(Context context, Activity activity, View view, int eventTag) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.eventTag = eventTag;
    }

    /**
     * @Title: showPopwindow   显示弹窗
     * @return: void
     */
    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_select_inbody, null);
        //加载弹窗的布局
        initViews(viewPopup);
        // WRAP_CONTENT height makes the popup only as tall as its three rows.
        this.window = new PopupWindow(
                viewPopup,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置点击外部可以取消
        window.setOutsideTouchable(true);
        // Focus lets the back key dismiss the popup, which goes through the listener below and
        // undoes the dimming.
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗消失时执行
                //控制背景恢复
                backgroundAlpha(1f);
            }
        });
        //控制背景变暗
        backgroundAlpha(0.5f);
        window.showAtLocation(view,
                Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * @param view 布局视图
     * @Title: initViews   弹窗布局初始化
     * @return: void
     */
    private void initViews(View view) {
        rl_yes = (RelativeLayout) view.findViewById(R.id.rl_yes);
        rl_no = (RelativeLayout) view.findViewById(R.id.rl_no);
        rl_notset = (RelativeLayout) view.findViewById(R.id.rl_notset);

        rl_yes.setOnClickListener(this);
        rl_no.setOnClickListener(this);
        rl_notset.setOnClickListener(this);
    }

    /**
     * @param bgAlpha 背景的透明度
     * @Title: backgroundAlpha   控制背景变暗和变亮
     * @return: void
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the activity window behind the popup: 0.5 while it is shown, 1 once it
        // is dismissed.
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        this.activity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Codes are fixed per row: rl_notset sends "1", rl_yes sends "2" and rl_no sends "3". For
        // example, a tap on rl_no calls onEnsure(eventTag, "3"). The callback runs before dismiss,
        // so the popup is still on screen while the listener runs.
        switch (v.getId()) {
            case R.id.rl_yes:
                if (listener != null) {
                    listener.onEnsure(eventTag, "2");
                }
                window.dismiss();
                break;
            case R.id.rl_no:
                if (listener != null) {
                    listener.onEnsure(eventTag, "3");
                }
                window.dismiss();
                break;
            case R.id.rl_notset:
                if (listener != null) {
                    listener.onEnsure(eventTag, "1");
                }
                window.dismiss();
                break;
        }
    }


}
