/*
 * Sets which course types the user can teach. It loads the catalogue with a status for each type
 * and shows it in a list. Tapping a row toggles that type's status between "1" and "0", and submit
 * sends the ids whose status is "1" as one comma-joined string. Both requests report back through
 * onSuccess and onError, keyed by request code.
 */
package com.pelvovex.app.ui.business.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCourseTypeStatusAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CourseCatalogListBO;
import com.pelvovex.app.bean.CourseTypeStatusBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.util.List;

/**
 * 设置可上课类型
 */
public class CourseTypeForAvailableActivity extends BaseActivity implements DataListener, View.OnClickListener {
    private ListView mListView;
    private TextView tv_submit;
    private LVCourseTypeStatusAdapter mLVCourseTypeStatusAdapter;
    private List<CourseTypeStatusBO> list;
    /**
     * Request codes, used by onSuccess to tell the load reply from the submit reply.
     */
    private final int getCourseNumber = 1, updateCourseNumber = 200;
    private String courseId;
    private CourseCatalogListBO bo;

    @Override protected void initView( Bundle savedInstanceState ) {
        setContentView(R.layout.activity_course_type_for_available);
        setWhiteStatusFullStatus();
        mListView = getViewById(R.id.mListView);
        tv_submit = getViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override protected void processLogic( Bundle savedInstanceState ) {
        getCourseNumber();
    }

    private void getCourseNumber() {
        startLoading("正在加载...");
        NetWork.getCourseNumber(getCourseNumber, this);
    }

    @Override public void onSuccess( int type, Object data ) {
        stopLoading();
        switch ( type ) {
            case getCourseNumber:
                bo = (CourseCatalogListBO) data;
                // list is the catalogue's own list, so taps edit the loaded data in place and
                // submit reads those edits.
                list = bo.getCourseCatalogList();
                initListView();
                break;
            case updateCourseNumber:
                // The screen stays open after a submit, so the user can change types again.
                showToast("提交成功!");
                break;
        }
    }

    private void initListView() {
        mLVCourseTypeStatusAdapter = new LVCourseTypeStatusAdapter(this, list);
        mListView.setAdapter(mLVCourseTypeStatusAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                CourseTypeStatusBO bo = list.get(position);
                // "1" becomes "0", and any other status, including null, becomes "1".
                list.get(position).setStatus("" + ("1".equalsIgnoreCase(bo.getStatus()) ? 0 : 1));
                // Hands the edited list back to the adapter so the row redraws.
                mLVCourseTypeStatusAdapter.setList(list);
            }
        });
    }

    @Override public void onError( int type, String errorMsg ) {
        stopLoading();
        showToast(errorMsg);
    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.tv_submit:
                doBeforeRequest();
                break;
        }
    }

    private void doBeforeRequest() {
        // list is null until the load succeeds, or empty if the catalogue has no types.
        if (list == null || list.size() == 0) {
            showToast("暂无可选类型");
            return;
        }
        courseId = "";
        // Selected ids 3 and 7 give "3,7,", with the trailing comma kept. With none selected, an
        // empty string is still sent.
        for (int i = 0; i < list.size(); i++) {
            CourseTypeStatusBO bo1 = list.get(i);
            if ("1".equalsIgnoreCase(bo1.getStatus())) {
                courseId += bo1.getId() + ",";
            }
        }
        updateCourseNumber();
    }

    private void updateCourseNumber() {
        startLoading("正在提交...");
        NetWork.updateCourseNumber(updateCourseNumber, courseId, this);
    }

}
