/*
 * Shows the courses a user can take and lets them edit that set, in one of two modes chosen by the
 * "isPrivate" intent extra: private-coaching courses through selectCourse and updatePtCourse, or
 * group courses through leagueLectureCourse and updateCourse. processLogic starts the first load.
 * Tapping the edit label opens a multi-select popup, and the ids picked there come back through
 * onDataSelected to the update request of the current mode. Every request reports to this
 * activity's onSuccess and onError, which dispatch on the request flag. A successful update starts
 * a fresh load of the same mode, whose result replaces the list and rebuilds the adapter.
 */
package com.pelvovex.app.ui.business.mine.userInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMutiCourseSelectorAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MutiNameParentSelectorBean;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.MutiSelectorListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.MutiCourseSelectorPopWindow;

import java.util.ArrayList;
import java.util.List;

//可上课程页面
public class GroupCourseTypeAvailableActivity extends BaseActivity implements View.OnClickListener, MutiSelectorListener,DataListener{

    private TextView tv_title,tv_edit;
    private ListView mListView;
    private LVMutiCourseSelectorAdapter adapter;
    /**
     * Holds the groups from the last load; each load replaces it and callByAdapter prunes it in
     * place.
     */
    private List<MutiNameParentSelectorBean> list;
    /**
     * Read once in processLogic, it then decides which load, popup type and update call are used
     * for the rest of the activity's life.
     */
    private boolean isPrivate;
    //接口请求的flag
    private final int leagueLectureCourse = 1,updateCourse = 2,selectCourse =200,updatePtCourse = 4;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_course_available);
        setWhiteStatusFullStatus();
        tv_title = (TextView) getViewById(R.id.tv_title);
        tv_edit = (TextView) getViewById(R.id.tv_edit);
        mListView = (ListView) getViewById(R.id.mListView);
        tv_edit.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Defaults to false, so an intent without the extra shows group courses.
        isPrivate = getIntent().getBooleanExtra("isPrivate",false);
        if(isPrivate){
            //私教课程
            selectCourse();
            tv_title.setText("可上私教课程");
        }else {
            //团课
            leagueLectureCourse();
            tv_title.setText("团课可上课程");
        }
    }

    private void selectCourse(){
        startLoading("加载中...");
        NetWork.selectCourse(selectCourse,"2",this);
    }

    private void leagueLectureCourse(){
        startLoading("加载中...");
        NetWork.leagueLectureCourse(leagueLectureCourse,"2",this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_edit:
                pickCourse();
                break;
        }
    }

    private void pickCourse() {
        // The popup gets 1 in group mode and 3 in private mode, while its request flag is fixed at
        // 3 in both.
        int typeFlag = 1;
        if(isPrivate){
            typeFlag = 3;
        }
        MutiCourseSelectorPopWindow pop = new MutiCourseSelectorPopWindow(GroupCourseTypeAvailableActivity.this, GroupCourseTypeAvailableActivity.this, tv_edit,typeFlag);
        pop.setRequestFlag(3);
        pop.setListener(GroupCourseTypeAvailableActivity.this);
        pop.initPopWindow();
        pop.showPopWindow();
    }

    @Override
    public void onDataSelected(String password, String ids, int typeFlag) {
        if(isPrivate){
            updatePtCourse(ids);
        }else {
            updateCourse(ids);
        }
    }

    private void updatePtCourse(String ids) {
        startLoading("加载中...");
        NetWork.updatePtCourse(updatePtCourse,"2",ids,this);
    }


    private void updateCourse(String msg) {
        startLoading("加载中...");
        NetWork.updateCourse(updateCourse,"2",msg,this);
    }

    @Override
    public void onSuccess(int requestFlag, Object o) {
        // The loading dialog opened by each request is closed here before dispatch, whatever the
        // flag.
        stopLoading();
        switch (requestFlag){
            case selectCourse:
            case leagueLectureCourse:
                list = (List<MutiNameParentSelectorBean>) o;
                initListView();
                break;
            // The update response carries nothing used here, so the list is reloaded from the
            // server to show the saved selection.
            case updatePtCourse:
                selectCourse();
                break;
            case updateCourse:
                leagueLectureCourse();
                break;
        }
    }

    @Override
    public void onError(int requestFlag, String errorMsg) {
        stopLoading();
        TUtil.show(errorMsg);
    }

    private void initListView() {
        adapter = new LVMutiCourseSelectorAdapter(GroupCourseTypeAvailableActivity.this,list);
        adapter.setCanDelete(true);
        // Type flag 1 is passed in both modes, unlike the popup, which gets 3 for private courses.
        adapter.setTypeFlag(1);
        mListView.setAdapter(adapter);
    }

    @Override
    public void callByAdapter() {
        super.callByAdapter();
        // Drops each group whose child list is null or empty, then redraws the adapter.
        if(list == null){
            list = new ArrayList<>();
        }
        // i is stepped back after each removal because the next item shifts into the freed index:
        // for [A empty, B empty, C] the loop removes A at 0, returns to 0, removes B, and keeps C.
        for(int i = 0; i< list.size(); i++){
            MutiNameParentSelectorBean item = list.get(i);
            if(item.getList() == null || item.getList().size()==0){
                list.remove(i);
                i--;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
