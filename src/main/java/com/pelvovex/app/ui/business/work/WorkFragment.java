/*
 * Drives the work tab: a seven-column strip of dates above a refreshable work list for the chosen
 * day, plus entry points to search by name and to booking. processLogic registers with EventBus
 * and builds the date strip before the list, because the list's first WorkList is seeded from the
 * strip's first entry. onResume calls doRequest, so it expects processLogic to have created the
 * presenter. A DateEntity event or the date picker sets a new date on the shared WorkList and
 * hands it back to the presenter, and onDestroy unregisters what processLogic registered.
 */
package com.pelvovex.app.ui.business.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVWorkAdapter;
import com.pelvovex.app.adapter.recyclerview.RVWorkDateAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.entity.DateEntity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.WorkList;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkFragment extends BaseFragment implements View.OnClickListener, ChooseTimeWheel.OnTimeChangeListener {

    /**
     * Last picked day in year-month-day form with dashes; only onTimeChange sets it.
     */
    private String time;

    private TextView iv_date;
    private TextView tv_yuekeByCoach;
    private RecyclerView mRecyclerView;
    private ImageView iv_search;
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private LVWorkAdapter mLVWorkAdapter;
    private WorkList mWorkList;
    private ListRefreshPresenter presenter;
    private RVWorkDateAdapter adapter;
    /**
     * The DateEntity items shown in the strip; the field is replaced whenever the picker chooses a
     * new day.
     */
    private List<DateEntity> list;
    private Toolbar mToolbar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_work);
        iv_date = (TextView) getViewById(R.id.iv_date);
        iv_search = (ImageView) getViewById(R.id.iv_search);
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        tv_yuekeByCoach = (TextView) getViewById(R.id.tv_yuekeByCoach);
        mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);

        iv_date.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_yuekeByCoach.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);

        initRecycleView();
        initListView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread whatever the method
     * name says. Unlike onTimeChange, it changes only the list's date and does not rebuild the
     * strip.
     */
    @Subscribe
    public void onEventMainThread(DateEntity entity) {
        mWorkList.setDate(entity.getYmd());
        presenter.setBaseListNet(mWorkList);
    }

    private void initRecycleView() {
        // This local long hides the String field of the same name; the strip starts from the
        // current instant.
        long time = System.currentTimeMillis();
        // Seven entries fill exactly one row of the seven-span grid below.
        list = CommonUtil.getDateEntityByMS(time, 7);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 7);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new RVWorkDateAdapter(getActivity(), list);
        mRecyclerView.setAdapter(adapter);
    }

    private void initListView() {
        mLVWorkAdapter = new LVWorkAdapter(getActivity(), null);
        // Reads the first entry of the list built in initRecycleView, so that method must run
        // first and must yield at least one entry.
        mWorkList = new WorkList(list.get(0).getYmd());
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, mLVWorkAdapter, getActivity(), mWorkList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list reloads after returning from the
        // search or booking screens.
        presenter.doRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_date:
                selectDate(v);
                break;
            case R.id.iv_search:
                searchWorkByName();
                break;
            case R.id.tv_yuekeByCoach:
                selectYuekeTime();
                break;
        }
    }

    private void selectYuekeTime() {
        MyTimeView timeView = new MyTimeView(getActivity(), tv_yuekeByCoach);
        timeView.addListener(new ChooseTimeWheel.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String year, String month, String day, String pmam, String hour, String min) {
                // Only opens SearchWorkForYuekeActivity with the slash date; this fragment's strip
                // and list stay as they are.
                String date = year + "/" + month + "/" + day;
                Intent it = new Intent(getActivity(), SearchWorkForYuekeActivity.class);
                it.putExtra("date", date);
                startActivity(it);
            }
        });
        timeView.setTitle("选择上课日期");
        timeView.setTimeViewYMD();
        timeView.showPicker();
    }

    private void searchWorkByName() {
        Intent it = new Intent(getActivity(), SearchWorkActivity.class);
        startActivity(it);
    }


    private void selectDate(View view) {
        MyTimeView timeView = new MyTimeView(getActivity(), view);
        timeView.addListener(this);
        timeView.setTitle("选择查看的日期");
        timeView.setTimeViewYMD();
        timeView.showPicker();
    }

    @Override
    public void onTimeChange(String year, String month, String day, String pmam, String hour, String min) {
        // Two forms of the same day: y, m and d give "y-m-d" for the strip's CommonUtil conversion
        // and "y/m/d" for the WorkList.
        time = year + "-" + month + "-" + day;
        String date = year + "/" + month + "/" + day;
        setRecyclerViewChange(time);
        mWorkList.setDate(date);
        presenter.setBaseListNet(mWorkList);
    }

    private void setRecyclerViewChange(String temp) {
        // Appends " 8:00" before converting to milliseconds, so "y-m-d" becomes "y-m-d 8:00" and
        // the strip is generated from that instant of the chosen day.
        temp = temp + " 8:00";
        long millionByYMD = CommonUtil.getMillionByYMD(temp);
        // The field is reassigned along with the adapter, so both hold the same new list.
        list = CommonUtil.getDateEntityByMS(millionByYMD, 7);
        adapter.setList(list);
        LUtil.e(temp + "还秒值为:" + millionByYMD);
    }
}
