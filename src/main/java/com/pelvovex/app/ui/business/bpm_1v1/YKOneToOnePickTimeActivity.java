/*
 * Picks a date and then a time slot for the one-to-one booking. The first refreshable list loads
 * dates using the shared params. Choosing a date fetches its slots and rebuilds the second list.
 * Tapping an available slot writes the date, week and time into the shared params, marks the slot
 * selected and jumps to the next screen the controller names. Any booking-flow event closes the
 * screen, and every exit clears the time, steps the controller back and returns -1 with result
 * code 200.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshYKTimeHotelAdapter;
import com.pelvovex.app.adapter.listview.LVYKTimeHotelAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.YKTimeBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.SelectDate;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YKOneToOnePickTimeActivity extends BaseActivity{

    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private ListRefreshPresenter presenter;
    private LVRefreshYKTimeHotelAdapter adapter;
    private SelectDate mBaseListNet;
    /**
     * week and data hold the chosen date's week label and date string, and time holds the chosen
     * slot's time.
     */
    private String week, data, time;
    private YK1v1BpmParams params;
    private ListView mListView2;
    private List<YKTimeBO> times;
    private LVYKTimeHotelAdapter mLVYKTimeHotelAdapter;
    /**
     * selectedBo is the slot currently marked as selected, and selectedBoFlag is its flag from
     * before it was set to "2", kept so that flag can be restored when another slot is picked.
     */
    private YKTimeBO selectedBo;
    private String selectedBoFlag;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_time1v1);
        setWhiteStatusFullStatus();

        mListView = getViewById(R.id.mListView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        mListView2 = getViewById(R.id.mListView2);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        params = YK1v1BpmController.getInstance().getParams();
        initListView();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(YK1v1BpmEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initListView() {
        adapter = new LVRefreshYKTimeHotelAdapter(this, null);
        mBaseListNet = new SelectDate();
        mBaseListNet.setParams(params);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();
    }

    /**
     * Stores the chosen date's week label and date, which the slot tap uses later, and requests
     * that date's slots.
     */
    public void callByAdapterWhileChooseData(String week, String data) {
        this.week = week;
        this.data = data;
        selectTime(data);
    }

    private final int selectTime = 200;

    private void selectTime(String data) {
        // On each successful response the slot list is replaced and a new adapter is built for it.
        NetWork.selectTime(selectTime, data, new DataListener() {
            @Override
            public void onSuccess(int code, Object object) {
                times = (List<YKTimeBO>) object;
                initListView2();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void initListView2(){
        mLVYKTimeHotelAdapter = new LVYKTimeHotelAdapter(this, times);
        mListView2.setAdapter(mLVYKTimeHotelAdapter);
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                YKTimeBO bo = (YKTimeBO) mLVYKTimeHotelAdapter.getList().get(i);
                // A slot with flag "0" is unavailable: a toast is shown and nothing is stored.
                if ("0".equalsIgnoreCase(bo.getSelectFlag())){
                    showToast("当前时间不可用");
                } else {
                    // Tapping the slot that is already selected skips this bookkeeping, so its
                    // saved flag is not replaced by "2". For example, slot A with flag "1" is
                    // tapped, so "1" is saved and A becomes "2"; tapping slot B then sets A back
                    // to "1".
                    if (selectedBo != bo) {
                        if (selectedBo != null) selectedBo.setSelectFlag(selectedBoFlag);
                        selectedBo = bo;
                        selectedBoFlag = bo.getSelectFlag();
                    }
                    time = bo.getTime();
                    bo.setSelectFlag("2");
                    mLVYKTimeHotelAdapter.notifyDataSetChanged();
                    // The full time is the date, a space and the slot time, so a date D and a slot
                    // T give "D T". The parts are also stored separately.
                    params.setTime(data + " " + time);
                    params.setDate(data);
                    params.setWeek(week);
                    params.setFullTime(time);
                    jump(YK1v1BpmController.getInstance().getActivityClass());
                }
            }
        });
    }

    /**
     * Result code used on every exit, the same value the address screen uses.
     */
    private final int YK1v1BpmIndex = 200;

    @Override
    public void finish() {
        // Clearing the time keeps a slot picked on this step from staying in the shared params
        // after the user backs out.
        params.setTime(null);
        YK1v1BpmController.getInstance().bpmBack();
        Intent intent = new Intent();
        intent.putExtra("YK1v1BpmIndex", -1);
        setResult(YK1v1BpmIndex, intent);
        super.finish();
    }
}
