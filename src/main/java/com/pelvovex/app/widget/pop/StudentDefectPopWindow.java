/*
 * Lets the user pick several traits for a student from a four-column grid, add new traits, and
 * send the chosen names and ids to a MutiSelectorListener. The constructor builds the full-screen
 * window, dims the activity and starts the trait fetch. NetWork reports back through onSuccess or
 * onError, and the request code tells a fetch result from an add result. Each entry keeps its bare
 * name in nameRemain and shows a count in name, and a bean state of 1 marks it as chosen.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVMutiNameSelectorAdapter;
import com.pelvovex.app.bean.MutiNameSelectorBean;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.MutiSelectorListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.MaxHeightRecycleView;

import java.util.ArrayList;
import java.util.List;

public class StudentDefectPopWindow implements View.OnClickListener, DataListener {
    /**
     * Request codes passed to NetWork and matched in onSuccess, so the two values must differ.
     */
    private final int findCharacteristic = 200;
    private final int addCharacteristic = 2;
    private Context context;
    private Activity activity;
    private PopupWindow window;
    private View viewPopup;
    private View view;

    private MaxHeightRecycleView mRecyclerView;
    private EditText mEditText;
    private TextView tv_ensure, tv_black, tv_main;
    private View v_cancel;

    private String userId;
    private List<MutiNameSelectorBean> list;
    private RVMutiNameSelectorAdapter adapter;

    private MutiSelectorListener listener;

    public void setListener(MutiSelectorListener listener) {
        this.listener = listener;
    }

    /**
     * All setup, including the fetch and the dimming to 0.5, happens at construction;
     * showPopwindow only displays the window.
     */
    public StudentDefectPopWindow(Context context, Activity activity, View view, String userId) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.userId = userId;
        viewPopup = View.inflate(context, R.layout.pop_student_defect, null);
        initViews(viewPopup);
        // -1 is MATCH_PARENT in both directions, which makes the window full-screen.
        window = new PopupWindow(viewPopup, -1, -1);//   PopupWindow(View contentView, int width, int height)
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);
    }

    public void showPopwindow() {
        if (window != null)
            window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View viewPopup) {
        mRecyclerView = (MaxHeightRecycleView) viewPopup.findViewById(R.id.mRecyclerView);
        tv_ensure = (TextView) viewPopup.findViewById(R.id.tv_ensure);
        mEditText = (EditText) viewPopup.findViewById(R.id.mEditText);
        tv_black = (TextView) viewPopup.findViewById(R.id.tv_black);
        tv_main = (TextView) viewPopup.findViewById(R.id.tv_main);
        v_cancel = viewPopup.findViewById(R.id.v_cancel);

        tv_black.setOnClickListener(this);
        v_cancel.setOnClickListener(this);
        tv_main.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        findCharacteristic();
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_cancel:
                window.dismiss();
                break;
            case R.id.tv_main:
                getSelectedItem();
                break;
            case R.id.tv_black:
                resetList();
                break;
            case R.id.tv_ensure:
                // Blank input is ignored. Otherwise the text is stored in name before the request,
                // because onSuccess reads name to label the new entry.
                if (mEditText.getText() != null && mEditText.getText().length() > 0) {
                    name = mEditText.getText().toString();
                    addCharacteristic();
                }
                break;
        }
    }

    /**
     * Joins every bean with state 1 into comma-terminated strings, using the bare nameRemain. E.g.
     * "Shy" with id "7" and "Loud" with id "9" give "Shy,Loud," and "7,9,". With nothing selected
     * both strings are empty. Returns without closing if no list was ever loaded.
     */
    private void getSelectedItem() {
        if (list == null)
            return;
        String names = "";
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            MutiNameSelectorBean bean = list.get(i);
            if (bean.getState() == 1) {
                names += bean.getNameRemain() + ",";
                ids += bean.getId() + ",";
            }
        }
        if (listener != null) {
            listener.onDataSelected(names, ids, 0);
        } else {
            // With no listener, the names go to TUtil.show after a prefix meaning "selected:".
            TUtil.show("选中：" + names);
        }
        window.dismiss();
    }

    /**
     * Clears every selection by setting state 0, then hands the same list back to the adapter so
     * it redraws.
     */
    private void resetList() {
        if (list == null)
            return;
        for (MutiNameSelectorBean bean : list) {
            bean.setState(0);
        }
        adapter.setList(list);
    }

    private String name;

    private void addCharacteristic() {
        NetWork.addCharacteristic(addCharacteristic, userId, name, this);
    }

    private void findCharacteristic() {
        NetWork.findCharacteristic(findCharacteristic, userId, this);
    }

    @Override
    public void onSuccess(int what, Object obj) {
        switch (what) {
            case addCharacteristic:
                // The add response carries the new id as a String. The entry is shown with a zero
                // count, e.g. "Calm(0)", while nameRemain keeps "Calm". If no fetch result has
                // arrived yet, the list and a four-column adapter are created here.
                String id = (String) obj;
                MutiNameSelectorBean bean = new MutiNameSelectorBean();
                bean.setId(id);
                bean.setName(name + "(0)");
                bean.setNameRemain(name);
                if (list == null)
                    list = new ArrayList<>();
                list.add(bean);
                if (adapter == null) {
                    mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                    adapter = new RVMutiNameSelectorAdapter(context, list);
                    mRecyclerView.setAdapter(adapter);
                } else
                    adapter.setList(list);
                break;
            case findCharacteristic:
                // A fetch result replaces the list wholesale; initListView turns a null result
                // into an empty list.
                list = (List<MutiNameSelectorBean>) obj;
                initListView();
                break;
        }
    }

    /**
     * Rewrites each bean's labels: nameRemain gets the raw name and name gains the count, e.g.
     * "Shy" with num 3 becomes "Shy(3)".
     */
    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        int spanCount = 4;//列数
        GridLayoutManager layoutManager2 = new GridLayoutManager(context, spanCount);
        mRecyclerView.setLayoutManager(layoutManager2);
        if (list == null)
            list = new ArrayList<>();
        for (MutiNameSelectorBean bean : list) {
            bean.setNameRemain(bean.getName());
            bean.setName(bean.getName() + "(" + bean.getNum() + ")");
        }
        adapter = new RVMutiNameSelectorAdapter(context, list);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onError(int what, String error) {
        // Errors from both requests are shown through TUtil.show and leave the list unchanged.
        TUtil.show(error);
    }


}
