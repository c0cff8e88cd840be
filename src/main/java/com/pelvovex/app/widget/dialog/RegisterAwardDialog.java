/*
 * Shows a full-screen list of registration rewards and reports either button press to a
 * PopDialogListener before closing. The reward list may be supplied before or after the dialog is
 * created: setAwardList binds an adapter at once only when the ListView already exists, and
 * onCreate binds whatever list was stored earlier, so either call order ends with the list shown.
 */
package com.pelvovex.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRegisterAwardAdapter;
import com.pelvovex.app.bean.RegisterRewardBO;
import com.pelvovex.app.listener.PopDialogListener;

import java.util.List;

/**
 * 描述:	注册领取奖励弹窗
 */

public class RegisterAwardDialog extends Dialog implements View.OnClickListener {
    private ImageView iv_close;
    private TextView tv_getAll;
    private PopDialogListener listener;
    private ListView mListView;
    /**
     * Kept so that a list set before onCreate can still be bound once the views exist; null means
     * no adapter is set.
     */
    private List<RegisterRewardBO> awardList;

    /**
     * 监听器
     */
    public void setListener(PopDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 设置奖励列表
     */
    public void setAwardList(List<RegisterRewardBO> list) {
        this.awardList = list;
        // mListView stays null until onCreate runs, so in that case the list is only stored and
        // onCreate binds it later.
        if (mListView != null) {
            LVRegisterAwardAdapter adapter = new LVRegisterAwardAdapter(getContext(), awardList);
            mListView.setAdapter(adapter);
        }
    }


    public RegisterAwardDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_award);
        setDialogStyle();
        tv_getAll = (TextView) findViewById(R.id.tv_getAll);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        mListView = (ListView) findViewById(R.id.mListView);

        iv_close.setOnClickListener(this);
        tv_getAll.setOnClickListener(this);
        if (awardList != null) {
            LVRegisterAwardAdapter adapter = new LVRegisterAwardAdapter(getContext(), awardList);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * 设置dialog样式
     */
    private void setDialogStyle() {
        // Removing the decor padding and setting both window sizes to MATCH_PARENT lets the layout
        // fill the screen instead of the style's default dialog size.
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
            // The close icon and the collect-all text share one path: both call onEnsureClick when
            // a listener is set and then dismiss, so the listener cannot tell them apart.
            case R.id.iv_close:
            case R.id.tv_getAll:
                if (listener != null) {
                    listener.onEnsureClick();
                }
                dismiss();
                break;
        }
    }

}
