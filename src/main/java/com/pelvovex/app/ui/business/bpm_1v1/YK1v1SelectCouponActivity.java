/*
 * Lets the user pick one coupon from a refreshable list and hands the chosen id back to the screen
 * that opened it. The list request is built from the shared booking parameters held by the
 * controller singleton. The chosen id comes first from the launching intent and is passed to the
 * adapter. Tapping an eligible row replaces that id, the confirm button returns it with result
 * code 10, and the other button opens the coupon registration screen.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshPresentDetailAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.PresentDetails;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.SelectCoupon;
import com.pelvovex.app.ui.business.mine.cardPackage.RegistCouponActivity;

public class YK1v1SelectCouponActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private ListRefreshPresenter presenter;
    private LVRefreshPresentDetailAdapter adapter;
    private TextView tv_showAll, tv_sure;
    private SelectCoupon mBaseListNet;
    private YK1v1BpmParams params;
    /**
     * Id of the chosen coupon. It starts as the "couponId" extra, so it is null if the caller sent
     * none, and confirm then returns null unless an eligible row was tapped.
     */
    private String couponId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yk_1v1_select_coupon);
        setWhiteStatusFullStatus();

        tv_sure = getViewById(R.id.tv_sure);
        tv_showAll = getViewById(R.id.tv_showAll);
        mListView = getViewById(R.id.mListView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);

        tv_sure.setOnClickListener(this);
        tv_showAll.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The params must be read before initListView, which gives them to the request object when
        // the list is built.
        params = YK1v1BpmController.getInstance().getParams();
        couponId = getIntent().getStringExtra("couponId");
        initListView();
    }

    private void initListView() {
        adapter = new LVRefreshPresentDetailAdapter(this, null);
        adapter.setFlag(1);
        // The adapter holds the current id and is given the new one on every accepted tap, just
        // before the list redraws.
        adapter.setId(couponId);
        mBaseListNet = new SelectCoupon();
        mBaseListNet.setParams(params);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.setWithoutScrollView(true);
        presenter.doRequest();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PresentDetails bo = (PresentDetails) adapter.getList().get(position);
                // Only rows whose select flag is "1", compared ignoring case, can be chosen;
                // tapping any other row leaves the current choice unchanged.
                if ("1".equalsIgnoreCase(bo.getSelectFlag())) {
                    couponId = bo.getId();
                    adapter.setId(couponId);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_showAll:
                jump(RegistCouponActivity.class);
                break;
            case R.id.tv_sure:
                Intent intent = new Intent();
                intent.putExtra("couponId", couponId);
                // The caller receives result code 10 with the "couponId" extra; this is the only
                // place the screen sets a result.
                setResult(10, intent);
                finish();
                break;
        }
    }
}
