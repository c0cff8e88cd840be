/*
 * Builds a drop-down with two sort choices once in the constructor and reuses it, so the
 * highlighted choice persists between showings. Choosing newest or distance calls the activity's
 * doSort with "1" or "2", updates the highlight and closes the drop-down. The cancel view just
 * closes it.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.bpm_1v2.order.YK1v2WaitOrderListActivity;

public class YK1v2SortOrderPopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;

    private PopupWindow window;
    private View viewPopup;
    private View view;
    private TextView tv_newest;
    private TextView tv_distance;
    private View v_cancel;

    public YK1v2SortOrderPopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;

        viewPopup = View.inflate(context, R.layout.pop_yk_1v2_sort, null);
        initViews(viewPopup);

        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        // No dimming: the activity stays at full opacity both while shown and after dismissal.
        backgroundAlpha(1f);
    }

    public void showPopwindow() {
        window.showAsDropDown(view);
    }

    private void initViews(View viewPopup) {
        tv_newest = viewPopup.findViewById(R.id.tv_newest);
        tv_distance = viewPopup.findViewById(R.id.tv_distance);
        v_cancel = viewPopup.findViewById(R.id.v_cancel);

        // Newest starts highlighted, matching sort key "1". Highlighting relies on the views'
        // selected state.
        tv_distance.setSelected(false);
        tv_newest.setSelected(true);

        tv_distance.setOnClickListener(this);
        tv_newest.setOnClickListener(this);
        v_cancel.setOnClickListener(this);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sort key "2". The activity must be a YK1v2WaitOrderListActivity or the cast throws
            // ClassCastException. The sort is requested before the highlight changes and the popup
            // closes.
            case R.id.tv_distance:
                ((YK1v2WaitOrderListActivity) activity).doSort("2");
                tv_distance.setSelected(true);
                tv_newest.setSelected(false);
                window.dismiss();
                break;
            // Sort key "1", the choice highlighted at construction.
            case R.id.tv_newest:
                ((YK1v2WaitOrderListActivity) activity).doSort("1");
                tv_distance.setSelected(false);
                tv_newest.setSelected(true);
                window.dismiss();
                break;
            // Closes without sorting and keeps the previous highlight.
            case R.id.v_cancel:
                window.dismiss();
                break;
        }
    }

}
