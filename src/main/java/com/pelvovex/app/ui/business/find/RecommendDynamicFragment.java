/*
 * Shows pages of Space items in a DynamicFlowView, with pull-to-refresh and load-more through
 * BGARefreshLayout. Nothing loads until setId supplies the id. Each request carries one of three
 * request codes, and onSuccess uses that code to choose the second argument passed to setData.
 * page holds the page number for the next request, and the last response bean decides whether more
 * pages exist.
 */
package com.pelvovex.app.ui.business.find;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
 * 猜你喜欢
 */

public class RecommendDynamicFragment extends BaseFragment implements DataListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private DynamicFlowView mDynamicFlowView;
    private BGARefreshLayout mBGARefreshLayout;
    //设置返回的flag
    private final int findInterested = 200;
    /**
     * Separate codes let onSuccess tell refresh (11) and load-more (12) responses apart from the
     * initial load (200); only the initial load shows the loading dialog.
     */
    private final int refresh = 11;
    private final int loadMore = 12;
    private List<Space> list;
    private BaseListBean<Space> bean;
    /**
     * One-based page sent with the next request. Refresh resets it to 1, load-more sets it to the
     * current page plus one, and setId leaves it unchanged.
     */
    private int page = 1;
    private String id;
    private TextView tv_title;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_recommend_dynamic);
        mDynamicFlowView = getViewById(R.id.mDynamicFlowView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        tv_title = getViewById(R.id.tv_title);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mBGARefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder holder = new BGANormalRefreshViewHolder(getActivity(), true);
        mBGARefreshLayout.setRefreshViewHolder(holder);
    }

    /**
     * Stores the id used by every later request, including refresh and load-more, and immediately
     * starts the initial load.
     */
    public void setId(String id) {
        this.id = id;
        findInterested(findInterested);
    }


    private void findInterested(int requestCode) {
        if (requestCode == findInterested) {
            startLoading("加载中...");
        }
        NetWork.findInterested(requestCode, id, page, this);
    }

    @Override public void onSuccess(int requestCode, Object object) {
        finishLoading();
        switch (requestCode) {
            case findInterested:
                bean = (BaseListBean<Space>) object;
                list = bean.getPageData();
                mDynamicFlowView.setData(list,false);
                break;
            case refresh:
                bean = (BaseListBean<Space>) object;
                list = bean.getPageData();
                mDynamicFlowView.setData(list, false);
                break;
            case loadMore:
                bean = (BaseListBean<Space>) object;
                list = bean.getPageData();
                mDynamicFlowView.setData(list, true);
                break;
        }
        // The title follows only the page just received, so an empty load-more page hides it even
        // while earlier items stay displayed.
        if (list != null && list.size() != 0) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
    }

    @Override public void onError(int code, String error) {
        finishLoading();
        showToast(error);
    }

    @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        findInterested(refresh);
    }

    /**
     * Returning false tells BGARefreshLayout that no load-more started; before any successful
     * response, bean is null. Example: currentPage 2 and end 5 request page 3 and return true,
     * while currentPage 5 and end 5 show a toast and return false.
     */
    @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (bean == null) {
            return false;
        }
        if (bean.getCurrentPage() < bean.getEnd()) {
            page = bean.getCurrentPage() + 1;
            findInterested(loadMore);
            return true;
        } else {
            showToast("没有更多数据");
            return false;
        }
    }

    /**
     * Called on both success and error, so the dialog and both refresh indicators stop whichever
     * request ran.
     */
    private void finishLoading() {
        stopLoading();
        mBGARefreshLayout.endRefreshing();
        mBGARefreshLayout.endLoadingMore();
    }
}
