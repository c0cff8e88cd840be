/*
 * Shows a full-screen multi-choice picker whose content depends on the flag given to the
 * constructor. initPopWindow inflates the layout, sets the title and sends one of five NetWork
 * requests, using this object as the DataListener. onSuccess stores the returned parent/child list
 * and builds a fresh adapter. The confirm button gathers every child whose state is 1 into a name
 * string and an id string and hands both to the MutiSelectorListener. The reset button, and
 * matching event-bus messages, set every child back to state 0. The constructor registers on the
 * event bus, so destroy must be called to unregister.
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
import com.pelvovex.app.adapter.listview.LVMutiCourseSelectorAdapter;
import com.pelvovex.app.bean.MutiNameParentSelectorBean;
import com.pelvovex.app.bean.MutiNameSelectorBean;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.MutiSelectorListener;
import com.pelvovex.app.message.MutiSelectorMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.MaxHeightListView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MutiCourseSelectorPopWindow implements View.OnClickListener, DataListener {

    private PopupWindow window;
    private View viewPopup;
    private Context context;
    private Activity activity;
    private View view;
    private MutiSelectorListener listener;

    private TextView tv_black, tv_main;
    private View v_cancel;
    private TextView tv_title;
    private MaxHeightListView mListView;


    /**
     * Sent as a decimal string with the course requests. A value of 2 also makes every incoming
     * MutiSelectorMsg reset the list.
     */
    private int requestFlag;

    private LVMutiCourseSelectorAdapter adapter;

    // 0可上课地点范围
    private int flag;
    /**
     * Request codes that are passed to NetWork and matched again in onSuccess. They are separate
     * from the flag values 0 to 4 that initViews switches on: flag 0, for example, sends code 1.
     */
    private final int findDistrict = 1;// 可上课地点范围
    private final int siteScope = 2;// 可上课地区范围
    private final int leagueLectureCourse = 3;// 团课课程
    private final int selectPosition = 4;// 选择部位
    private final int selectCourse = 200;// 私教课程

    /**
     * Holds the latest response data. It stays null until a request succeeds, and getSelectedItem
     * and resetList return early while it is null.
     */
    private List<MutiNameParentSelectorBean> list;

    // single
    private boolean isSingleSelected;
    // 数据listener清空全部
    private boolean isForceAllUnSelected;

    /**
     * Registers with the event bus at once, before any views exist. This lets onEventMainThread
     * arrive early, but resetList ignores it while list is null.
     */
    public MutiCourseSelectorPopWindow(Context context, Activity activity, View view, int flag) {
        EventBus.getDefault().register(this);
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.flag = flag;
    }

    public void setForceAllUnSelected(boolean forceAllUnSelected) {
        isForceAllUnSelected = forceAllUnSelected;
    }

    public void setSingleSelected(boolean singleSelected) {
        isSingleSelected = singleSelected;
    }

    public void setRequestFlag(int requestFlag) {
        this.requestFlag = requestFlag;
    }

    public void setListener(MutiSelectorListener listener) {
        this.listener = listener;
    }

    /**
     * setSingleSelected, setRequestFlag and setForceAllUnSelected must be called before this,
     * because initViews reads them to choose the title and the request parameters. The host window
     * is dimmed here, not when the popup is shown.
     */
    public void initPopWindow() {
        // ----- window
        viewPopup = View.inflate(context, R.layout.pop_muti_selector_recycle_view, null);
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // ----- set
        window.setOutsideTouchable(true);
        // 给pop设置焦点:
        window.setFocusable(true);
        // 当pop关闭时，背景恢复正常
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);
    }

    @Subscribe
    public void onEventMainThread(MutiSelectorMsg msg) {
        // Resets on the text "unselected" in any letter case, or on any message at all when
        // requestFlag is 2.
        if ("unselected".equalsIgnoreCase(msg.getMsg()) || 2 == requestFlag) {
            resetList();
        }
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    public void showPopWindow() {
        // window is only built by initPopWindow, so this does nothing until that has run.
        if (null != window) {
            window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @SuppressWarnings("all")
    private void initViews(View view) {
        mListView = (MaxHeightListView) view.findViewById(R.id.mListView);
        v_cancel = view.findViewById(R.id.v_cancel);
        tv_black = (TextView) view.findViewById(R.id.tv_black);
        tv_main = (TextView) view.findViewById(R.id.tv_main);
        tv_title = (TextView) view.findViewById(R.id.tv_title);

        tv_black.setOnClickListener(this);
        v_cancel.setOnClickListener(this);
        tv_main.setOnClickListener(this);

        // flag 0 is district, 1 group course, 2 site scope, 3 private course, 4 body part. Only 0
        // and 1 change the title for single selection, and any other value sends no request, so
        // the list stays empty.
        switch (flag) {
            case 0:
                if (isSingleSelected) {
                    tv_title.setText("可上课地点范围");
                } else {
                    tv_title.setText("可上课地点范围(可多选)");
                }
                findDistrict();
                break;
            case 1:// 团课选择
                if (isSingleSelected) {
                    tv_title.setText("团课选择");
                } else {
                    tv_title.setText("团课选择(可多选)");
                }
                leagueLectureCourse();
                break;
            case 2:
                tv_title.setText("可上课地点范围(可多选)");
                siteScope();
                break;
            case 3:// 私教课程
                tv_title.setText("私教课程(可多选)");
                selectCourse();
                break;
            case 4:// 部位选择
                tv_title.setText("选择部位(可多选)");
                selectPosition();
                break;
        }
    }

    private void selectPosition() {
        NetWork.selectPosition(selectPosition, this);
    }

    private void selectCourse() {
        NetWork.selectCourse(selectCourse, requestFlag + "", this);
    }

    private void leagueLectureCourse() {
        NetWork.leagueLectureCourse(leagueLectureCourse, requestFlag + "", this);
    }

    private void findDistrict() {
        // The district request sends "1" for single selection and "2" otherwise.
        NetWork.districtList(findDistrict, isSingleSelected ? "1" : "2", this);
    }

    private void siteScope() {
        NetWork.siteScope(siteScope, this);
    }

    private void initListView() {
        // 忽略已选中状态，强制重置
        if (null != list && isForceAllUnSelected) {
            for (int i = 0; i < list.size(); i++) {
                MutiNameParentSelectorBean nameParentSelectorBean = list.get(i);
                if (null != nameParentSelectorBean.getList()) {
                    for (int j = 0; j < nameParentSelectorBean.getList().size(); j++) {
                        ((MutiNameSelectorBean) nameParentSelectorBean.getList().get(j)).setState(0);
                    }
                }
            }
        }
        // A new adapter is made for each response and told the selection mode, so this popup and
        // the adapter keep the same single/multi rule.
        adapter = new LVMutiCourseSelectorAdapter(context, list);
        adapter.setSingleSelected(isSingleSelected);
        mListView.setAdapter(adapter);
    }

    /**
     * 设置背景透明度.
     */
    @SuppressWarnings("deprecation")
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, which dims everything behind the popup.
        // Dismissing the popup restores it to 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0f~1.0f
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // tv_black clears all choices, tv_main confirms them, and v_cancel closes the popup
        // without reporting anything.
        switch (v.getId()) {
            case R.id.tv_black:
                resetList();
                break;
            case R.id.tv_main:
                getSelectedItem();
                break;
            case R.id.v_cancel:
                window.dismiss();
                break;
        }
    }

    private void getSelectedItem() {
        if (null == list) {
            return;
        }
        // The loop count comes from the adapter's list, but the children are read from the field
        // list; after initListView and resetList both point at the same data.
        List<MutiNameParentSelectorBean> datas = adapter.getList();
        String name = "";
        String macs = "";
        for (int i = 0; i < datas.size(); i++) {
            List<MutiNameSelectorBean> lists = list.get(i).getList();
            if (null != lists && lists.size() != 0) {
                for (int j = 0; j < lists.size(); j++) {
                    MutiNameSelectorBean bean = lists.get(j);
                    // State 1 means selected. In multi mode each entry gets a trailing comma:
                    // children A(id 3) and B(id 7) give "A,B," and "3,7,". In single mode the
                    // values are joined with no separator, so one choice gives "A" and "3".
                    if (bean.getState() == 1) {
                        // 1选中
                        if (isSingleSelected) {
                            name += bean.getName();
                            macs += bean.getId();
                        } else {
                            name += bean.getName() + ",";
                            macs += bean.getId() + ",";
                        }
                    }
                }
            }
        }

        if (null != listener) {
            // The flag is passed back so one listener can tell which picker answered. With no
            // listener, only a toast shows the names.
            listener.onDataSelected(name, macs, flag);
        } else {
            TUtil.show("选中：" + name);
        }
        window.dismiss();
    }

    private void resetList() {
        if (null == list) {
            return;
        }
        // Builds new lists around the same bean objects, with every state set to 0. A parent with
        // a null child list ends up with an empty list.
        List<MutiNameParentSelectorBean> mlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MutiNameParentSelectorBean parent = list.get(i);
            List<MutiNameSelectorBean> kids = new ArrayList<>();
            MutiNameSelectorBean bean;
            for (int j = 0; j < (null == parent.getList() ? 0 : parent.getList().size()); j++) {
                bean = (MutiNameSelectorBean) parent.getList().get(j);
                bean.setState(0);
                kids.add(bean);
            }
            parent.setList(kids);
            mlist.add(parent);
        }
        list = mlist;
        // The new list is passed to the existing adapter so the list view redraws without choices.
        // adapter is only set after a response, which is also when list stops being null.
        adapter.setList(mlist);
    }

    @Override
    public void onSuccess(int requestFlag, Object data) {
        // All five request codes are handled the same way, by storing the data and rebuilding the
        // list. Any other code is ignored.
        switch (requestFlag) {
            case findDistrict:
                list = (List<MutiNameParentSelectorBean>) data;
                initListView();
                break;
            case leagueLectureCourse:
            case siteScope:
            case selectPosition:
            case selectCourse:
                list = (List<MutiNameParentSelectorBean>) data;
                initListView();
                break;
        }
    }

    @Override
    public void onError(int requestFlag, String msg) {
        TUtil.show(msg);
    }
}
