/*
 * Edits one lesson of a course. It shows the lesson's sequence number and description, lists its
 * movements, lets the user rewrite the description and opens the movement catalog to add more. The
 * lesson is identified by the "courseId" extra, and every request carries it. Detail and movement
 * list are both requested again on each onResume, so movements added through the catalog screens
 * appear when the user comes back. Every response arrives in onSuccess and is told apart by the
 * request-code constants.
 */
package com.pelvovex.app.ui.business.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMotionEditAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CourseMovementBO;
import com.pelvovex.app.bean.MovementBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.InputDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.pop.InputDialogPopWindow;

import java.util.List;

public class EditCourseActivity extends BaseActivity implements DataListener, View.OnClickListener {

    private ListView mListView;
    /**
     * Request codes 1, 2 and 200 must stay distinct, since onSuccess switches on them.
     */
    private final int movementList = 1;
    private final int courseDetail = 2;
    private Toolbar mToolbar;
    private TextView tv_edit;
    private TextView tv_name;
    private TextView tv_introduce;
    private TextView tv_add_motion;
    /**
     * Description last confirmed by the server. The edit dialog is prefilled with it.
     */
    private String description;
    private final int updateCourses = 200;
    private CourseMovementBO mCourseMovementBO;
    private List<MovementBO> list;
    private LVMotionEditAdapter adapter;
    private String courseId;
    /**
     * Text typed in the dialog. It is held here until the update call succeeds and is then copied
     * into description.
     */
    private String description_new;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_course);
        setWhiteStatusFullStatus();
        mListView = (ListView) getViewById(R.id.mListView);
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        tv_edit = (TextView) getViewById(R.id.tv_edit);
        tv_name = (TextView) getViewById(R.id.tv_name);
        tv_introduce = (TextView) getViewById(R.id.tv_introduce);
        tv_add_motion = (TextView) getViewById(R.id.tv_add_motion);
        tv_edit.setOnClickListener(this);
        tv_add_motion.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        courseId = getIntent().getStringExtra("courseId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent together, and each response calls stopLoading whichever arrives
        // first.
        courseDetail();
        movementList();
    }

    private void movementList() {
        startLoading("正在加载...");
        NetWork.movementList(movementList, courseId, this);
    }

    private void courseDetail() {
        startLoading("正在加载...");
        NetWork.courseDetail(courseDetail, courseId, false, this);
    }

    private void updateCourses() {
        startLoading("正在加载...");
        NetWork.updateCourses(updateCourses, courseId, description_new, this);
    }

    private void initListView() {
        if (list == null || list.size() == 0) {
            View emptyView = View.inflate(this, R.layout.view_empty_data, (ViewGroup) mListView.getParent());
            if (adapter != null) {
                mListView.setAdapter(null);
                adapter = null;
            }
            mListView.setEmptyView(emptyView);
            return;
        }
        // The adapter is created once and then fed new lists, so the ListView keeps the same
        // adapter across resumes. An empty result detaches the adapter so the empty view shows
        // instead of earlier rows.
        if (adapter == null) {
            adapter = new LVMotionEditAdapter(this, list);
            adapter.setCourseId(courseId);
            mListView.setAdapter(adapter);
        } else {
            adapter.setList(list);
        }

    }

    @Override
    public void onSuccess(int id, Object object) {
        stopLoading();
        switch (id) {
            case movementList:
                list = (List<MovementBO>) object;
                initListView();
                break;
            case courseDetail:
                mCourseMovementBO = (CourseMovementBO) object;
                setCourseData();
                break;
            case updateCourses:
                // The new text becomes current only here, so a failed update leaves description
                // and the screen on the old text.
                description = description_new;
                tv_introduce.setText(description_new);
                showToast("修改成功!");
                break;
        }
    }

    private void setCourseData() {
        description = mCourseMovementBO.getDescription();
        tv_introduce.setText(description);
        // The header is built from the sequence number: seq 3 gives "第3节".
        tv_name.setText("第" + mCourseMovementBO.getSeq() + "节");
    }

    @Override
    public void onError(int id, String message) {
        stopLoading();
        showToast(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                gotoEditDescription(view);
                break;
            case R.id.tv_add_motion:
                gotoAddMovement();
                break;
        }
    }

    private void gotoEditDescription(View view) {
        final InputDialogPopWindow dialog = new InputDialogPopWindow(this, this, view, "编辑课程简介", "请编辑课程简介(20字以内)");
        dialog.setListener(new InputDialogListener() {
            @Override
            public void onEnsureClick(String contentString) {
                // Confirming stores the text and sends it. The screen itself changes only in
                // onSuccess.
                description_new = contentString;
                updateCourses();
            }
        });
        dialog.showPopwindow();
        // The prefill and the 20-character limit are applied after showPopwindow has been called.
        dialog.setContent(description);
        dialog.setContentNumberLimit(20);
    }

    private void gotoAddMovement() {
        // courseId is passed through the catalog screens so that MovementChooseActivity can add
        // the selected movements to this lesson.
        Intent intent = new Intent(this, MovementClassActivity.class);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }
}
