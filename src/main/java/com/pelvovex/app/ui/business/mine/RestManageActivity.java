/*
 * Shows the rest entries for one chosen day: a seven-column grid of dates built from the current
 * time, and a list of rest items fetched from the network for the selected date. A date can arrive
 * three ways: the first grid entry on every resume, a RestDateMSG event carrying an index into the
 * date list, or the year/month/day picker. Each of these calls RestTimeList, which shows a loading
 * indicator and sends the request under action code 200. onSuccess stores the returned items and
 * hands them to initListView, which creates the list adapter once and afterwards only swaps its
 * data.
 */
package com.pelvovex.app.ui.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRestAdapter;
import com.pelvovex.app.adapter.recyclerview.RVRestDateAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.RestItemBO;
import com.pelvovex.app.entity.DateEntity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.RestDateMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 休息时间管理
 */

public class RestManageActivity extends BaseActivity implements View.OnClickListener,ChooseTimeWheel.OnTimeChangeListener,DataListener{
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private ListView mListView;
    private RVRestDateAdapter adapter;
    private LVRestAdapter mLVWorkAdapter;
    private ViewGroup emptyView;
    /**
     * Dates shown in the grid, built in initRecycleView; onResume and the RestDateMSG handler both
     * index into it, so it must exist before either runs.
     */
    private List<DateEntity> list;
    private ImageView iv_date;
    private TextView tv_add;

    /**
     * Latest result of the rest-time request; null or empty means the empty view is shown instead
     * of rows.
     */
    private List<RestItemBO> rests;
    /**
     * Action code sent with the request and checked in onSuccess to recognise its result; it
     * shares its name with the RestTimeList method.
     */
    private final int RestTimeList=200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rest_manage);
        setWhiteStatusFullStatus();
        mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
        mListView = (ListView) getViewById(R.id.mListView);
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        iv_date = (ImageView) getViewById(R.id.iv_date);
        tv_add = (TextView) getViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        iv_date.setOnClickListener(this);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy so RestDateMSG events are delivered only while
        // this screen exists.
        EventBus.getDefault().register(this);
        initRecycleView();
        initEmptyView();
    }

    @Subscribe
    public void onEventMainThread(RestDateMSG date) {
        // The event id is used directly as a position in list; an id outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        RestTimeList(list.get(date.getId()).getYmd());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecycleView() {
        // Called with the current time and 7, which matches the seven columns of the grid below.
        list = CommonUtil.getDateEntityByMS(
                System.currentTimeMillis(), 7);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(RestManageActivity.this, 7);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        adapter = new RVRestDateAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the first date's items every time the screen comes back to the front, for example
        // after AddRestActivity closes, which also replaces any date picked earlier.
        RestTimeList(list.get(0).getYmd());
    }


    private void initEmptyView(){
        emptyView = (ViewGroup) View.inflate(this, R.layout.view_empty_data,null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup)mListView.getParent()).addView(emptyView);
        mListView.setEmptyView(emptyView);
    }
    private void initListView() {
        // Non-empty result: hide the empty view, then either give the rows to the existing adapter
        // or create the adapter on the first load.
        if (rests != null && rests.size()!=0) {
            emptyView.setVisibility(View.GONE);
            if (mLVWorkAdapter != null) {
                mLVWorkAdapter.setList(rests);
            } else {
                mLVWorkAdapter = new LVRestAdapter(this, rests);
                mListView.setAdapter(mLVWorkAdapter);
            }
        } else {
            // With a null or empty result and no adapter yet, nothing is changed here and the
            // empty view registered on the ListView stays as it is.
            if (mLVWorkAdapter != null) {
                mLVWorkAdapter.setList(rests);
                // Shown explicitly because an earlier non-empty load hid it; setList may receive
                // null here.
                emptyView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_date:
                MyTimeView view = new MyTimeView(this, v);
                view.addListener(this);
                view.setTitle("选择查看的日期");
                view.setTimeViewYMD();
                view.showPicker();
                break;
            case R.id.tv_add:
                gotoAddRestTime();
                break;
        }
    }

    private void gotoAddRestTime() {
        startActivity(new Intent(this,AddRestActivity.class));
    }

    @Override
    public void onTimeChange(String year, String month, String day, String hour, String min, String second) {
        // The picker's strings are joined with "/" exactly as given, with no padding, to form the
        // date sent to the server.
        RestTimeList(year+"/"+month+"/"+day);
    }

    private void RestTimeList(String date){
        startLoading("正在加载...");
        NetWork.RestTimeList(RestTimeList,date,this);
    }

    @Override
    public void onSuccess(int action, Object obj) {
        stopLoading();
        // Only the rest-time action is handled; the cast relies on the network layer delivering a
        // List<RestItemBO> for it.
        if (action==RestTimeList){
            rests= (List<RestItemBO>) obj;
            initListView();
        }
    }

    @Override
    public void onError(int action,String message) {
        // Any failed request only shows its message; the list keeps whatever it showed before.
        stopLoading();
        showToast(message);
    }
}
