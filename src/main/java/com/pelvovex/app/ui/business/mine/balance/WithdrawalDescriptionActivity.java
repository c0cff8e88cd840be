/*
 * Shows the withdrawal description by reading the bundled asset file balance.txt into a single
 * text view. It works like the recharge agreement screen but uses its own layout and asset.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.util.CommonUtil;

public class WithdrawalDescriptionActivity extends BaseActivity {
	private TextView tv_content;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_withdrawal_description);
		setWhiteStatusFullStatus();
		tv_content = (TextView) getViewById(R.id.tv_content);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		String s = CommonUtil.readAsset(WithdrawalDescriptionActivity.this, "balance.txt");
		tv_content.setText(s);
	}
}
