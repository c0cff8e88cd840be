/*
 * Shows a refreshable list of teaching venues for the one-to-one booking flow, which can be
 * filtered by areas chosen in a multi-select popup. The request object carries the controller's
 * shared booking parameters, and picking areas stores their ids on it and hands it back to the
 * presenter. The screen listens on the EventBus and closes itself on any YK1v1BpmEvent. Every exit
 * clears the hotel id, steps the controller back and returns -1 under "YK1v1BpmIndex" with result
 * code 200.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshYKAddressHotelAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.TeachVunueList;
import com.pelvovex.app.listener.MutiSelectorListener;
import com.pelvovex.app.widget.pop.MutiCourseSelectorPopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YKOneToOnePickAddressActivity extends BaseActivity implements View.OnClickListener, MutiSelectorListener {

    private TextView tv_filter;
    private ListView mListView;
    private LinearLayout filter;
    private BGARefreshLayout mBGARefreshLayout;
    private ListRefreshPresenter presenter;
    private LVRefreshYKAddressHotelAdapter adapter;
    private TeachVunueList mBaseListNet;
    /**
     * Area ids exactly as delivered by the popup, or null when no area filter applies.
     */
    private String areaIds;
    private MutiCourseSelectorPopWindow coursePop;
    private YK1v1BpmParams params;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_address1v1);
        setWhiteStatusFullStatus();

        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        mListView = getViewById(R.id.mListView);
        tv_filter = getViewById(R.id.tv_filter);
        filter = getViewById(R.id.filter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The params must be read before initListView, which gives them to the request object.
        params = YK1v1BpmController.getInstance().getParams();
        filter.setOnClickListener(this);
        initListView();
        // The screen registers after the list is set up and unregisters in onDestroy, so the bus
        // drops its reference once the activity is destroyed.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(YK1v1BpmEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initListView() {
        adapter = new LVRefreshYKAddressHotelAdapter(this, null);
        mBaseListNet = new TeachVunueList();
        mBaseListNet.setParams(params);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter:
                pickCourse();
                break;
        }
    }

    private void pickCourse() {
        // The popup is built and configured only on the first tap; later taps show the same window
        // again.
        if (coursePop == null) {
            coursePop = new MutiCourseSelectorPopWindow(this, this, filter, 2);
            coursePop.setRequestFlag(3);
            coursePop.setListener(this);
            coursePop.initPopWindow();
        }
        coursePop.showPopWindow();
    }

    @Override
    public void onDataSelected(String datas, String ids, int flag) {
        // Null or empty text means the selection was cleared. The label goes back to the default
        // filter title and the area ids are dropped from the request.
        if (datas == null || datas.length() == 0) {
            tv_filter.setText("筛选");
            areaIds = null;
        } else {
            // The last character of the popup text is cut off before it is shown; for example
            // "East,West," is displayed as "East,West".
            tv_filter.setText(datas.substring(0, datas.length() - 1));
            areaIds = ids;
        }

        mBaseListNet.setIds(areaIds);
        // Here, as on the other filter changes in this flow, the modified request object is passed
        // back through setBaseListNet rather than through doRequest.
        presenter.setBaseListNet(mBaseListNet);
    }

    /**
     * Result code used on every exit; the time screen uses the same value.
     */
    private final int YK1v1BpmIndex = 200;

    @Override
    public void finish() {
        // Clearing the hotel id stops a venue picked on this step from staying in the shared
        // params after the user backs out.
        params.setHotelId(null);
        YK1v1BpmController.getInstance().bpmBack();
        Intent intent = new Intent();
        // Every exit reports -1 under this extra, whether it comes from back, from the bus event
        // or from any other call to finish.
        intent.putExtra("YK1v1BpmIndex", -1);
        setResult(YK1v1BpmIndex, intent);
        super.finish();
    }
}
