/*
 * Shows a pull-to-refresh list of trade records that switches between recharge records and
 * spending records. One TradingRecord request object carries a flag: "1" for recharge and "2" for
 * spending. Each tab sets that flag, updates which tab looks selected, and hands the same object
 * back to the list presenter. The presenter is built with the refresh layout, list view and
 * adapter.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshTradeRecordAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.TradingRecord;

public class TradeRecordsActivity extends BaseActivity implements View.OnClickListener {
	private ListView 							mListView;
	private BGARefreshLayout 					mBGARefreshLayout;
	private LVRefreshTradeRecordAdapter adapter;
	private ListRefreshPresenter				presenter;
	/**
	 * The same instance is shared with the presenter; initTextType changes its flag in place
	 * before each setBaseListNet call.
	 */
	private TradingRecord mBaseListNet;

	private TextView							tv_cost_record; // 消费记录
	private TextView							tv_recharge_record; // 充值记录

	private String flag;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_trade_record);
		setWhiteStatusFullStatus();
		mListView = (ListView) getViewById(R.id.mListView);
		mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
		tv_cost_record = (TextView) getViewById(R.id.tv_cost_record);
		tv_recharge_record = (TextView) getViewById(R.id.tv_recharge_record);
		tv_recharge_record.setOnClickListener(this);
		tv_cost_record.setOnClickListener(this);
	}

	/**
	 * 处理逻辑
	 */
	@Override
	protected void processLogic(Bundle savedInstanceState) {
		mBaseListNet = new TradingRecord();
		// Recharge records are shown first, so the recharge tab starts selected.
		flag = "1"; // 默认显示充值记录
		initTextType();
		initListView();
	}

	private void initTextType() {
		// A flag other than "1" or "2" leaves both tabs as they were, but it is still copied into
		// the request.
		if("1".equalsIgnoreCase(flag)) { // 充值记录
			tv_cost_record.setSelected(false);
			tv_recharge_record.setSelected(true);
		}else if("2".equalsIgnoreCase(flag)) { // 消费记录
			tv_cost_record.setSelected(true);
			tv_recharge_record.setSelected(false);
		}
		mBaseListNet.setFlag(flag);
	}

	/**
	 * 初始化列表
	 */
	private void initListView() {
		// The adapter is created with null data; the first request is issued through
		// presenter.doRequest() below.
		adapter = new LVRefreshTradeRecordAdapter(this, null);
		presenter = new ListRefreshPresenter(mBGARefreshLayout,
				mListView,
				adapter,
				this,
				mBaseListNet);
		presenter.doRequest();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cost_record: // 消费记录
				flag = "2";
				initTextType();
				// Tapping the already selected tab repeats the same flag and still passes the
				// request object to the presenter again.
				presenter.setBaseListNet(mBaseListNet);
				break;
			case R.id.tv_recharge_record: // 充值记录
				flag = "1";
				initTextType();
				presenter.setBaseListNet(mBaseListNet);
				break;
		}
	}
}
