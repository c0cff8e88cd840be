/*
 * Lists group-course districts and lets them be changed. processLogic loads the list with
 * NetWork.districtList. tv_edit opens a multi-select popup, and the popup's result string is sent
 * through NetWork.updateDistrict. A successful update triggers a fresh load. Both requests answer
 * in onSuccess and are told apart by the flags 200 and 2. callByAdapter drops groups whose child
 * list is empty and then refreshes the view.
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

/**
 * 功能：团课可上课地区
 */

public class GroupCourseAreaAvailableActivity extends BaseActivity implements View.OnClickListener, MutiSelectorListener, DataListener {
    private ListView mListView;
    private TextView tv_title;
    private TextView tv_edit;
    private List<MutiNameParentSelectorBean> list;
    //    可上课地区列表
    private final int districtList = 200;
    //    更新可上课地区（增加或者减少）
    private final int updateDistrict = 2;

    private LVMutiCourseSelectorAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_course_available);
        setWhiteStatusFullStatus();

        tv_title = getViewById(R.id.tv_title);
        tv_edit = getViewById(R.id.tv_edit);
        mListView = getViewById(R.id.mListView);
        tv_edit.setOnClickListener(this);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_title.setText("团课可上课地区");
        districtList();
    }

    private void districtList() {
        // Both onSuccess and onError call stopLoading, so the indicator is cleared whichever way
        // the request ends.
        startLoading("加载中...");
        NetWork.districtList(districtList, "1", this);
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.tv_edit:
               pickArea();
               break;
       }
    }

    private void pickArea() {
        MutiCourseSelectorPopWindow mCoursePopWindow=new MutiCourseSelectorPopWindow(GroupCourseAreaAvailableActivity.this,this,tv_edit,0);
        mCoursePopWindow.setListener(this);
        mCoursePopWindow.initPopWindow();
        mCoursePopWindow.showPopWindow();
    }

    @Override
    public void onDataSelected( String dialogTitle, String resultString, int position) {
        // The whole resultString is passed on as the district argument. dialogTitle and position
        // are not used.
        updateDistrict(resultString);
    }

    private void updateDistrict(String distrctId) {
        startLoading("加载中...");
        NetWork.updateDistrict(updateDistrict,"2", distrctId, this);
    }
    @Override
    public void onSuccess(int flag, Object result) {
        stopLoading();
        // A reload after an update shows the loading indicator again, and it is cleared when the
        // list arrives.
        if (flag == districtList) {
//            数据列表
            list= (List<MutiNameParentSelectorBean>) result;
            initListView();
        }else if(flag==updateDistrict){
//            更新成功，重新请求列表
            districtList();
        }
    }

    @Override
    public void onError(int flag, String errorMsg) {
        stopLoading();
        TUtil.show(errorMsg);
    }
    private void initListView(){
        // Each load builds a new adapter around the new list, with deleting turned on and type
        // flag 2.
        adapter=new LVMutiCourseSelectorAdapter(this,list);
        adapter.setCanDelete(true);
        adapter.setTypeFlag(2);
        mListView.setAdapter(adapter);
    }

    @Override
    public void callByAdapter() {
        super.callByAdapter();
        // A null list becomes empty so the loop below runs zero times.
        if(list==null){
            list=new ArrayList<>();
        }
        // Example: for groups [A empty, B empty, C], A is removed at 0, then the step back lets B
        // be checked at 0 and removed too, leaving [C].
        for(int i=0;i<list.size();i++){
            MutiNameParentSelectorBean bean=list.get(i);
            if(bean.getList()==null|| bean.getList().size()==0){
                list.remove(i);
                // 删除后下一项前移到当前位置
                i--;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
