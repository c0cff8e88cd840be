/*
 * Runs the same paged-request cycle as the ListView presenter, but for a RecyclerView. It is the
 * BGARefreshLayout delegate, requests pages from a BaseListNet and receives the replies as the
 * DataListener. Unlike the ListView version, page advances only after a load-more reply arrives,
 * and the dialog can be suppressed. The layout manager is built only when the adapter gets
 * attached: a grid shaped by span and direct, or a two-column staggered grid. Those setters
 * therefore take effect only on the next attachment. The context must be a BaseActivity, and the
 * RecyclerView must already have a parent ViewGroup.
 */
package com.pelvovex.app.list;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.base.BaseRecycleAdapter;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.RefreshListener;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.TUtil;

import java.util.ArrayList;
import java.util.List;

public class RecycleRefreshPresenter<T> implements BGARefreshLayout.BGARefreshLayoutDelegate, DataListener {
    /**
     * In initListView the load code also serves as the route for attaching the adapter and layout
     * manager.
     */
    private final int load = 200;
    private final int refresh = 2;
    private final int loadMore = 3;
    private RecyclerView mRecyclerView;
    private BGARefreshLayout mBGARefreshLayout;
    private BaseRecycleAdapter<T> adapter;
    private Context context;
    private RefreshListener listener;
    private BaseListNet mBaseListNet;
    private List<T> list;
    /**
     * Highest page received: set to 1 by load and refresh replies, raised by one on each load-more
     * reply.
     */
    private int page = 1;
    /**
     * 0 gives a vertical grid; any other value gives a horizontal one.
     */
    private int direct = 0;
    /**
     * Span count of the GridLayoutManager; that class rejects values below 1.
     */
    private int span = 1;
    private int request;
    private BaseListBean<T> mBaseListBean;
    private ViewGroup emptyView;
    private StaggeredGridLayoutManager stagger;
    /**
     * When true, doRequest opens no dialog, though closeLoading still calls stopLoading.
     */
    private boolean hideLoading;
    private boolean isWaterfallFlow;

    public RecycleRefreshPresenter(BGARefreshLayout bgaRefreshLayout, RecyclerView recyclerView, BaseRecycleAdapter<T> adapter, Context context, BaseListNet baseListNet) {
        this.mBGARefreshLayout = bgaRefreshLayout;
        this.mRecyclerView = recyclerView;
        this.adapter = adapter;
        this.context = context;
        this.mBaseListNet = baseListNet;
        setBGARefreshView();
        initEmptyView();
    }

    public void setHideLoading(boolean hideLoading) {
        this.hideLoading = hideLoading;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public void setWaterfallFlow(boolean waterfallFlow) {
        isWaterfallFlow = waterfallFlow;
    }

    private void setBGARefreshView() {
        //设置代理
        mBGARefreshLayout.setDelegate(this);

        BGANormalRefreshViewHolder refreshViewHolderOrigin;
        //设置RefreshViewHolder
        refreshViewHolderOrigin = new BGANormalRefreshViewHolder(context, true);

        mBGARefreshLayout.setRefreshViewHolder(refreshViewHolderOrigin);
    }

    public void setBaseListNet(BaseListNet baseListNet) {
        this.mBaseListNet = baseListNet;
        doRequest();
    }

    /**
     * Total taken from the latest reply, or 0 before any reply.
     */
    public int getTotalRecord() {
        return mBaseListBean == null ? 0 : mBaseListBean.getTotalRecord();
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        LUtil.e("刷新");
        if (listener != null) listener.onRefresh();
        this.request = refresh;
        // The page counter is reset only when the refresh reply arrives, so a load-more sent
        // before that still counts from the old page.
        mBaseListNet.doRequest(refresh, 1, this);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        LUtil.e("加载");
        if (mBaseListBean != null && mBaseListBean.getCurrentPage() == mBaseListBean.getEnd()) {
            TUtil.show("已经是最后一页");
            return false;
        }
        this.request = loadMore;
        // Requests the next page without changing the counter: with page at 2 it asks for 3, and
        // page becomes 3 only in onSuccess.
        mBaseListNet.doRequest(loadMore, page + 1, this);
        return true;
    }

    public void doRequest() {
        if (!hideLoading) {
            ((BaseActivity) context).startLoading("正在获取数据...");
        }
        this.request = load;
        mBaseListNet.doRequest(load, 1, this);
    }

    @Override
    public void onSuccess(int requestCode, Object bean) {
        closeLoading();
        mBaseListBean = (BaseListBean<T>) bean;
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
                // The counter advances even when the reply is empty: with page at 3 and no data,
                // page becomes 4, a toast is shown and the views stay untouched.
                page++;
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (mBaseListBean.getPageData() != null && mBaseListBean.getPageData().size() > 0) {
                    list.addAll(mBaseListBean.getPageData());
                } else {
                    TUtil.show("没有更多数据");
                    // Returning here skips initListView, so the list already shown stays in place.
                    return;
                }
                break;
            }
        }
        initListView();
    }

    @Override
    public void onError(int requestCode, String message) {
        // No page rollback is needed, because page only moves on a successful load-more.
        closeLoading();
        TUtil.show(message);
    }

    private void initListView() {
        // RecyclerView has no built-in empty view, so this branch and the one below are the only
        // places that switch its visibility.
        if (list == null || list.size() == 0) {
            if (adapter != null) {
                adapter.setList(list);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            // The layout manager and adapter are attached when a load returns data, or when data
            // arrives before they are attached. Otherwise refresh and load-more responses just
            // update the list on the adapter already set.
            switch (mRecyclerView.getAdapter() != adapter ? load : request) {
                // Example: if the first load returned no rows, the adapter was never attached, so
                // a later refresh with data is routed here to build the layout manager.
                case load: {
                    if (isWaterfallFlow) {
                        initWaterfallFlowRecycleView();
                    } else {
                        initRecycleView();
                    }
                    break;
                }
                // Refresh and load-more replies on an attached adapter only replace its list,
                // keeping the existing layout manager.
                default:
                    adapter.setList(list);
            }
        }
    }

    /**
     * Two vertical columns; GAP_HANDLING_NONE leaves items in place instead of shifting them to
     * fill gaps.
     */
    private void initWaterfallFlowRecycleView() {
        adapter.setList(list);
        stagger = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        stagger.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        mRecyclerView.setLayoutManager(stagger);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * span counts columns in the vertical grid and rows in the horizontal one; for example, span 3
     * with direct 1 gives three rows scrolling sideways.
     */
    private void initRecycleView() {
        adapter.setList(list);
        GridLayoutManager manager = new GridLayoutManager(context, span);
        if (direct == 0) {
            manager.setOrientation(OrientationHelper.VERTICAL);
        } else {
            manager.setOrientation(OrientationHelper.HORIZONTAL);
        }
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * The -1 sizes are MATCH_PARENT; the hidden view is added to the RecyclerView's parent and
     * shown only by initListView.
     */
    private void initEmptyView() {
        emptyView = (ViewGroup) View.inflate(context, R.layout.view_empty_data, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ((ViewGroup) mRecyclerView.getParent()).addView(emptyView);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Ends the dialog and both layout indicators after every reply, including when hideLoading
     * kept the dialog from opening.
     */
    private void closeLoading() {
        ((BaseActivity) context).stopLoading();
        mBGARefreshLayout.endRefreshing();
        mBGARefreshLayout.endLoadingMore();
    }



}
