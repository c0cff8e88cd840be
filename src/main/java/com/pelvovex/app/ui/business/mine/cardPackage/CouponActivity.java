/*
 * Lists coupons through a ListRefreshPresenter and, in one mode, returns the tapped coupon to the
 * caller. The "flag" extra picks the mode. 0, the default, queries with "0" and 1 queries with
 * "1". 2 also queries with "1", sets the adapter's flag to 1 and makes a row tap hand the coupon
 * back as result code 7 before finishing.
 */
package com.pelvovex.app.ui.business.mine.cardPackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCouponAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CouponBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindCouponList;

import java.io.Serializable;
import java.util.List;

public class CouponActivity extends BaseActivity {

    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private TextView tv_title;
    private ListRefreshPresenter presenter;
    private BaseListNet mBaseListNet;
    private LVCouponAdapter adapter;
    private List<CouponBO> list;
    /**
     * Copied from the "flag" extra in processLogic before initListView reads it, so the query flag
     * and click handling match the caller's mode.
     */
    private int flag;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refresh_listview);
        setWhiteStatusFullStatus();
        tv_title = (TextView) getViewById(R.id.tv_title);
        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_title.setText("优惠券");
        flag = getIntent().getIntExtra("flag", 0);
        initListView();
    }

    private void initListView() {
        adapter = new LVCouponAdapter(this, list);
        mBaseListNet = new FindCouponList();

        if (flag == 0) {
            ((FindCouponList) mBaseListNet).setFlag("0");
        } else {
            ((FindCouponList) mBaseListNet).setFlag("1");
            if (flag == 2) {
                ((LVCouponAdapter) adapter).setFlag(1);
            }
        }

        // The adapter starts with the still-null list field; doRequest starts the first load from
        // FindCouponList.
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();

        if (flag == 2) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the adapter's current list at tap time so the position matches the
                    // rows on screen after any refresh.
                    list = adapter.getList();
                    Intent intent = new Intent(CouponActivity.this, ImproveCourseOrderActivity.class);
                    intent.putExtra("coupon", (Serializable) list.get(position));
                    // ImproveCourseOrderActivity starts this screen with flag 2 and reads back the
                    // "coupon" extra; without data, for example after a back press, it keeps its
                    // earlier choice.
                    CouponActivity.this.setResult(7, intent);
                    CouponActivity.this.finish();
                }
            });
        }
    }

}
