/*
 * Drives a ListView inside a BGARefreshLayout. It acts as the layout's delegate for
 * pull-to-refresh and load-more, asks a BaseListNet for pages, and receives each reply as the
 * DataListener. Every request records its kind in request and its page number in page. onSuccess
 * then replaces or extends list, and initListView hands it to the adapter and shows or hides an
 * inflated empty view. The context must be a BaseActivity, because the loading dialog is opened
 * and closed through casts, and the ListView must already sit in a parent ViewGroup when the
 * constructor runs.
 */
package com.pelvovex.app.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.helper.DefineBAGRefreshWithLoadView;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PageListener;
import com.pelvovex.app.listener.RefreshListener;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.TUtil;

import java.util.ArrayList;
import java.util.List;

public class ListRefreshPresenter<T> implements BGARefreshLayout.BGARefreshLayoutDelegate, DataListener {
    /**
     * Request codes handed to BaseListNet and matched again in onSuccess, onError and
     * initListView; as switch case labels they must stay distinct constants.
     */
    private final int load = 1;
    private final int refresh = 200;
    private final int loadMore = 3;
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private BaseAdapter<T> adapter;
    private Context context;
    private RefreshListener listener;
    private PageListener pageListener;
    private BaseListNet mBaseListNet;
    private List<T> list;
    /**
     * Last page requested: reset to 1 by load and refresh, advanced by load-more before its reply,
     * and moved back on a failed load-more.
     */
    private int page = 1;
    /**
     * Kind of the most recent request, which initListView reads to decide whether to reattach the
     * adapter; onSuccess switches on the reply's own code instead.
     */
    private int request;
    /**
     * Latest reply, kept so load-more can tell whether the last page has been reached.
     */
    private BaseListBean<T> mBaseListBean;
    private ViewGroup emptyView;
    /**
     * While false, every list update recomputes the ListView height from its children.
     */
    private boolean withoutScrollView;

    public void setWithoutScrollView(boolean withoutScrollView) {
        this.withoutScrollView = withoutScrollView;
    }

    public ListRefreshPresenter(BGARefreshLayout bgaRefreshLayout, ListView listView, BaseAdapter<T> adapter, Context context, BaseListNet baseListNet) {
        this.mBGARefreshLayout = bgaRefreshLayout;
        this.mListView = listView;
        this.adapter = adapter;
        this.context = context;
        this.mBaseListNet = baseListNet;
        setBGARefreshView();
        initEmptyView();
    }

    private void setBGARefreshView() {
        //设置代理
        mBGARefreshLayout.setDelegate(this);

        BGARefreshViewHolder refreshViewHolder;
        //设置RefreshViewHolder
        if (App.isDebug) {
            refreshViewHolder = new DefineBAGRefreshWithLoadView(context, true, true);
        } else {
            refreshViewHolder = new BGANormalRefreshViewHolder(context, true);
        }

        mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Swapping the source starts a full load with the loading dialog at once, unlike
     * setBaseListNetWithoutVisit, which keeps the shown list until the next request.
     */
    public void setBaseListNet(BaseListNet baseListNet) {
        this.mBaseListNet = baseListNet;
        doRequest();
    }

    public void setBaseListNetWithoutVisit(BaseListNet baseListNet) {
        this.mBaseListNet = baseListNet;
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        LUtil.e("刷新数据");
        // The listener is notified before the first-page request goes out.
        if (listener != null) listener.onRefresh();
        this.request = refresh;
        this.page = 1;
        mBaseListNet.doRequest(refresh, 1, this);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        LUtil.e("加载更多");

        // The last page is reached when the previous reply's current page equals its end, for
        // example 3 of 3; returning false tells the layout that no load was started. Before any
        // reply, mBaseListBean is null and loading goes ahead.
        if (mBaseListBean != null && mBaseListBean.getCurrentPage() == mBaseListBean.getEnd()) {
            TUtil.show("已经是最后一页");
            return false;
        }
        this.request = loadMore;
        // The page counter moves forward before the response arrives. onError moves it back if the
        // request fails.
        page++;
        mBaseListNet.doRequest(loadMore, page, this);
        return true;
    }

    /**
     * Shows the blocking dialog and fetches page 1 as a load, so the reply reattaches the adapter.
     */
    public void doRequest() {
        ((BaseActivity) context).startLoading("正在获取数据...");
        this.request = load;
        this.page = 1;
        mBaseListNet.doRequest(load, 1, this);
    }

    /**
     * Uses the load code rather than refresh, so the reply is handled as a load while the layout
     * shows its refresh header.
     */
    public void doRefresh() {
        closeLoading();
        mBGARefreshLayout.beginRefreshing();
        this.request = load;
        this.page = 1;
        mBaseListNet.doRequest(load, 1, this);
    }

    @Override
    public void onSuccess(int requestCode, Object bean) {
        closeLoading();
        // Unchecked cast: the reply must be a BaseListBean, or a ClassCastException follows; the
        // page listener sees it before the list changes.
        mBaseListBean = (BaseListBean<T>) bean;
        if (pageListener != null) {
            pageListener.onSuccess(requestCode, mBaseListBean);
        }
        // Load and refresh replace list with the reply's page, which may be null; load-more
        // appends to the existing list.
        switch (requestCode) {
            case load: {
                page = 1;
                list = mBaseListBean.getPageData();
                break;
            }
            case refresh: {
                page = 1;
                list = mBaseListBean.getPageData();
                break;
            }
            case loadMore: {
                // A load-more reply can arrive before any load has filled the list.
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (mBaseListBean.getPageData() != null) {
                    list.addAll(mBaseListBean.getPageData());
                }
                break;
            }
        }
        initListView();
    }

    @Override
    public void onError(int requestCode, String message) {
        closeLoading();
        // Undoes the early page++ from load-more, so retrying asks for the same page again.
        if (requestCode == loadMore) {
            page--;
        }
        TUtil.show(message);
    }

    private void initListView() {
        // A null or empty list still goes to the adapter, so old rows are cleared; the empty view
        // is shown only if an adapter exists.
        if (list == null || list.size() == 0) {
            if (adapter != null) {
                adapter.setList(list);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            // After load and refresh, setAdapter makes the ListView rebuild its rows from the
            // start; a load-more only replaces the adapter's list.
            switch (request) {
                case load:
                case refresh: {
                    adapter.setList(list);
                    mListView.setAdapter(adapter);
                    break;
                }
                default:
                    adapter.setList(list);
            }
        }
        if (!withoutScrollView) {
            CommonUtil.setListViewHeightBasedOnChildren(mListView);
        }
    }


    private void initEmptyView() {
        // The -1 sizes are MATCH_PARENT, so the hidden empty view fills the ListView's parent;
        // setEmptyView lets the ListView toggle it too when the adapter is empty.
        emptyView = (ViewGroup) View.inflate(context, R.layout.view_empty_data, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ((ViewGroup) mListView.getParent()).addView(emptyView);
        emptyView.setVisibility(View.GONE);
        mListView.setEmptyView(emptyView);
    }

    /**
     * Ends the dialog and both the refresh and load-more indicators whichever was running, on
     * success and error alike.
     */
    private void closeLoading() {
        ((BaseActivity) context).stopLoading();
        mBGARefreshLayout.endRefreshing();
        mBGARefreshLayout.endLoadingMore();
    }


}
