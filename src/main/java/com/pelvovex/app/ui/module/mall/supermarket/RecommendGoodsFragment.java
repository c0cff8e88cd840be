/*
 * Lists goods recommended for the goods id in the host activity's intent, one page at a time, in a
 * three-column vertical grid. processLogic requests page 1. Each tap on tv_next raises the page
 * number and requests again, and each successful response replaces what the grid shows with that
 * page's list.
 */
package com.pelvovex.app.ui.module.mall.supermarket;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVSpecialGoodsAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.GoodsBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsFragment extends BaseFragment implements
		DataListener, View.OnClickListener {

	private final int likeGoodsListRequestCode = 1;

	private List<GoodsBO> list;

	private String goodsId;
	/**
	 * Starts at 1 and only grows; a failed request still leaves it advanced, so the next tap asks
	 * for the page after it.
	 */
	private int pages = 1;

	private RecyclerView mRecyclerView;
	private RVSpecialGoodsAdapter mAdapter;
	private TextView tv_next;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_recommend_goods);

		mRecyclerView = getViewById(R.id.mRecyclerView);

		tv_next = getViewById(R.id.tv_next);
		tv_next.setOnClickListener(this);

	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		goodsId = getActivity().getIntent().getStringExtra("goodsId");
		doNetWork();
	}

	public void onSuccess(int requestCode, Object data) {
		if (requestCode == likeGoodsListRequestCode) {
			// A null response becomes an empty list in initRecycleView, so the adapter receives an
			// empty list instead of null.
			list = (List<GoodsBO>) data;
			initRecycleView();
		}
	}

	private void initRecycleView() {
		if (list == null) {
			list = new ArrayList<GoodsBO>();
		}
		// The first page that loads builds the layout manager and adapter. Later pages just pass the new
		// list to the existing mAdapter.
		if (mAdapter != null) {
			mAdapter.setList(list);
		} else {
			// 网格 布局
			GridLayoutManager gridLayoutManager = new GridLayoutManager(
					getActivity(), 3);
			// 设置滚动方向 垂直方向
			gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			mRecyclerView.setLayoutManager(gridLayoutManager);
			mAdapter = new RVSpecialGoodsAdapter(getActivity(), list);
			mRecyclerView.setAdapter(mAdapter);
		}
	}

	public void onError(int requestCode, String msg) {
		// Only reports the message; the grid keeps the last successful page.
		showToast(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_next:
			pages++;
			doNetWork();
			break;
		}
	}

	private void doNetWork() {
		NetWork.getLikeGoodsListPage(likeGoodsListRequestCode, pages, goodsId,
				this);
	}
}
