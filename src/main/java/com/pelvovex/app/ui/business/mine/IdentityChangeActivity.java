/*
 * Lists the role names for the current user's type: processLogic reads the type from
 * GlobalManager's user info, turns it into strings with CommonUtil.getRoleArrayByType, and gives
 * them to LVIdentityAdapter.
 */
package com.pelvovex.app.ui.business.mine;

import android.os.Bundle;
import android.widget.ListView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVIdentityAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

public class IdentityChangeActivity extends BaseActivity
{
	private ListView mListView;
	private List<String> list;
	private LVIdentityAdapter mLVIdentityAdapter;

	@Override
	protected void initView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_identity_change);
		setWhiteStatusFullStatus();
		mListView = getViewById(R.id.mListView);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState)
	{
		// The getter chain has no null checks, so a user info object must be present when this
		// screen opens.
		list = CommonUtil.getRoleArrayByType(GlobalManager.getInstance().getUserInfo().getBurningUserBO().getUserType());
		mLVIdentityAdapter = new LVIdentityAdapter(this, list);
		mListView.setAdapter(mLVIdentityAdapter);
	}
}
