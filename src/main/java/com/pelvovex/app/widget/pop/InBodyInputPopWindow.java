/*
 * Shows a full-screen popup that collects one typed value for the caller. The constructor only
 * stores the anchor view, title, tip and eventTag. showPopwindow inflates pop_inbody_param, fills
 * in the title and tip, dims the host activity's window to alpha 0.5 and shows the popup; its
 * dismiss listener sets alpha back to 1. A tap on tv_ensure runs checkInvalidParam, hands eventTag
 * and the typed text to the listener set through setListener, then dismisses, while tv_cancel only
 * dismisses.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.InBodyDataListener;
import com.pelvovex.app.util.TUtil;

/**
 * 具体描述：inbody数据输入
 */
public class InBodyInputPopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private View view;
    private PopupWindow window;
    private View viewPopup;
    private TextView tv_cancel, tv_ensure;
    private String title; //弹窗标题
    private String tip; //弹窗提示
    /**
     * Returned unchanged as the first argument of onEnsure, so one listener shared by several
     * popups can tell which field this one was opened for.
     */
    private int eventTag; //事件标识
    private EditText et_param; //输入框
    private TextView tv_title, tv_tip;


    private InBodyDataListener listener; //点击事件接口

    //设置点击事件的监听器
    public void setListener(InBodyDataListener listener) {
        // Can be called before or after showPopwindow, because onClick reads the field at tap
        // time; if it is still null, the callback is skipped and the popup just closes.
        this.listener = listener;
    }

    public InBodyInputPopWindow(Context context, Activity activity, View view, String title, String tip, int eventTag) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.title = title;
        this.tip = tip;
        this.eventTag = eventTag;
    }

    /**
     * @Title: showPopwindow   显示弹窗
     * @return: void
     */
    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_inbody_param, null);
        //加载弹窗的布局
        initViews(viewPopup);
        // MATCH_PARENT in both directions makes the popup cover the whole window instead of sizing
        // itself to the layout.
        this.window = new PopupWindow(
                viewPopup,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //设置点击外部可以取消
        window.setOutsideTouchable(true);
        // Focus is needed so the EditText can get keyboard input and the back key can dismiss the
        // popup.
        window.setFocusable(true);
        // Outside taps, back and the buttons all dismiss through here, so the dimming set below is
        // undone on every path.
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
        // ADJUST_RESIZE shrinks the popup when the soft keyboard opens, so the input field stays
        // visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With NO_GRAVITY and offset 0,0 the popup is placed at the top-left of the anchor's
        // window; the anchor only picks which window.
        window.showAtLocation(view,
                Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * @param view 布局视图
     * @Title: initViews   弹窗布局初始化
     * @return: void
     */
    private void initViews(View view) {
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_ensure = (TextView) view.findViewById(R.id.tv_ensure);
        et_param = (EditText) view.findViewById(R.id.et_param);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);

        tv_title.setText(title);
        tv_tip.setText(tip);


        tv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
    }

    /**
     * @param bgAlpha 背景的透明度
     * @Title: backgroundAlpha   控制背景变暗和变亮
     * @return: void
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window that the popup covers, so 0.5 dims
        // everything behind it and 1 restores it.
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        this.activity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                window.dismiss();
                break;
            case R.id.tv_ensure:
                // When this returns true, the message is shown and the method returns, so the
                // popup stays open for another try.
                if (checkInvalidParam()) {
                    TUtil.show("输入数据不合法");
                    return;
                }
                if (listener != null) {
                    // The text is passed on as a raw string with no parsing or range check here.
                    listener.onEnsure(eventTag, et_param.getText().toString());
                }
                window.dismiss();
                break;
        }
    }

    //处理输入的数据是否合法
    private boolean checkInvalidParam(){
        // Returns true only if reading the field's text throws, and the text that is read is
        // thrown away.
        boolean res = false;
        try{
            et_param.getText().toString();
        }catch (Exception e){
            res = true;
        }
        return res;
    }


}
