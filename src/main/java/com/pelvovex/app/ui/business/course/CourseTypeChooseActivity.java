/*
 * Lets the user pick a course type for an order and hands the choice back to the calling screen.
 * processLogic reads "orderId" and requests the available types. The response arrives through
 * DataListener, where the request code gainCourse identifies it. The types then fill a ListView,
 * and tapping a row returns the chosen CourseTypeBO as the activity result and closes the screen.
 */
package com.pelvovex.app.ui.business.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCourseTypeAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CourseTypeBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.order.OrderRemarkActivity;

import java.io.Serializable;
import java.util.List;

public class CourseTypeChooseActivity extends BaseActivity implements DataListener {

    private ListView mListView;
    private TextView tv_title;
    private String orderId;
    /**
     * Request code compared in onSuccess to recognise the course-type response.
     */
    private final int gainCourse = 200;
    private LVCourseTypeAdapter adapter;
    private List<CourseTypeBO> list;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list_view);
        setWhiteStatusFullStatus();
        mListView = (ListView) getViewById(R.id.mListView);
        tv_title = (TextView) getViewById(R.id.tv_title);
        tv_title.setText("课程类型");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        gainCourse();
    }

    private void gainCourse() {
        startLoading("加载中...");
        NetWork.gainCourse(gainCourse, orderId, this);
    }

    @Override
    public void onSuccess(int id, Object object) {
        stopLoading();
        // Responses with any other request code are ignored, although stopLoading has already run.
        if (id == gainCourse) {
            list = (List<CourseTypeBO>) object;
            initListView();
        }
    }

    private void initListView() {
        // A null or empty response shows the shared empty-data view and installs neither an
        // adapter nor a click handler.
        if (list == null || list.size() == 0) {
            View emptyView = View.inflate(this, R.layout.view_empty_data, (ViewGroup) mListView.getParent());
            mListView.setEmptyView(emptyView);
            return;
        }
        adapter = new LVCourseTypeAdapter(this, list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(CourseTypeChooseActivity.this, OrderRemarkActivity.class);
                // The item is cast to Serializable for the extra, so CourseTypeBO has to implement
                // it for the cast to succeed.
                intent.putExtra("CourseTypeBO", (Serializable) list.get(position));
                // Result code 1, with the chosen type stored under "CourseTypeBO", is what the
                // calling screen receives.
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public void onError(int id, String message) {
        stopLoading();
        showToast(message);
    }
}
