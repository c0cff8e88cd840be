/*
 * Lists the user's addresses, fetched by NetWork.addrList for the user id held by GlobalManager,
 * with pull-to-refresh from BGARefreshLayout. When started with "isForSelect" true, tapping a row
 * returns that AddressBO to the caller under result code AddressForResult and closes the screen;
 * otherwise taps do nothing. isRefresh decides whether progress appears as the refresh header or
 * as a loading dialog, and endLoading closes whichever one getData opened.
 */
package com.pelvovex.app.ui.module.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVAddressAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.AddressListBO;
import com.pelvovex.app.bean.MallUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.io.Serializable;

public class AddressManageActivity extends BaseActivity implements View.OnClickListener, DataListener, BGARefreshLayout.BGARefreshLayoutDelegate {

	private ListView mListView;
	private Button btn_add;
	private Toolbar mToolbar;
	private final int addrList = 1;
	private AddressListBO mAddressListBO;
	private BGARefreshLayout mBGARefreshLayout;
	/**
	 * Once a pull sets this flag, later loads also use the refresh header instead of the dialog.
	 */
	public boolean isRefresh;
	private MallUserBO mUserInfoBO;
	private String userId;
	private boolean isForSelect;
	/**
	 * Class taken from the "activity" extra and used as the target of the result intent.
	 */
	private Class<?> activity;
	/**
	 * Result code sent back with the selected address.
	 */
	public final static int AddressForResult = 1;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_address_manage);
		setWhiteStatusFullStatus();
		initTitle();
		mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
		btn_add = (Button) getViewById(R.id.btn_add);
		mListView = (ListView) getViewById(R.id.mListView);
		btn_add.setOnClickListener(this);
		mBGARefreshLayout.setDelegate(this);
	}

	/**
	 * 初始化头部的方法
	 */
	private void initTitle() {
		mToolbar = (Toolbar) getViewById(R.id.mToolbar);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		isForSelect = getIntent().getBooleanExtra("isForSelect", false);
		activity = (Class<?>) (getIntent().getSerializableExtra("activity"));
		// 为 BGARefreshLayout 设置刷新控件样式
		mBGARefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
		mUserInfoBO = GlobalManager.getInstance().getUserInfo().getMallUserBO();
		userId = mUserInfoBO.getId();
		getData();
	}

	public void getData() {
		if (isRefresh) {
			// Chooses the progress display that endLoading later closes.
			mBGARefreshLayout.beginRefreshing();
		} else {
			startLoading("正在加载...");
		}
		NetWork.addrList(addrList, userId, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			gotoAddressEdit();
			break;

		default:
			break;
		}
	}

	private void gotoAddressEdit() {
		// Opens the editor in add mode, because no "AddressBO" extra is passed.
		startActivity(new Intent(this, AddressEditActivity.class));
	}

	@Override
	public void onSuccess(int requestType, Object data) {
		endLoading();
		switch (requestType) {
		case addrList:
			// Each successful load rebuilds the adapter from the new list.
			mAddressListBO = (AddressListBO) data;
			initListView();
			break;

		default:
			break;
		}
	}

	/**
	 * 显示地址列表
	 */
	private void initListView() {
		// A null response or a null list shows a toast and leaves the current list in place.
		if (mAddressListBO == null || mAddressListBO.getAddrList() == null) {
			showToast("没有获取到地址列表");
			return;
		}
		LVAddressAdapter mLvAddressAdapter = new LVAddressAdapter(this, mAddressListBO.getAddrList());
		mListView.setAdapter(mLvAddressAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isForSelect) {
					// 选择模式下把选中的地址返回给调用方
					Intent intent = new Intent(AddressManageActivity.this, activity);
					// The chosen list element must be Serializable for this cast and the putExtra
					// call to succeed.
					intent.putExtra("AddressBO", (Serializable) mAddressListBO.getAddrList().get(position));
					setResult(AddressForResult, intent);
					finish();
				}
			}
		});

	}

	@Override
	public void onError(int requestType, String msg) {
		endLoading();
		showToast(msg);
	}

	/**
	 * Mirrors the branch in getData so the matching progress display is closed.
	 */
	private void endLoading() {
		if (isRefresh)
			mBGARefreshLayout.endRefreshing();
		else
			stopLoading();
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
		// Setting the flag first makes getData show the refresh header, not the dialog.
		isRefresh = true;
		getData();

	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
		return false;
	}

}
