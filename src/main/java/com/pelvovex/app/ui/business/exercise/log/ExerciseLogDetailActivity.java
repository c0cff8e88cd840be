/*
 * Shows one exercise log, fetched with the "id" intent extra, and lets the user turn it into a new
 * post. processLogic reads the id and starts the request. onSuccess stores the reply as an
 * ExerciseLogBO and passes it to ExerciseLogView. Tapping mTextView then opens DynamicActivity,
 * passing the log's experience text as "content" and its image string as "images". Until a request
 * succeeds the stored log is null, and a tap only shows a toast.
 */
package com.pelvovex.app.ui.business.exercise.log;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.ExerciseLogBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.find.DynamicActivity;
import com.pelvovex.app.widget.ExerciseLogView;

/**
 * 描述: 锻炼日志详情
 */

public class ExerciseLogDetailActivity extends BaseActivity implements DataListener, View.OnClickListener {
    private ExerciseLogView mExerciseLogView;
    /**
     * Request code that comes back in onSuccess and onError, so the reply can be matched to this
     * request.
     */
    private final int getExerciseLogDownById = 200;
    private String id;
    private ExerciseLogBO  mExerciseLogBO;
    private TextView mTextView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exercise_log_detail);
        setWhiteStatusFullStatus();
        mExerciseLogView = (ExerciseLogView) getViewById(R.id.mExerciseLogView);
        mTextView = (TextView) getViewById(R.id.mTextView);
        mTextView.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // If the extra is missing, id is null and is passed to the request unchanged.
        id = getIntent().getStringExtra("id");
        getExerciseLogDownById();
    }

    private void getExerciseLogDownById(){
        startLoading("加载中...");
        NetWork.getExerciseLogDownById(getExerciseLogDownById,id,this);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // Loading is stopped before the request-code check, so the dialog closes for any reply.
        stopLoading();
        if(requestCode == getExerciseLogDownById){
            // Kept in a field because publishDynamic reads it later; it stays null if the request
            // failed.
            mExerciseLogBO = (ExerciseLogBO) data;
            mExerciseLogView.setData(mExerciseLogBO);
        }
    }

    @Override
    public void onError(int requestCode, String msg) {
        stopLoading();
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.mTextView){
            publishDynamic();
        }
    }

    private void  publishDynamic(){
        // Covers a tap that comes before the load finishes or after it failed.
        if(mExerciseLogBO==null){
            showToast("没有获取到数据");
            return;
        }
        Intent intent = new Intent(this, DynamicActivity.class);
        // These keys must match what DynamicActivity reads: "content" fills its editor, and
        // "images" is split on commas into its image grid.
        intent.putExtra("content",mExerciseLogBO.getExperience());
        intent.putExtra("images",mExerciseLogBO.getImgUrl());
        startActivity(intent);
    }
}
