/*
 * Lists one user's exercise logs with pull-to-refresh, under a header showing that user's avatar,
 * name and description taken from intent extras. processLogic reads the extras, fills the header,
 * builds the list and then asks the server for the user's summary. The server's reply replaces the
 * header text with its characteristic. Paging and refresh go through ListRefreshPresenter, which
 * gets the refresh layout, the list view, the adapter and a FindExerciseLogDown query keyed to
 * userId. initView must run first, because processLogic uses the views it looks up.
 */
package com.pelvovex.app.ui.business.exercise.log;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshExerciseLogAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.FindExerciseLogUpBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindExerciseLogDown;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

/**
 * 描述: 日记列表
 */

public class ExerciseLogsActivity extends BaseActivity {

    private SimpleDraweeView mSimpleDraweeView;
    private TextView mTextView;
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private FindExerciseLogDown mBaseListNet;
    private LVRefreshExerciseLogAdapter adapter;
    private ListRefreshPresenter presenter;
    private String characteristic;
    private TextView tv_title;
    private String userId;
    private String headImage;
    private String name;
    private FindExerciseLogUpBO mFindExerciseLogUpBO;
    /**
     * Request code passed to NetWork.findExerciseLogUp; the anonymous listener ignores it because
     * it serves only this one call.
     */
    private final int findExerciseLogUp = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exerciese_logs);
        setFullWindowStyle();
        tv_title = (TextView) getViewById(R.id.tv_title);
        mTextView = (TextView) getViewById(R.id.mTextView);
        mSimpleDraweeView = (SimpleDraweeView) getViewById(R.id.mSimpleDraweeView);
        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId is read when the click happens, so it uses the value set later in
                // processLogic, not the null it holds when this listener is created.
                jump(ChatUserDetailActivity.class,"id",userId);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Intent intent = getIntent();
        characteristic = intent.getStringExtra("characteristic");
        userId = intent.getStringExtra("userId");
        headImage = intent.getStringExtra("headImage");
        name = intent.getStringExtra("name");
        mSimpleDraweeView.setImageURI(headImage);
        // If the "name" extra is missing, string concatenation produces "null 的锻炼日记".
        tv_title.setText(name+" 的锻炼日记");
        // Shows the passed-in description at once; findExerciseLogUp replaces it when the server
        // replies.
        mTextView.setText(characteristic);
        // initListView must run after userId is read from the intent, because it copies userId
        // into the list query.
        initListView();
        findExerciseLogUp();
    }

    private void findExerciseLogUp(){
        NetWork.findExerciseLogUp(findExerciseLogUp, userId, new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                mFindExerciseLogUpBO = (FindExerciseLogUpBO) data;
                mTextView.setText(mFindExerciseLogUpBO.getCharacteristic());
            }

            @Override
            public void onError(int requestCode, String msg) {
                showToast(msg);
            }
        });
    }

    private void initListView() {
        // The adapter starts with null data, and the presenter fills it from the query.
        adapter = new LVRefreshExerciseLogAdapter(this, null);
        mBaseListNet = new FindExerciseLogDown();
        mBaseListNet.setUserId(userId);
        mListView.setFocusable(false);
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView,adapter,this, mBaseListNet);
        presenter.setWithoutScrollView(true);
        // Sends the first list request through the presenter as soon as the screen opens.
        presenter.doRequest();
    }
}
