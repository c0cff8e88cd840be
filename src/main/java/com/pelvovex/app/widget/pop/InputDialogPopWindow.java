/*
 * Text-entry popup whose title, hint and two button labels are all optional. Each of the three
 * constructors sets only the fields it takes and leaves the others null. showPopwindow inflates
 * pop_input_dialog and binds the views, then setDataToView applies only the non-null fields, so
 * the layout's own defaults stay in place for the rest. tv_ensure hands the text to
 * InputDialogListener.onEnsureClick and dismisses, after an emptiness check when mustInput is set;
 * tv_cancel only dismisses. setContent and setContentNumberLimit use the EditText that
 * showPopwindow creates, so they must be called after it.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.InputDialogListener;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.MyEditText;

/**
 * 具体描述：输入弹窗
 */
public class InputDialogPopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private View view;
private PopupWindow window;
private View viewPopup;
private TextView tv_cancel,tv_ensure,tv_title;
private MyEditText mMyEditText;
private String title,tip,leftButton,rightButton;
/**
 * Defaults to false, so empty text is accepted unless setMustInput(true) is called; it is read at
 * tap time, so it can change while the popup is showing.
 */
private boolean mustInput;

public void setMustInput(boolean mustInput) {
    this.mustInput = mustInput;
}

private InputDialogListener listener; //点击事件接口

    //设置点击事件的监听器
    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Sets only the anchor, so title, hint and button texts keep whatever the layout defines.
     */
    public InputDialogPopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public InputDialogPopWindow(Context context, Activity activity, View view, String title,String tip) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.tip = tip;
        this.title = title;
    }

    /**
     * leftButton is applied to tv_ensure and rightButton to tv_cancel; passing "gone" in any
     * letter case hides that button instead of labelling it.
     */
    public InputDialogPopWindow(Context context, Activity activity, View view, String title, String tip, String leftButton, String rightButton) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.tip = tip;
        this.title = title;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    /**
         *@Title: showPopwindow   显示弹窗
         *@return: void
         */
            public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_input_dialog, null);
        //加载弹窗的布局
        initViews(viewPopup);
        // Full-screen size in both directions, like the other input popups.
        this.window = new PopupWindow(
                viewPopup,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //设置点击外部可以取消
        window.setOutsideTouchable(true);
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
         *@param view  布局视图
         *@Title: initViews   弹窗布局初始化
         *@return: void
         */
private void initViews(View view) {
        tv_cancel = (TextView)view.findViewById(R.id.tv_cancel);
        tv_ensure = (TextView)view.findViewById(R.id.tv_ensure);
        tv_title = (TextView)view.findViewById(R.id.tv_title);
        mMyEditText = (MyEditText) view.findViewById(R.id.mMyEditText);

        tv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);

        setDataToView();

        }

/**
 * Each value is applied only when it is non-null, so null keeps the layout's text and visibility
 * unchanged.
 */
private void setDataToView(){
    if(title != null){
        tv_title.setText(title);
    }
    if(tip != null){
        mMyEditText.setHint(tip);
    }
    if(leftButton != null){
        // The compare ignores case, so "GONE" hides tv_ensure, while a value such as "OK" becomes
        // its label.
        if("gone".equalsIgnoreCase(leftButton)){
            tv_ensure.setVisibility(View.GONE);
        }else{
            tv_ensure.setText(leftButton);
        }

    }
    if(rightButton != null){
        if("gone".equalsIgnoreCase(rightButton)){
            tv_cancel.setVisibility(View.GONE);
        }else{
            tv_cancel.setText(rightButton);
        }
    }
}

/**
 * mMyEditText is null until showPopwindow runs initViews, so calling this before showing would
 * throw.
 */
public void setContent(String content){
    mMyEditText.setText(content);
}

/**
 * Needs the views built by showPopwindow as well, and the limit is applied by
 * MyEditText.setMaxLength.
 */
public void setContentNumberLimit(int maxLength){
    mMyEditText.setMaxLength(maxLength);
}


    /**
         *@param bgAlpha  背景的透明度
         *@Title: backgroundAlpha   控制背景变暗和变亮
         *@return: void
         */
            public void backgroundAlpha(float bgAlpha) {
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
            // A null text value shows the message and returns, leaving the popup open.
            if(mMyEditText.getText()==null){
                TUtil.show("输入不能为空");
                return;
            }

            if(mustInput){
                // Only zero length is blocked: "" is rejected, but "  " has length 2 and passes.
                if(mMyEditText.getText().length() == 0){
                    TUtil.show("输入不能为空");
                    return;
                }

            }

            if (listener != null) {
                // The listener gets the text exactly as typed, with no trimming.
                listener.onEnsureClick(mMyEditText.getText().toString());
            }
            window.dismiss();
            default:

        break;
        }
        }


        }
