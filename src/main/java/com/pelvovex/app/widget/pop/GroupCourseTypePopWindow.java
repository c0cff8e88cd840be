/*
 * Shows a drop-down under an anchor view where the user picks course types from a three-column
 * grid loaded from the server. showPopwindow builds the views and starts the request, and the grid
 * adapter is created only when the response arrives, so it can still be null when a button is
 * tapped. Finish passes the adapter's label to the InputDialogListener, clear passes null, and the
 * cancel view only closes. The activity is not dimmed before showing, but the dismiss listener
 * still sets alpha to 1.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVLeagueLectureTypeAdapter;
import com.pelvovex.app.bean.NameIdBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.InputDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TUtil;

import java.util.List;

public class GroupCourseTypePopWindow implements View.OnClickListener {

    private Context context;
    private View viewPopup;
    private Activity activity;
    private PopupWindow window;
    private View view, v_cancel;
    private RecyclerView mRecyclerView;
    private List<NameIdBO> list;
    /**
     * May stay null; finish and clear then only close the popup.
     */
    private InputDialogListener listener;
    private RVLeagueLectureTypeAdapter adapter;
    private TextView tv_finish,tv_clear;

    public GroupCourseTypePopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_group_course_type, null);

        initViews(viewPopup);

        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Placed under the anchor view instead of at 0,0, and no dimming is applied before it
        // shows.
        window.showAsDropDown(view);
    }

    private void initViews(View viewPopup) {
        v_cancel = viewPopup.findViewById(R.id.v_cancel);
        mRecyclerView = (RecyclerView) viewPopup.findViewById(R.id.mRecyclerView);
        tv_clear = (TextView) viewPopup.findViewById(R.id.tv_clear);
        tv_finish = (TextView) viewPopup.findViewById(R.id.tv_finish);
        v_cancel.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        // The request starts as soon as the views are found, before the PopupWindow exists; the
        // grid is filled later from the callback.
        leagueLectureType();
    }


    private void leagueLectureType() {
        NetWork.leagueLectureType(200, new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object obj) {

                // The response object is cast unchecked to a list of NameIdBO, so a response of
                // any other shape fails only when the adapter uses it.
                list = (List<NameIdBO>) obj;

                // A successful response builds a new adapter, which drops any selection held by an
                // earlier one.
                initRecycleView();
            }

            @Override
            public void onError(int requestCode, String error) {
                // On error no grid is built; if adapter is still null, finish then skips the
                // listener and only closes.
                TUtil.show(error);
            }
        });
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Three columns of type cells; this grid manager is the one set on the RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new RVLeagueLectureTypeAdapter(context, list);
        mRecyclerView.setAdapter(adapter);
    }


    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                if (listener != null) {
                   // Clear always passes null to the listener, whatever the grid holds.
                   listener.onEnsureClick(null);
                }
                window.dismiss();
                break;
            case R.id.tv_finish:
                // Both checks are needed, because adapter exists only after the type request has
                // succeeded.
                if (listener != null && adapter != null) {
                    listener.onEnsureClick(adapter.getLabel());
                }
                window.dismiss();
                break;
            case R.id.v_cancel:
                window.dismiss();
                break;
            default:
                break;
        }
    }
}
