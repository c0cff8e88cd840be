/*
 * Wallet screen that shows the balance and received income from the cached user info, then asks
 * the network for the invitation earnings. For role "7" it also shows the price settings, course
 * statistics and invitation subsidy entries; other roles see only balance and income. Each entry
 * opens its own screen. The income record screen receives the string "4" as its "type" extra.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.WalletStuBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.mine.PayRecordActivity;

public class WalletOfCoachActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for the wallet call; the anonymous listener never checks it, since only this
	 * one request goes through it.
	 */
	private final int myWallet = 200;
	private LinearLayout				ll_balance; // 余额
	private LinearLayout				ll_incomeRecord; // 收益记录
	private TextView					tv_balance; // 余额的金额
	private TextView					tv_incomeRecord; // 收益的金额
	private LinearLayout				ll_priceSet; // 课程价格设置
	private LinearLayout				ll_course; // 课程统计
	private TextView				  	tv_invitationMoney; // 邀请补贴的金额
	private LinearLayout				ll_invitationMoney; // 邀请补贴

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wallet_of_coach);
		setWhiteStatusFullStatus();
		ll_balance = (LinearLayout) getViewById(R.id.ll_balance);
		ll_incomeRecord = (LinearLayout) getViewById(R.id.ll_incomeRecord);
		tv_balance = (TextView) getViewById(R.id.tv_balance);
		tv_incomeRecord = (TextView) getViewById(R.id.tv_incomeRecord);
		ll_priceSet = (LinearLayout) getViewById(R.id.ll_priceSet);
		ll_course = (LinearLayout) getViewById(R.id.ll_course);
		ll_invitationMoney = (LinearLayout) getViewById(R.id.ll_invitationMoney);
		tv_invitationMoney = (TextView) getViewById(R.id.tv_invitationMoney);
		ll_invitationMoney.setOnClickListener(this);
		ll_priceSet.setOnClickListener(this);
		ll_course.setOnClickListener(this);
		ll_balance.setOnClickListener(this);
		ll_incomeRecord.setOnClickListener(this);
	}

	/**
	 * 处理逻辑
	 */
	@Override
	protected void processLogic(Bundle savedInstanceState) {
		// Balance and income come from the stored user info, not the network, so they show
		// whatever was cached when the screen opens. The chained getters expect the user info and
		// its BurningUserBO to be set already.
		BurningUserBO burningUserBO = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
		tv_balance.setText(burningUserBO.getUsableMoney());
		tv_incomeRecord.setText(burningUserBO.getReceivedMoneyNum());

		// App.role_current is compared as a string, ignoring case; only "7" reveals the three
		// extra rows.
		if("7".equalsIgnoreCase(App.role_current)) {
			ll_priceSet.setVisibility(View.VISIBLE);
			ll_course.setVisibility(View.VISIBLE);
			ll_invitationMoney.setVisibility(View.VISIBLE);
		}else {
			ll_invitationMoney.setVisibility(View.GONE);
			ll_priceSet.setVisibility(View.GONE);
			ll_course.setVisibility(View.GONE);
		}
		// The response's only use here is the invitation earnings text, shown as "¥ " followed by
		// the value; a value of 12 shows as "¥ 12".
		myWallet();
	}

	private void myWallet() {
		NetWork.myWallet(myWallet, new DataListener() {
			@Override
			public void onSuccess(int requestCode, Object object) {
				WalletStuBO walletStuBO = (WalletStuBO) object;
				tv_invitationMoney.setText("¥ " + walletStuBO.getInviteEarnings());
			}

			// Errors are dropped: no toast is shown and the invitation amount keeps its previous
			// text.
			@Override
			public void onError(int requestCode, String errorInfo) {

			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_balance: //余额
				gotoBalance();
				break;
			case R.id.ll_incomeRecord: //收益记录
				gotoIncomeRecord("4");
				break;
			case R.id.ll_priceSet: //价格设置
				jump(PriceSettingsActivity.class);
				break;
			case R.id.ll_course: //课程统计
				jump(CourseStatisticsActivity.class);
				break;
			case R.id.ll_invitationMoney: //邀请补贴
				jump(MyInvitationRewardActivity.class);
				break;

		}
	}

	private void gotoBalance() {
		Intent intent = new Intent(this, BalanceActivity.class);
		startActivity(intent);
	}

	/**
	 * The type string travels under the key "type"; the only caller here passes "4" for the income
	 * record entry.
	 */
	private void gotoIncomeRecord(String type) {
		Intent intent = new Intent(this, PayRecordActivity.class);
		intent.putExtra("type",type);
		startActivity(intent);
	}
}
