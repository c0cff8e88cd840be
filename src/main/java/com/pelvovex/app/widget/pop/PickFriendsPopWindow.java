/*
 * Shows a full-screen popup listing friends to pick, loaded page by page through
 * ListRefreshPresenter with a SelectFriend request object that carries the time given to the
 * constructor. showPopwindow inflates the layout, wires the views and starts the first request
 * before the window object exists, then dims the host activity and shows the popup. Closing it in
 * any way sets the activity back to full opacity. The search button adds the typed keyword to the
 * same SelectFriend instance and hands it back to the presenter.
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
import com.pelvovex.app.adapter.listview.LVMemberAdapter;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.SelectFriend;
import com.pelvovex.app.listener.PopDialogListener;

/**
 * 1v2选择好友
 */
public class PickFriendsPopWindow implements View.OnClickListener {

    private View view;
    private Context context;
    private Activity activity;
    private PopupWindow window;
    private View viewPopup;

    private EditText mEditText;
    private View v_cancel;
    private ImageView iv_close;
    private TextView tv_search;
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private LVMemberAdapter adapter;
    private ListRefreshPresenter presenter;
    private SelectFriend mBaseListNet;
    /**
     * Set only by the constructor and copied into the request object each time the popup is built.
     */
    private String time;

    public PickFriendsPopWindow(Context context, Activity activity, View view, String time) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.time = time;
    }

    /**
     * Each call inflates a new view tree and creates a new PopupWindow, adapter and presenter,
     * replacing the references the fields held before.
     */
    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_1v2_pick_friends, null);
        // Runs while window is still unassigned; window is touched only later from click
        // callbacks, after the assignment below.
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
        // Dim the activity to half opacity while the popup covers it; the dismiss listener above
        // sets it back to 1.
        backgroundAlpha(0.5f);
        // NO_GRAVITY with offsets 0,0 places the full-screen popup at the top-left of the anchor's
        // window; the anchor view only supplies that window.
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View view) {
        mEditText = view.findViewById(R.id.mEditText);
        tv_search = view.findViewById(R.id.tv_search);
        v_cancel = view.findViewById(R.id.v_cancel);
        iv_close = view.findViewById(R.id.iv_close);

        mListView = view.findViewById(R.id.mListView);
        mBGARefreshLayout = view.findViewById(R.id.mBGARefreshLayout);
        initListView();

        v_cancel.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    private void initListView() {
        adapter = new LVMemberAdapter(activity, null);
        adapter.setKeepCurrentPage(true);
        adapter.setType(5);
        // The adapter's ensure callback closes the popup, so choosing a member ends the picker.
        adapter.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                window.dismiss();
            }
        });
        mBaseListNet = new SelectFriend();
        mBaseListNet.setTime(time);
        // The presenter is given the refresh layout, list view, adapter and request object
        // together; doRequest starts the first load before the popup is shown.
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter, activity, mBaseListNet);
        presenter.doRequest();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Read the window attributes, change alpha, then write them back; editing lp alone is not
        // applied until setAttributes is called.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The close icon and the cancel area share one branch; clicks with any other id do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.v_cancel:
                window.dismiss();
                break;
            case R.id.tv_search:
                doSearch();
                break;
        }

    }

    private void doSearch() {
        // An empty box gives a null keyword, not an empty string: cleared text sets null, while
        // "gym" sets "gym".
        String keyword = null;
        if (mEditText.getText() != null && mEditText.getText().length() > 0) {
            keyword = mEditText.getText().toString();
        }
        mBaseListNet.setKeyword(keyword);
        // The presenter gets back the same instance it already holds, now carrying the keyword;
        // how it reloads is up to ListRefreshPresenter.
        presenter.setBaseListNet(mBaseListNet);
    }
}
