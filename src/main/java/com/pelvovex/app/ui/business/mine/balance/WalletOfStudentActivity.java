/*
 * Student wallet screen that shows total, recharged and gifted balance, invitation earnings and a
 * banner image, all from one wallet request. The request runs in onResume, so the figures reload
 * each time the screen returns, for example after coming back from the recharge screen. Both the
 * recharge button and the banner open the recharge screen. Only role "1" also sees the invitation
 * subsidy entry.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.WalletStuBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

public class WalletOfStudentActivity extends BaseActivity implements DataListener,View.OnClickListener {
	/**
	 * Request code passed to NetWork and matched in onSuccess; it is the only request this
	 * listener handles.
	 */
	private final int	 myWallet = 200;
	private TextView					tv_invitationMoney; // 邀请补贴金额
	private TextView					tv_money_available; // 可用资金
	private TextView					tv_money_recharge; // 充值金额
	private TextView					tv_money_give; // 赠送金额
	private TextView					tv_recharge; // 充值按钮
	private TextView					tv_goto_record; // 交易记录
	private LinearLayout				ll_invitationMoney; // 邀请补贴

	private SimpleDraweeView mSimpleDraweeView;
	private WalletStuBO mWalletStuBO;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wallet_of_student);
		setWhiteStatusFullStatus();
		tv_invitationMoney = (TextView) getViewById(R.id.tv_invitationMoney);
		tv_money_available = (TextView) getViewById(R.id.tv_money_available);
		tv_money_recharge = (TextView) getViewById(R.id.tv_money_recharge);
		tv_money_give = (TextView) getViewById(R.id.tv_money_give);
		tv_recharge = (TextView) getViewById(R.id.tv_recharge);
		tv_goto_record = (TextView) getViewById(R.id.tv_goto_record);
		ll_invitationMoney = (LinearLayout) getViewById(R.id.ll_invitationMoney);
		mSimpleDraweeView = (SimpleDraweeView) getViewById(R.id.mSimpleDraweeView);
	}

	/**
	 * 处理逻辑
	 */
	@Override
	protected void processLogic(Bundle savedInstanceState) {
		tv_goto_record.setOnClickListener(this);
		tv_recharge.setOnClickListener(this);
		ll_invitationMoney.setOnClickListener(this);
		mSimpleDraweeView.setOnClickListener(this);

		// Other roles have the invitation row hidden, yet its amount is still filled in by
		// initMoneyData.
		if("1".equalsIgnoreCase(App.role_current)) {
			ll_invitationMoney.setVisibility(View.VISIBLE);
		}else {
			ll_invitationMoney.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than once at creation refreshes the balances whenever the user
		// comes back from another screen.
		myWallet();
	}

	private void myWallet() {
		// The indicator is stopped in both onSuccess and onError, so each call starts and ends one
		// loading cycle.
		startLoading("加载中...");
		NetWork.myWallet(myWallet, this);
	}

	@Override
	public void onSuccess(int requestCode, Object object) {
		// stopLoading runs before the code check, so loading ends for any request code.
		stopLoading();
		switch (requestCode) {
			case myWallet:
				mWalletStuBO = (WalletStuBO) object;
				initMoneyData();
				break;
		}
	}

	private void initMoneyData() {
		tv_invitationMoney.setText("¥ " + mWalletStuBO.getInviteEarnings());
		// Available funds come from getAllBalance, while the recharge and gift rows take
		// getBalance and getGiveBalance.
		tv_money_available.setText(mWalletStuBO.getAllBalance());
		tv_money_recharge.setText(mWalletStuBO.getBalance());
		tv_money_give.setText(mWalletStuBO.getGiveBalance());
		mSimpleDraweeView.setImageURI(mWalletStuBO.getImg());
	}

	@Override
	public void onError(int requestCode, String errorInfo) {
		stopLoading();
		showToast(errorInfo);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_invitationMoney: //邀请补贴
				jump(MyInvitationRewardActivity.class);
				break;

			// Tapping the banner image falls through to the recharge button case.
			case R.id.mSimpleDraweeView:
			case R.id.tv_recharge: // 充值
				jump(RechargeActivity.class);
				break;

			case R.id.tv_goto_record: // 交易记录
				jump(TradeRecordsActivity.class);
				break;
		}
	}
}
