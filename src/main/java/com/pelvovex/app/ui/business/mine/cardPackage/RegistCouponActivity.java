/*
 * Shows the user's coupons under four tabs: all, plus states "0", "1" and "2". A single MyCoupon
 * source feeds a ListRefreshPresenter. Each tab tap sets state, and initStateDataAndView
 * highlights the matching tab, writes the state into the source and hands it back to the
 * presenter. processLogic must build the presenter before the first initStateDataAndView call,
 * which selects the all tab because state starts null.
 */
package com.pelvovex.app.ui.business.mine.cardPackage;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshPresentDetailAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.MyCoupon;

public class RegistCouponActivity extends BaseActivity implements View.OnClickListener {
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private ListRefreshPresenter presenter;
    /**
     * Typed as MyCoupon rather than BaseListNet so setState can be called on it.
     */
    private MyCoupon mBaseListNet;
    private TextView tv_one, tv_two, tv_three, tv_all;
    /**
     * null means no state filter, the all tab; "0", "1" and "2" go with tv_one, tv_two and
     * tv_three.
     */
    private String state;
    private LVRefreshPresentDetailAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_coupon);
        setWhiteStatusFullStatus();

        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        tv_all = (TextView) getViewById(R.id.tv_all);
        tv_one = (TextView) getViewById(R.id.tv_one);
        tv_two = (TextView) getViewById(R.id.tv_two);
        tv_three = (TextView) getViewById(R.id.tv_three);

        tv_all.setOnClickListener(this);
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_three.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
        initStateDataAndView();
    }

    private void initListView() {
        adapter = new LVRefreshPresentDetailAdapter(this, null);
        // The adapter's flag is set before the adapter is handed to the presenter.
        adapter.setFlag(2);
        mBaseListNet = new MyCoupon();
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        // No doRequest appears in this activity; the presenter receives each query through
        // setBaseListNet instead.
        presenter.setWithoutScrollView(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                state = null;
                initStateDataAndView();
                break;
            case R.id.tv_one:
                state = "0";
                initStateDataAndView();
                break;
            case R.id.tv_two:
                state = "1";
                initStateDataAndView();
                break;
            case R.id.tv_three:
                state = "2";
                initStateDataAndView();
                break;
        }
    }

    private void initStateDataAndView() {
        // Clears all four tabs first so only the matching one ends up selected; a state string
        // outside "0" to "2" would leave none selected.
        tv_all.setSelected(false);
        tv_one.setSelected(false);
        tv_two.setSelected(false);
        tv_three.setSelected(false);

        if (state == null) {
            tv_all.setSelected(true);
        } else {
            switch (state) {
                case "0":
                    tv_one.setSelected(true);
                    break;
                case "1":
                    tv_two.setSelected(true);
                    break;
                case "2":
                    tv_three.setSelected(true);
                    break;
            }
        }
        // The same MyCoupon instance is updated and passed again on every call, with a null state
        // passed through as is.
        mBaseListNet.setState(state);
        presenter.setBaseListNet(mBaseListNet);
    }

}
