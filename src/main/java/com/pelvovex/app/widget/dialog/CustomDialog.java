/*
 * Keeps the title and content from the constructor until onCreate, which inflates dialog_custom,
 * fills the two text views and makes this dialog the click handler of both buttons. onClick
 * dismisses first and calls onEnsureClick only for tv_ensure. The listener is read at click time.
 */
package com.pelvovex.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.PopDialogListener;

/**
 * Notice with a title, a text and 取消 / 确定. 确定 tells the listener; either button closes it.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String content;
    private PopDialogListener listener;

    public CustomDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    public void setListener(PopDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        if (getWindow() != null) {
            // A transparent window background lets only the layout's own shape show around the
            // content.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ensure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the check closes the dialog on either button even when no listener is
        // set.
        dismiss();
        if (v.getId() == R.id.tv_ensure && listener != null) {
            listener.onEnsureClick();
        }
    }
}
