/*
 * Shows a full-screen picker with two wheel columns, one for a day and one for a time, over a
 * dimmed activity. The wheel contents are fixed: each wheel holds a single label and starts at
 * index 0. showPopWindow builds the views, fills both wheels, then dims the activity and shows the
 * popup. The cancel and confirm buttons both just close it, which restores full opacity; neither
 * reads the wheel positions.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.WVPostTimeAdapter;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.picker.address.MyOnWheelChangedListener;
import com.pelvovex.app.widget.picker.address.MyWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择时间
 */
public class PostTimeSelectorPopWindow implements MyOnWheelChangedListener, View.OnClickListener {

    private View view;
    private Context context;
    private Activity activity;
    private PopupWindow window;
    private View viewPopup;

    private MyWheelView mMyWheelView1;
    private MyWheelView mMyWheelView2;
    private TextView tv_cancel;
    private TextView tv_ensure;

    /**
     * Each adapter is rebuilt from its list whenever setData runs; each list holds exactly one
     * label.
     */
    private WVPostTimeAdapter dateAdapter;
    private List<String> date;
    private WVPostTimeAdapter timeAdapter;
    private List<String> time;

    public PostTimeSelectorPopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    /**
     * Each call inflates a fresh layout and refills the wheels before the window is created and
     * shown.
     */
    public void showPopWindow() {
        viewPopup = View.inflate(context, R.layout.pop_post_time_select, null);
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
        mMyWheelView1 = view.findViewById(R.id.mMyWheelView1);
        mMyWheelView2 = view.findViewById(R.id.mMyWheelView2);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_ensure = view.findViewById(R.id.tv_ensure);
        initData();
        tv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
    }

    private void initData() {
        // The current time, formatted as yyyy-MM-dd HH:mm, is only written to the log; it does not
        // feed the wheels.
        String date1 = CommonUtil.getDateByTimeMillis("yyyy-MM-dd HH:mm", System.currentTimeMillis());
        LUtil.e(date1);
        // New lists are created on every show, so showing the popup again does not add duplicate
        // entries.
        date = new ArrayList<>();
        date.add("今天");
        time = new ArrayList<>();
        time.add("现在");
        setData();
    }

    private void setData() {
        dateAdapter = new WVPostTimeAdapter(context, date);
        mMyWheelView1.setViewAdapter(dateAdapter);
        // Index 0 is the only valid position, since each list has one item.
        mMyWheelView1.setCurrentItem(0);
        mMyWheelView1.setDrawShadows(true);
        // Two visible rows with shadows; the second wheel gets the same settings below.
        mMyWheelView1.setVisibleItems(2);

        // Same adapter type, built on the single time label instead of the date label.
        timeAdapter = new WVPostTimeAdapter(context, time);
        mMyWheelView2.setViewAdapter(timeAdapter);
        mMyWheelView2.setCurrentItem(0);
        mMyWheelView2.setDrawShadows(true);
        mMyWheelView2.setVisibleItems(2);
    }

    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {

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
        // Both buttons take the same path; the dismiss listener then sets the activity's alpha
        // back to 1.
        switch (v.getId()) {
            case R.id.tv_cancel:
                window.dismiss();
                break;
            case R.id.tv_ensure:
                window.dismiss();
                break;
        }

    }
}
