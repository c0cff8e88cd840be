/*
 * Shows the list of partners answering one order, under a fixed title. It reads the order id and
 * the publisher id from the launching intent. It allows operations only when the signed-in user's
 * id equals publisherId, ignoring case. Loading and refresh of the list are handed to
 * ListRefreshPresenter, which is built over a CommissionedList scoped to that order.
 */
package com.pelvovex.app.ui.business.bpm_1v2.order;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVYK1v2MatchPartnerAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.CommissionedList;

public class YK1v2MatchPartnerListActivity extends BaseActivity {
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private TextView tv_title;
    private LVYK1v2MatchPartnerAdapter adapter;
    private CommissionedList mBaseListNet;
    private ListRefreshPresenter presenter;
    private String id;
    private String publisherId;
    private boolean canOperate;

    @Override
    protected void initView(Bundle bundle) {
        setContentView( R.layout.activity_refresh_listview);
        setWhiteStatusFullStatus();
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        mListView = getViewById(R.id.mListView);
        tv_title = getViewById(R.id.tv_title);
    }

    /**
     * Depends on tv_title having been found in initView, so initView must run first.
     */
    @Override
    protected void processLogic(Bundle bundle) {
        tv_title.setText("谁在应约");
        // A missing extra leaves id null, and that null is passed on to setOrderId.
        id = getIntent().getStringExtra("id");
        publisherId = getIntent().getStringExtra("publisherId");
        // only the publisher of the order may operate on the partner list
        canOperate = GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId().equalsIgnoreCase(publisherId);
        initListView();
    }


    private void initListView() {
        // Starts with no data; the presenter fills the adapter with the rows it loads.
        adapter = new LVYK1v2MatchPartnerAdapter(this, null);
        // Set before doRequest so rows drawn from the first response already use the right flag.
        adapter.setCanOperate(canOperate);

        mBaseListNet = new CommissionedList();
        mBaseListNet.setOrderId(id);
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        // Triggers the first load as soon as the list is wired; later loads come from the refresh
        // layout through the presenter.
        presenter.doRequest();
    }

}
