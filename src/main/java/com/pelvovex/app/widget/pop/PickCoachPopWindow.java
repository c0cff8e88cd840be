/*
 * Lets the user choose a coach for the 1v2 course flow from a refreshable, searchable list. The
 * constructor reads the site and course ids from the shared YK1v2BpmController params once, so
 * later changes to them are not seen by this popup. The list is filled by a ListRefreshPresenter
 * that runs a SelectCoach1v2 request filtered by those ids. Searching adds a real-name filter to
 * the same request. "One key" assignment writes a system-assigned coach into the shared params and
 * asks the host Yk1v2HomeActivity to refresh its coach view. Picking a coach in the adapter closes
 * the popup through its ensure callback.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshYKCoachHotelAdapter;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.SelectCoach1v2;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;

public class PickCoachPopWindow implements View.OnClickListener {

    private PopupWindow window;
    private View viewPopup;
    private Context context;
    private Activity activity;
    private View view;
    private EditText mEditText;
    private TextView tv_search, tv_one_key_picker;
    private View v_cancel;
    private ImageView iv_close;
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;

    private LVRefreshYKCoachHotelAdapter adapter;
    private ListRefreshPresenter presenter;

    private SelectCoach1v2 mBaseListNet;
    private String courseId;
    private String siteId;
    private String realName;

    /**
     * The params object is shared with the rest of the 1v2 flow, so the coach fields set here are
     * seen by the host activity.
     */
    private YK1v2BpmParams params;

    public PickCoachPopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;

        params = YK1v2BpmController.getInstance().getParams();
        siteId = params.getSiteId();
        courseId = params.getCourseId();
    }

    public void showPopwindow() {
        // ----- window
        viewPopup = View.inflate(context, R.layout.pop_1v2_pick_coach, null);
        // initViews starts the first request before the PopupWindow exists. The adapter callback
        // only uses window when a coach is tapped, which is after it has been built.
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // ----- set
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
        mEditText = (EditText) view.findViewById(R.id.mEditText);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        tv_one_key_picker = (TextView) view.findViewById(R.id.tv_one_key_picker);
        v_cancel = view.findViewById(R.id.v_cancel);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        mListView = (ListView) view.findViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) view.findViewById(R.id.mBGARefreshLayout);

        initListView();

        v_cancel.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_one_key_picker.setOnClickListener(this);
    }

    private void initListView() {
        // The adapter starts with no data; the presenter fills it from the request's results.
        adapter = new LVRefreshYKCoachHotelAdapter(activity, null, 3);
        adapter.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                window.dismiss();
            }
        });

        // The course and site filters are set before the first doRequest. They stay on the request
        // object for every later search.
        mBaseListNet = new SelectCoach1v2();
        mBaseListNet.setCourseId(courseId);
        mBaseListNet.setSiteId(siteId);

        // The presenter owns the refresh layout, the list view, the adapter and the request, and
        // handles loading and refreshing from here on.
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter, activity, mBaseListNet);
        presenter.doRequest();
    }

    /**
     * 设置背景透明度.
     */
    @SuppressWarnings("deprecation")
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0f~1.0f
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Both the close icon and the cancel area dismiss the popup. Dismissing restores the
        // activity alpha and changes no coach data.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.v_cancel:
                window.dismiss();
                break;
            case R.id.tv_one_key_picker:
                // 一键指派
                setOneKeyPicker();
                break;
            case R.id.tv_search:
                // 搜索
                doSearch();
                break;
        }
    }

    private void setOneKeyPicker() {
        // 置null
        params.setCoachId(null);
        params.setCoachName("系统指派教练");
        params.setCoachImage(null);
        ((Yk1v2HomeActivity) activity).initDataToCoach();
        window.dismiss();
    }

    private void doSearch() {
        // Empty input sets realName to null, so searching with an empty box removes the name
        // filter instead of searching for "".
        if (null != mEditText.getText() && mEditText.getText().length() > 0) {
            realName = mEditText.getText().toString();
        } else {
            realName = null;
        }
        mBaseListNet.setRealName(realName);

        // The same request object, now carrying the name, is handed back to the presenter. Course
        // and site filters stay in place.
        presenter.setBaseListNet(mBaseListNet);
    }
}
