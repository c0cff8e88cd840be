/*
 * Shows a pull-to-refresh list of orders for a latitude and longitude taken from the launching
 * intent, with sort, search and filter controls above it. processLogic builds a single request
 * object from the location and hands it, with the list, adapter and refresh layout, to a list
 * presenter that makes the first request. It relies on the views found in initView, so initView
 * must have run first. Search, doFilter and doSort all change that same shared request and pass it
 * back to the presenter. The sort and filter popups are created on first use and reused
 * afterwards.
 */
package com.pelvovex.app.ui.business.bpm_1v2.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshFindStuPartnerOrderAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.OrderList1v2;
import com.pelvovex.app.widget.MyEditText;
import com.pelvovex.app.widget.pop.YK1v2FilterOrderPopWindow;
import com.pelvovex.app.widget.pop.YK1v2SortOrderPopWindow;

public class YK1v2WaitOrderListActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_sort;
    private TextView tv_search;
    private TextView tv_filter;
    private LinearLayout ll_option;
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private LVRefreshFindStuPartnerOrderAdapter adapter;
    private MyEditText mMyEditText;

    /**
     * One request instance is shared by search, filter and sort, so criteria pile up; for example,
     * a sort after a filter keeps the filter values.
     */
    private OrderList1v2 mBaseListNet;
    private ListRefreshPresenter presenter;

    private String latitude, longitude;
    private YK1v2SortOrderPopWindow mYK1v2SortOrderPopWindow;
    private YK1v2FilterOrderPopWindow mYK1v2FilterOrderPopWindow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yk_1v2_wait_order_list);
        setWhiteStatusFullStatus();
        tv_sort = (TextView) getViewById(R.id.tv_sort);
        tv_search = (TextView) getViewById(R.id.tv_search);
        tv_filter = (TextView) getViewById(R.id.tv_filter);
        ll_option = (LinearLayout) getViewById(R.id.ll_option);
        mListView = (ListView) getViewById(R.id.mListView);
        mMyEditText = (MyEditText) getViewById(R.id.mMyEditText);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        tv_sort.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_filter.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and that null is passed on to the
        // request unchanged.
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        initListView();
    }

    private void initListView() {
        // The adapter starts with no data, and the presenter built below is given it to fill.
        adapter = new LVRefreshFindStuPartnerOrderAdapter(this, null);
        mBaseListNet = new OrderList1v2();
        mBaseListNet.setLatitute(latitude);
        mBaseListNet.setLongitute(longitude);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        // The first request carries only the location, because no keyword, filter or sort has been
        // set yet.
        presenter.doRequest();
    }

    @Override
    public void onClick(View view) {
        // Taps on any other view fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.tv_sort:
                popSort();
                break;
            case R.id.tv_search:
                doSearch();
                break;
            case R.id.tv_filter:
                popFilter();
                break;
        }
    }

    private void doSearch() {
        // Null or empty text becomes a null keyword, so "" gives null and "gym" gives "gym";
        // clearing the box removes the keyword instead of sending an empty string, while
        // whitespace-only text is kept.
        String keyWord = mMyEditText.getText() == null ? null : mMyEditText.getText().length() == 0 ? null : mMyEditText.getText().toString();
        mBaseListNet.setKeyWord(keyWord);
        // The same instance is passed back, so the presenter already shares the changed fields and
        // this call hands it the updated criteria.
        presenter.setBaseListNet(mBaseListNet);
    }

    private void popFilter() {
        // The popup is anchored to the option bar and built once, so any choices made in it
        // survive between openings.
        if (mYK1v2FilterOrderPopWindow == null) {
            mYK1v2FilterOrderPopWindow = new YK1v2FilterOrderPopWindow(this, this, ll_option);
        }
        mYK1v2FilterOrderPopWindow.showPopwindow();
    }

    private void popSort() {
        if (mYK1v2SortOrderPopWindow == null) {
            mYK1v2SortOrderPopWindow = new YK1v2SortOrderPopWindow(this, this, ll_option);
        }
        mYK1v2SortOrderPopWindow.showPopwindow();
    }

    public void doFilter(String sex, String chargeFlag, String lowestPrice, String maxPrice) {
        // Each argument overwrites the previous value, null included, so a caller that passes null
        // clears that criterion.
        mBaseListNet.setSex(sex);
        mBaseListNet.setChargeFlag(chargeFlag);
        mBaseListNet.setLowestPrice(lowestPrice);
        mBaseListNet.setMaxPrice(maxPrice);
        presenter.setBaseListNet(mBaseListNet);
    }

    public void doSort(String which) {
        // Only "1" (newest published) and "2" (nearest) change the label; any other value leaves
        // the label as it was but is still stored as the sort flag.
        switch (which){
            case "1":
                tv_sort.setText("最新发布");
                break;
            case "2":
                tv_sort.setText("距离最近");
                break;
        }
        mBaseListNet.setSortFlag(which);
        presenter.setBaseListNet(mBaseListNet);
    }
}
