/*
 * Lists the coaches available for a course session through a one-shot network call, and shows an
 * empty-data view when nothing comes back. processLogic reads the session id, time and index from
 * the Intent. It sets the request tag before issuing NetWork.gymCoachList with this activity as
 * the DataListener, then attaches the empty view. onSuccess stores the page data and hands it to
 * initListView, which either builds the adapter once or swaps its list.
 */
package com.pelvovex.app.ui.business.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCoachAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.util.List;

public class PickCoachActivity extends BaseActivity implements DataListener {

    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private LVCoachAdapter adapter;
    private Toolbar mToolbar;
    private ViewGroup emptyView;
    private TextView tv_title;


    /**
     * Page data from the last successful response; null until onSuccess runs, and possibly empty.
     */
    private List<CoachBaseInfoBO> list;

    private BaseListBean<CoachBaseInfoBO> mBaseListBean;
    /**
     * Tag passed with the request and echoed back in the callbacks; initDataByIntent sets it to
     * load, and onSuccess acts only on that tag.
     */
    private int request;
    private final int load = 1;
    private final int load_refresh = 2;
    private final int load_more = 3;
    private String id;
    private String time;
    private String index;
    /**
     * Sent as a string, so the first request asks for page "1"; nothing in this class changes it.
     */
    private int page = 1;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xueyuan_yueke);
        setWhiteStatusFullStatus();
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);
        tv_title = (TextView) getViewById(R.id.tv_title);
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
        initDataByIntent();
        gymCoachList();
        initEmptyView();
    }

    private void initDataByIntent() {
        Intent i = getIntent();
        id = i.getStringExtra("id");
        time = i.getStringExtra("time");
        index = i.getStringExtra("index");
        // Builds a title such as "第3节" from an index extra of "3"; a missing extra gives "第null节".
        tv_title.setText("第" + index + "节");
        request = load;
    }

    private void gymCoachList() {
        // The loading indicator started here is stopped in both onSuccess and onError, so each
        // request path clears it.
        startLoading("加载中...");
        NetWork.gymCoachList(request, time, id, "" + page, this);
    }

    /**
     * Adds the empty view as a sibling of the ListView in the same parent. It then registers the
     * view with setEmptyView, so the ListView can switch between the two based on the adapter's
     * contents. It must exist before initListView runs, because that method sets its visibility.
     */
    private void initEmptyView() {
        emptyView = (ViewGroup) View.inflate(this, R.layout.view_empty_data, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) mListView.getParent()).addView(emptyView);
        emptyView.setVisibility(View.GONE);
        mListView.setEmptyView(emptyView);
    }

    private void initListView() {
        // A non-empty list reuses the adapter if one exists, so repeated responses update one
        // adapter rather than replacing it.
        if (list != null && list.size() != 0) {
            emptyView.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new LVCoachAdapter(PickCoachActivity.this, list);
                mListView.setAdapter(adapter);
            } else {
                adapter.setList(list);
            }
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

        } else {
            // An empty or null result only updates the screen once an adapter exists; on the very
            // first load the empty view stays as setEmptyView left it.
            if (adapter != null) {
                adapter.setList(list);
                emptyView.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onSuccess(int tag, Object data) {
        stopLoading();
        if (tag == load) {
            // Unchecked cast: the response for the load tag is assumed to be a BaseListBean of
            // coaches.
            mBaseListBean = (BaseListBean<CoachBaseInfoBO>) data;
            list = mBaseListBean.getPageData();
            initListView();
        }

    }

    @Override
    public void onError(int tag, String pInfo) {
        stopLoading();
        showToast(pInfo);
    }
}
