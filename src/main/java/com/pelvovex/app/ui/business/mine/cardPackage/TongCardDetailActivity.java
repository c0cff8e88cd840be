/*
 * Shows one pass card's details and the gyms it covers, and lets the user buy it. The card comes
 * either as the "data" intent extra or, failing that, from a details request by the "id" extra;
 * both routes end in initAfterData, which fills the header views, starts locating and builds the
 * gym list. Location fixes arrive through EventBus and are written into the shared FindGymList
 * query that the list presenter uses, so initListView must already have run. Buying submits an
 * order, and the returned order opens the pay popup.
 */
package com.pelvovex.app.ui.business.mine.cardPackage;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVGymAdapter;
import com.pelvovex.app.adapter.listview.LVTextAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.NormalTrainOrder;
import com.pelvovex.app.bean.TongCardBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindGymList;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.pop.PayPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TongCardDetailActivity extends BaseActivity implements View.OnClickListener, DataListener {
    SimpleDraweeView mSimpleDraweeView;
    ListView mListView;
    TextView tv_sales;
    TextView tv_typeName;
    TextView tv_price;
    TextView tv_cardTime;
    TextView tv_button;
    TextView tv_typeName2;
    TextView tv_price2;
    TextView tv_cardTime2;
    TextView tv_button2;
    TextView tv_remark;
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView2;
    private FindGymList mBaseListNet;
    private ListRefreshPresenter mLoadMorePresenter;
    /**
     * Request codes passed to NetWork and handed back to onSuccess/onError so the switch can tell
     * which call finished; they must stay distinct.
     */
    private final int dredgeCard = 1;//开通卡包
    private final int tongCardDetails = 200;//详情
    private TongCardBO data;
    /**
     * Read only when the intent carries no "data" extra.
     */
    private String id;//通卡id，无数据时据此再次请求详情

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tong_card_detail);
        setWhiteStatusFullStatus();
        mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.mSimpleDraweeView);
        mListView = (ListView) findViewById(R.id.mListView);
        tv_sales = (TextView) findViewById(R.id.tv_sales);
        tv_typeName = (TextView) findViewById(R.id.tv_typeName);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_cardTime = (TextView) findViewById(R.id.tv_cardTime);
        tv_button = (TextView) findViewById(R.id.tv_button);
        tv_typeName2 = (TextView) findViewById(R.id.tv_typeName2);
        tv_price2 = (TextView) findViewById(R.id.tv_price2);
        tv_cardTime2 = (TextView) findViewById(R.id.tv_cardTime2);
        tv_button2 = (TextView) findViewById(R.id.tv_button2);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        mBGARefreshLayout = ((BGARefreshLayout) getViewById(R.id.mBGARefreshLayout));
        mListView2 = (ListView) getViewById(R.id.mListView2);
        tv_button2.setOnClickListener(this);
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // Lets the two onEventMainThread handlers receive AMapLocation and PoiItem events until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        data = (TongCardBO) getIntent().getSerializableExtra("data");

        if (data != null) {
            initAfterData();
        } else {

            id = getIntent().getStringExtra("id");

            tongCardDetails();
        }


    }

    private void initAfterData() {

        initData();

        // The fix is delivered to the EventBus handlers below, which stop the locator once a
        // non-null result arrives.
        LocateUtil.getInstance().start();

        initListView();
    }

    private void tongCardDetails() {

        // onSuccess and onError both call stopLoading, so every request that starts the indicator
        // closes it on either outcome.
        startLoading("加载中...");

        NetWork.tongCardDetails(tongCardDetails, id, this);

    }


    @Subscribe
    public void onEventMainThread(AMapLocation mAMapLocation) {


        // Coordinates are turned into strings with +"" because the list query takes them as text.
        if (mAMapLocation != null) {

            setLocation(mAMapLocation.getLatitude() + "", mAMapLocation.getLongitude() + "");

            LocateUtil.getInstance().destroy();
        }

    }

    @Subscribe
    public void onEventMainThread(PoiItem mPoiItem) {
        if (mPoiItem != null) {

            LocateUtil.getInstance().destroy();

            // A PoiItem takes the same route, using its LatLonPoint's coordinates.
            setLocation(mPoiItem.getLatLonPoint().getLatitude() + "", mPoiItem.getLatLonPoint().getLongitude() + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Also stops the locator when no fix ever arrived before the screen closed.
        LocateUtil.getInstance().destroy();
    }


    /**
     * Writes the coordinates into the query object created in initListView and hands it back to
     * the presenter.
     */
    private void setLocation(String latitute, String longitute) {

        mBaseListNet.setLatitute(latitute);
        mBaseListNet.setLongitute(longitute);

        mLoadMorePresenter.setBaseListNet(mBaseListNet);
    }

    private void initListView() {

        // The adapter starts with no items; the presenter fills it from responses to the
        // FindGymList query.
        LVGymAdapter mAdapter = new LVGymAdapter(this, null);

        mBaseListNet = new FindGymList();

        // Restricts the gym list to gyms that accept this card.
        mBaseListNet.setId(data.getId());

        mLoadMorePresenter = new ListRefreshPresenter(mBGARefreshLayout, mListView2, mAdapter, this, mBaseListNet);

        mLoadMorePresenter.doRequest();

    }

    private void initData() {
        mSimpleDraweeView.setImageURI(data.getUrl());
        mListView.setAdapter(new LVTextAdapter(this, getListByPosition(), 1));
        tv_typeName.setText("(" + data.getName() + ")");
        tv_price.setText(data.getPrice());
        // With purchaseFlag "1" the validity shows the end time; otherwise it shows a day count,
        // e.g. days 30 gives "有效期:30天".
        tv_cardTime.setText("有效期:" + ("1".equalsIgnoreCase(data.getPurchaseFlag()) ? data.getEndTime() : data.getDays() + "天"));

        tv_sales.setText(data.getBuyNumber() + "人已购买");
        tv_button.setText("1".equalsIgnoreCase(data.getPurchaseFlag()) ? "已购买" : "未购买");

        tv_remark.setText(data.getPurchaseNotes());

        // The second block always shows the day count, whatever purchaseFlag holds.
        tv_typeName2.setText("(" + data.getName() + ")");
        tv_price2.setText(data.getPrice());
        tv_cardTime2.setText("有效期:" + data.getDays() + "天");
    }

    /**
     * Shows at most three gym names, then a count line; "A,B,C,D,E" gives A, B, C and
     * "......等5个健身房可通用", while "A,B" gives A, B and "2个健身房可通用". An empty string still splits into
     * one empty name, so the count reads 1.
     */
    private List<String> getListByPosition() {

        int position = 3;

        String[] temp = data.getGymNames().split(",");

        List<String> list = new ArrayList<>();
        for (int i = 0; i < (temp.length > position ? position : temp.length); i++) {
            list.add(temp[i]);
        }

        list.add((temp.length > position ? "......等" : "") + temp.length + "个健身房可通用");

        return list;
    }

    @Override
    public void onClick(View v) {

        // Only tv_button2 has this listener, set in initView.
        if (v.getId() == R.id.tv_button2)
            dredgeCard();
    }

    //开通卡包
    private void dredgeCard() {

        // If the details never loaded, requests them again instead of submitting an order without
        // a card id.
        if (data == null) {
            tongCardDetails();
            return;
        }

        startLoading("正在提交...");

        NetWork.dredgeCard(dredgeCard, data.getId(), null, this);
    }

    @Override
    public void onSuccess(int action, Object obj) {

        stopLoading();

        switch (action) {

            case dredgeCard:
                // For this request code the result is a NormalTrainOrder, whose id and total price
                // go to the pay popup.
                NormalTrainOrder mOrderInfo = (NormalTrainOrder) obj;
                showPay(mOrderInfo.getId(), mOrderInfo.getTotalPrice(), 4);

                break;
            case tongCardDetails:
                //初始化页面，列表数据
                data = (TongCardBO) obj;
                initAfterData();
                break;
        }
    }

    private void showPay(String id, String price, int type) {

        // tv_button is the view the popup is anchored to.
        PayPopWindow mPayPopWindow = new PayPopWindow(this, this, tv_button, id, price);

        mPayPopWindow.setType(type);

        mPayPopWindow.showPopwindow();

    }

    @Override
    public void onError(int action, String errorMsg) {
        // Both request codes fail the same way: the indicator closes and the server message is
        // shown.
        stopLoading();
        showToast(errorMsg);
    }
}
