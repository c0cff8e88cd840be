/*
 * Shows a full-screen choice between a 1v1 and a 1v2 booking and reports the pick as a number to a
 * SexSelectListener. The listener is set through setUpdatePhotoPopListener and may be absent, in
 * which case a choice only closes the dialog. Cancel always closes without notifying.
 */
package com.pelvovex.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.SexSelectListener;

/**
 * 描述:	1v1预约 和 1v2预约选择 对话框
 */
public class YKSelectorDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout rl_1v1;
    private RelativeLayout rl_1v2;
    private RelativeLayout rl_cancel;

    private SexSelectListener listener;

    public YKSelectorDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_yk_selector);
        setDialogStyle();

        rl_1v1 = (RelativeLayout) findViewById(R.id.rl_1v1);
        rl_1v2 = (RelativeLayout) findViewById(R.id.rl_1v2);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);

        rl_1v1.setOnClickListener(this);
        rl_1v2.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);
    }

    /**
     * 设置dialog样式
     */
    private void setDialogStyle() {
        // Removing the decor padding and setting both window sizes to MATCH_PARENT lets the layout
        // cover the screen rather than the style's dialog size.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 1v1 is reported as 1 and 1v2 as 2 through onSelectedSex; each branch dismisses
            // whether or not a listener is set.
            case R.id.rl_1v1:
                if (listener != null) {
                    listener.onSelectedSex(1);
                }

                dismiss();
                break;
            case R.id.rl_1v2:
                if (listener != null) {
                    listener.onSelectedSex(2);
                }

                dismiss();
                break;
            case R.id.rl_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Replaces any earlier listener. A call made after the dialog is shown still takes effect,
     * because onClick reads the field on each click.
     */
    public void setUpdatePhotoPopListener(SexSelectListener listener) {
        this.listener = listener;
    }
}
