/*
 * Shows keyword search results in a dynamic flow view, with pull-to-refresh and load-more. The
 * keyword comes from the fragment arguments and is read in initView. processLogic wires the
 * refresh layout and sends the first request. All three kinds of request go through
 * getListByKeyword with their own request code. onSuccess uses the code it gets back to decide how
 * the page is handed to the view. bean keeps the last page response, which load-more reads to work
 * out the next page number.
 */
package com.pelvovex.app.ui.business.search;

import android.os.Bundle;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.DynamicFlowView;

import java.util.List;

/**
 * @描述 搜索动态界面
 */
public class SearchForDynamicFragment extends BaseFragment implements DataListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private DynamicFlowView mDynamicFlowView;
    private BGARefreshLayout mBGARefreshLayout;
    /**
     * Request codes sent with each call and returned in onSuccess/onError. They must stay
     * distinct, or a response would take the wrong switch branch. Only findDiscoverList shows the
     * loading dialog.
     */
    private final int findDiscoverList = 0x0a, refresh = 0xc8, loadMore = 0x0c;
    private BaseListBean<Space> bean;
    private List<Space> list;
    private int page = 1;
    private String keyword;


    public SearchForDynamicFragment() {
    }

    /**
     * The keyword goes into the arguments Bundle, not a field, because the framework restores
     * arguments when it recreates the fragment through the no-arg constructor.
     */
    public SearchForDynamicFragment(String keyword) {
        super();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        setContentView(R.layout.fragment_waterfall_flow_dynamic);
        mDynamicFlowView = (DynamicFlowView) getViewById(R.id.mDynamicFlowView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        mBGARefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);
        getListByKeyword(findDiscoverList);
    }

    /**
     * 获取动态列表网络请求
     */
    private void getListByKeyword(int type) {
        /*
        设置加载动画
         */
        if (type == findDiscoverList) {
            startLoading("加载中...");
        }
        // page is read at call time, so callers set it first: refresh resets it to 1 and load-more
        // advances it.
        NetWork.getListByKeyword(type, "1", keyword, page, SearchForDynamicFragment.this);
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        finishLoading();
        switch (requestType) {
            case findDiscoverList:
                bean = (BaseListBean) result;
                list = bean.getPageData();
                // The first load and refresh both pass false to setData. Only the load-more branch
                // passes true.
                mDynamicFlowView.setData(list, false);
                break;
            case refresh:
                bean = (BaseListBean) result;
                list = bean.getPageData();
                mDynamicFlowView.setData(list, false);
                break;
            case loadMore:
                bean = (BaseListBean) result;
                list = bean.getPageData();
                mDynamicFlowView.setData(list, true);
                break;
        }

    }

    @Override
    public void onError(int requestType, String message) {
        finishLoading();
        showToast(message);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        getListByKeyword(refresh);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // bean stays null until the first successful response, so load-more is refused before
        // then.
        if (bean == null) {
            return false;
        }
        // With currentPage 2 of totalPage 3, page becomes 3 and a request is sent. With 3 of 3,
        // the toast shows and false tells the layout no load starts.
        if (bean.getCurrentPage() < bean.getTotalPage()) {
            page = bean.getCurrentPage() + 1;
            getListByKeyword(loadMore);
            return true;
        } else {
            showToast("没有更多数据");
            return false;
        }

    }

    /**
     * Runs on both success and error, and ends the dialog and both layout states whichever one
     * started the request, so no indicator is left spinning.
     */
    private void finishLoading() {
        stopLoading();
        mBGARefreshLayout.endRefreshing();
        mBGARefreshLayout.endLoadingMore();
    }
}
