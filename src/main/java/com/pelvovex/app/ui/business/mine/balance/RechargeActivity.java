/*
 * Loads recharge settings from the network: a banner image and a list of preset amounts, shown in
 * a three-column grid. The user can also type a custom amount. Typing enables the confirm button,
 * and tapping it validates the amount and requests a recharge order. The order response opens a
 * recharge popup, and a gift-detail popup can reopen that same popup on confirm. The screen also
 * listens on EventBus for a pay status message reading "recharge" and then shows a success popup.
 * It registers with the bus in processLogic and unregisters in onDestroy.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVRechargeMoneyTypeAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.RechargeBO;
import com.pelvovex.app.bean.RechargeMoneyType;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.message.PayStatusMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.pop.RechargeGiftDetailPopWindow;
import com.pelvovex.app.widget.pop.RechargePopWindow;
import com.pelvovex.app.widget.pop.RechargeSuccessPopWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity implements DataListener, View.OnClickListener {
	/**
	 * Request codes passed to NetWork and matched in onSuccess to tell the settings response from
	 * the recharge-order response.
	 */
	private final int	 getRechargeSet= 2;
	private final int	 addRechargeSM = 200;

	private RecyclerView			 mRecyclerView;
	private RVRechargeMoneyTypeAdapter mRVRechargeMoneyTypeAdapter;
	private TextView				 tv_recharge_protocol;
	private SimpleDraweeView mSimpleDraweeView;
	private RechargeBO mRechargeBO;
	private List<RechargeMoneyType> list;
	private EditText mEditText;
	private TextView tv_ensure;
	/**
	 * Created in showRechargePop from the order response and reused by the gift-detail popup's
	 * confirm action.
	 */
	private RechargePopWindow mRechargePopWindow;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_recharge);
		setWhiteStatusFullStatus();
		mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
		tv_recharge_protocol = (TextView) getViewById(R.id.tv_recharge_protocol);
		mSimpleDraweeView = (SimpleDraweeView) getViewById(R.id.mSimpleDraweeView);
		tv_ensure = (TextView) getViewById(R.id.tv_ensure);
		mEditText = (EditText) getViewById(R.id.mEditText);
	}

	/**
	 * 处理逻辑
	 */
	@Override
	protected void processLogic(Bundle savedInstanceState) {
		// Registration here pairs with the unregister in onDestroy; without it the @Subscribe
		// method never receives PayStatusMsg.
		EventBus.getDefault().register(this);
		tv_recharge_protocol.setOnClickListener(this);
		getRechargeSet();
		setEditWatch();
	}

	private void setEditWatch() {
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(
					CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(
					CharSequence s, int start, int before, int count) {
				// Empty input greys out the confirm button and removes its listener, so onClick
				// never sees tv_ensure while the field is empty. Any non-empty text, even "abc",
				// restores the listener and leaves validation to createNewRecharge.
				if(null == s || s.length() == 0) {
					tv_ensure.setBackground(getResources().getDrawable(R.drawable.bg_circle_rectangle_grey));
					tv_ensure.setOnClickListener(null);
				}else {
					tv_ensure.setBackground(getResources().getDrawable(R.drawable.bg_circle_rectangle_main));
					tv_ensure.setOnClickListener(RechargeActivity.this);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	// 充值结果监听
	@Subscribe
	public void onEventMainThread(PayStatusMsg msg){
		String type = msg.getMsg();
		// Only a message whose text equals "recharge", ignoring case, shows the success popup;
		// other pay statuses are ignored here.
		if("recharge".equalsIgnoreCase(type)) {
			new RechargeSuccessPopWindow(this, this, tv_recharge_protocol).showPopwindow();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 获取充值信息
	 */
	private void getRechargeSet() {
		NetWork.getRechargeSet(getRechargeSet, this);
	}

	@Override
	public void onSuccess(int requestCode, Object object) {
		switch (requestCode) {
			// The settings response supplies the banner image and the amount list that the grid
			// adapter is built from.
			case getRechargeSet:
				mRechargeBO = (RechargeBO) object;
				list = mRechargeBO.getList();
				mSimpleDraweeView.setImageURI(mRechargeBO.getImg());
				initRecycleView();
				break;
			// The order response ends the loading started in createNewRecharge and opens the
			// recharge popup with the returned item.
			case addRechargeSM:
				stopLoading();
				showRechargePop((RechargeMoneyType) object);
				break;
		}
	}

	/**
	 * 显示充值优惠信息
	 */
	public void showGiftsDetailPop(String content) {
		// The popup is anchored to the grid; confirming it shows the recharge popup stored in
		// mRechargePopWindow.
		RechargeGiftDetailPopWindow pop = new RechargeGiftDetailPopWindow(this,this, mRecyclerView, content);
		pop.setListener(new PopDialogListener() {
			@Override
			public void onEnsureClick() {
				mRechargePopWindow.showPopwindow();
			}
		});
		pop.showPopwindow();
	}

	public void showRechargePop(RechargeMoneyType type) {
		mRechargePopWindow = new RechargePopWindow(this, this, mRecyclerView, type);
		mRechargePopWindow.showPopwindow();
	}

	private void initRecycleView() {
		mRVRechargeMoneyTypeAdapter = new RVRechargeMoneyTypeAdapter(this, list);
		// Three columns, laid out vertically, so six preset amounts fill two rows.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
		mRecyclerView.setLayoutManager(gridLayoutManager);
		mRecyclerView.setAdapter(mRVRechargeMoneyTypeAdapter);
	}

	@Override
	public void onError(int requestCode, String errorInfo) {
		// A failure of either request stops any loading indicator and shows the error text from
		// the network layer.
		stopLoading();
		showToast(errorInfo);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_recharge_protocol: // 充值协议
				this.jump(RechargeProtocolActivity.class);
				break;
			case R.id.tv_ensure:
				createNewRecharge();
				break;
		}
	}

	private void createNewRecharge() {
		double moneyNum = 0;
		try {
			// Double.valueOf throws for text like "abc" or ".", and the catch turns that into a
			// prompt. Values below 0.01, such as "0.005" or "-3", are rejected, while "12.5"
			// passes and is sent as 12.5.
			moneyNum = Double.valueOf(mEditText.getText().toString());
			if(moneyNum < 0.01) {
				showToast("不能少于0.01");
				return ;
			}
		}catch (Exception e) {
			showToast("请输入数值");
			return ;
		}
		// This loading indicator is stopped either in the order branch of onSuccess or in onError.
		startLoading("加载中...");
		NetWork.addRechargeSM(addRechargeSM, moneyNum, this);
	}
}
