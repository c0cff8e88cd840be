/*
 * Shows the detail of one goods item. The goods id comes from the launching intent and the current
 * mall user id is looked up; both feed a share link and a detail request. When the request
 * succeeds through the DataListener callbacks, the stored GoodsDetailBO fills the texts, the
 * optional labels and the image gallery. The share and call handlers read that same object, so
 * they depend on the response having arrived. Errors only stop the loading indicator and show the
 * message.
 */
package com.pelvovex.app.ui.module.mall.supermarket;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.GoodsDetailBO;
import com.pelvovex.app.bean.ImageSet;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.ADGallery;
import com.pelvovex.app.widget.pop.ShareGoodsCodePopWindow;
import com.pelvovex.app.widget.pop.SharePopWindow;

import java.util.List;

public class MarketGoodsDetailActivity extends BaseActivity implements
		DataListener, View.OnClickListener {

	private final int goodsDetailRequestCode = 1;

	private Toolbar mToolbar;
	private TextView tv_goodsName;
	private TextView tv_price;
	private TextView tv_price_old;
	private View v_line;
	private LinearLayout mViewGroup;
	private TextView tv_label;
	private TextView tv_add;
	private TextView tv_buy;
	private TextView tv_buy_tip;
	private TextView tv_share;
	private TextView tv_share_tip;
	private TextView tv_storeName;
	private TextView tv_call;
	private ImageView iv_code;
	private ImageView iv_share;

	private GoodsDetailBO mGoodsDetailBO;

	private String shopId;
	private String goodsId;
	private String userId;
	private String goodsShare;

	private ADGallery mADGallery;
	private String[] pictureUrls;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_market_goods_detail);
		setWhiteWindowStyle();

		mToolbar = getViewById(R.id.mToolbar);

		mADGallery = getViewById(R.id.mADGallery);
		mViewGroup = getViewById(R.id.mViewGroup);

		tv_goodsName = getViewById(R.id.tv_goodsName);
		tv_price = getViewById(R.id.tv_price);
		tv_price_old = getViewById(R.id.tv_price_old);

		v_line = getViewById(R.id.v_line);

		tv_label = getViewById(R.id.tv_label);
		tv_add = getViewById(R.id.tv_add);
		tv_buy = getViewById(R.id.tv_buy);
		tv_buy_tip = getViewById(R.id.tv_buy_tip);
		tv_share = getViewById(R.id.tv_share);
		tv_share_tip = getViewById(R.id.tv_share_tip);

		tv_storeName = getViewById(R.id.tv_storeName);
		tv_call = getViewById(R.id.tv_call);

		iv_code = getViewById(R.id.iv_code);
		iv_share = getViewById(R.id.iv_share);

		tv_call.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		tv_storeName.setOnClickListener(this);
		iv_code.setOnClickListener(this);
		iv_share.setOnClickListener(this);

		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		// initData must run first so that goodsId and userId are set before they are sent with the
		// request.
		initData();
		doGoodsDetailRequest();
	}

	private void doGoodsDetailRequest() {
		startLoading("正在加载...");
		NetWork.getGoodsById(goodsDetailRequestCode, shopId, goodsId, userId, this);
	}

	private void initData() {
		goodsId = getIntent().getStringExtra("goodsId");
		// Any exception thrown along this chain of getters leaves userId null, so the request and
		// the share link go out without a user id.
		try {
			userId = GlobalManager.getInstance().getUserInfo().getMallUserBO()
					.getId();
		} catch (Exception e) {
			userId = null;
		}
		// Built once here, before the detail loads, so the code popup can use it at any time;
		// string concatenation writes a null userId as the text null.
		goodsShare = App.server + "goods/getGoodsById?id=" + goodsId
				+ "&shareId=" + userId;
	}

	@Override
	public void onSuccess(int requestCode, Object data) {
		stopLoading();
		// Only the detail request code is handled; any other code just stops the loading
		// indicator.
		if (requestCode == goodsDetailRequestCode) {
			mGoodsDetailBO = (GoodsDetailBO) data;
			setDataToViews();
		}

	}

	private void setDataToViews() {

		tv_goodsName.setText(mGoodsDetailBO.getGoods().getName());
		tv_price.setText("¥" + mGoodsDetailBO.getGoods().getPrice());

		// A missing former price hides both the old price text and v_line.
		if (mGoodsDetailBO.getGoods().getPriceBefore() == null) {
			tv_price_old.setVisibility(View.GONE);
			v_line.setVisibility(View.GONE);
		} else {
			tv_price_old.setText("¥" + mGoodsDetailBO.getGoods().getPriceBefore());
		}
		if (mGoodsDetailBO.getGoods().getLabel1() == null) {
			// INVISIBLE rather than GONE keeps the label's space in the layout, unlike the other
			// two labels.
			tv_label.setVisibility(View.INVISIBLE);
		} else {
			tv_label.setText(mGoodsDetailBO.getGoods().getLabel1());
		}
		// Without label2 the buy text and its tip are both removed; label3 does the same for the
		// share pair below.
		if (mGoodsDetailBO.getGoods().getLabel2() == null) {
			tv_buy_tip.setVisibility(View.GONE);
			tv_buy.setVisibility(View.GONE);
		} else {
			tv_buy_tip.setText(mGoodsDetailBO.getGoods().getLabel2());
		}
		if (mGoodsDetailBO.getGoods().getLabel3() == null) {
			tv_share_tip.setVisibility(View.GONE);
			tv_share.setVisibility(View.GONE);
		} else {
			tv_share_tip.setText(mGoodsDetailBO.getGoods().getLabel3());
		}

		tv_storeName.setText(mGoodsDetailBO.getShop().getName());

		initADGallery();

	}

	private void initADGallery() {
		List<ImageSet> urls = mGoodsDetailBO.getImgList();
		// With no images the gallery is never started and pictureUrls stays null.
		if (urls == null || urls.size() == 0) {
			return;
		}
		pictureUrls = new String[urls.size()];
		for (int i = 0; i < urls.size(); i++) {
			pictureUrls[i] = urls.get(i).getImgUrl();
		}
		mADGallery.start(this, pictureUrls, null, 3000, mViewGroup,
				R.drawable.oval_main_color, R.drawable.oval_grey);
		mADGallery.setMyOnItemClickListener(new ADGallery.MyOnItemClickListener() {
			@Override
			public void onItemClick(int position) {

			}
		});

	}

	@Override
	public void onError(int requestCode, String msg) {
		stopLoading();
		showToast(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_call:
			callSeller();
			break;
		case R.id.iv_code:
			// Needs only goodsShare, so this popup works even before the detail response arrives.
			new ShareGoodsCodePopWindow(this, this, v, goodsShare)
					.showPopWindow();
			break;
		case R.id.iv_share:
			// The title and summary come from the loaded goods, so the share popup is skipped
			// until the detail exists.
			if (mGoodsDetailBO == null) {
				break;
			}
			new SharePopWindow(this, this, v, mGoodsDetailBO.getGoods()
					.getName(), mGoodsDetailBO.getGoods().getSummarize(),
					goodsShare).showPopwindow();
			break;
		}
	}

	private void callSeller() {
		// The catch covers a detail that has not loaded yet or has no shop, as well as failures
		// inside CommonUtil.call, and turns them into a toast.
		try {
			CommonUtil.call(this, mGoodsDetailBO.getShop().getPhone());
		} catch (Exception e) {
			TUtil.show("数据丢失,请联系后台");
		}
	}
}
