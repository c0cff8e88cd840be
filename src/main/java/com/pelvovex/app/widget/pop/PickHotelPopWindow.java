/*
 * Shows a full-screen popup listing hotels to pick for the current 1v2 booking, loaded through
 * ListRefreshPresenter with a SelectSite request object. The request is filtered by coach and
 * course ids read from the YK1v2BpmController singleton and by the longitude and latitude strings
 * passed in. showPopwindow builds the views and starts the first request, then dims the activity
 * and shows the popup. Picking a hotel through the adapter or tapping a close control dismisses
 * it, and that restores full opacity.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshYKAddressHotelAdapter;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.SelectSite;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;

/**
 * 选择酒店
 */
public class PickHotelPopWindow implements View.OnClickListener {

    private View view;
    private Context context;
    private Activity activity;
    private PopupWindow window;
    private View viewPopup;

    private View v_cancel;
    private ImageView iv_close;
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private LVRefreshYKAddressHotelAdapter adapter;
    private ListRefreshPresenter presenter;
    private SelectSite mBaseListNet;

    /**
     * Kept as strings and forwarded to SelectSite unchanged; nothing here parses or checks them.
     */
    private String longitute;
    private String latitute;
    private String courseId;
    private String coachId;
    private YK1v2BpmParams params;

    public PickHotelPopWindow(Context context, Activity activity, View view, String longitute, String latitute) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.longitute = longitute;
        this.latitute = latitute;
        // Course and coach ids are copied once at construction, so the controller's params must
        // already be filled; later changes to them do not reach this popup.
        params = YK1v2BpmController.getInstance().getParams();
        courseId = params.getCourseId();
        coachId = params.getCoachId();
    }

    /**
     * Each call rebuilds the view tree, window and presenter, so the hotel list is requested again
     * every time it is shown.
     */
    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_1v2_pick_hotel, null);
        // Runs before window is assigned; the adapter listener reads window only on a later click.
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
        // Half opacity while showing; the dismiss listener restores 1.
        backgroundAlpha(0.5f);
        // The anchor view only provides the window; NO_GRAVITY at 0,0 puts the full-screen popup
        // at its top-left.
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View view) {
        v_cancel = view.findViewById(R.id.v_cancel);
        iv_close = view.findViewById(R.id.iv_close);
        mListView = view.findViewById(R.id.mListView);
        mBGARefreshLayout = view.findViewById(R.id.mBGARefreshLayout);
        initListView();
        v_cancel.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    private void initListView() {
        adapter = new LVRefreshYKAddressHotelAdapter(activity, null);
        adapter.setFlag(1);
        // Choosing a hotel through the adapter's ensure callback closes the popup.
        adapter.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                window.dismiss();
            }
        });

        // All four filters are set before the presenter is built, so the first doRequest already
        // sends them.
        mBaseListNet = new SelectSite();
        mBaseListNet.setCoachId(coachId);
        mBaseListNet.setCourseId(courseId);
        mBaseListNet.setLatitute(latitute);
        mBaseListNet.setLongitute(longitute);

        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter, activity, mBaseListNet);
        presenter.doRequest();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Read, change and write back the attributes; without setAttributes the new alpha is not
        // applied.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only the two close controls are handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.v_cancel:
                window.dismiss();
                break;
        }

    }

}
