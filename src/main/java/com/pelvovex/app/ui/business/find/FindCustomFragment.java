/*
 * Shows one discovery feed, chosen by a type string, in a DynamicFlowView with pull-to-refresh and
 * load-more, and hosts a RankFragment for the same type. The type comes from the arguments bundle
 * and the page number from the page field. Every request goes through findDiscoverList with one of
 * three request codes, and onSuccess uses that code to choose whether setData gets false or true.
 * The bean field keeps the paging info of the latest reply, and load-more reads it to pick the
 * next page.
 */
package com.pelvovex.app.ui.business.find;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.exercise.RankFragment;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.DynamicFlowView;

import java.util.List;

/**
 * 发现-模块
 */
public class FindCustomFragment extends BaseFragment implements DataListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Request codes: 10 for the first load, 11 for pull-to-refresh and 200 for load-more; only 10
     * shows the loading dialog.
     */
    private final int findDiscoverList = 10;

    private DynamicFlowView mDynamicFlowView;
    private BGARefreshLayout mBGARefreshLayout;

    private String type;

    private final int refresh = 11;
    private final int loadMore = 200;

    /**
     * Page sent with each request; refresh resets it to 1 and load-more sets it from the last
     * reply.
     */
    private int page = 1;
    private List<Space> list;
    private BaseListBean<Space> bean;

    /**
     * Needed so the framework can re-create the fragment; type then comes from the saved
     * arguments.
     */
    public FindCustomFragment() {
    }

    /**
     * Keeps type in the arguments rather than only in a field so it survives re-creation; initView
     * reads it back.
     */
    public FindCustomFragment(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        setContentView(R.layout.fragment_find_custom);

        mDynamicFlowView = (DynamicFlowView) getViewById(R.id.mDynamicFlowView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        mBGARefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);

        findDiscoverList(findDiscoverList);

        // A re-created page gets its RankFragment back from the saved state.
        if (savedInstanceState == null) {
            initFrame();
        }
    }

    /**
     * Adds a new RankFragment to mFrameLayout each time processLogic runs without a saved state.
     */
    private void initFrame() {
        RankFragment rankFragment = new RankFragment(type);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.mFrameLayout, rankFragment);
        ft.commit();
    }

    private void findDiscoverList(int i) {
        if (i == findDiscoverList) {
            startLoading("加载中...");
        }
        NetWork.findDiscoverList(i, type, page, this);
    }


    @Override
    public void onSuccess(int requestCode, Object bean) {
        finishLoading();

        switch (requestCode) {
            case findDiscoverList:
                this.bean = (BaseListBean<Space>) bean;
                list = this.bean.getPageData();
                mDynamicFlowView.setData(list, false);
                break;

            case refresh:
                this.bean = (BaseListBean<Space>) bean;
                list = this.bean.getPageData();
                mDynamicFlowView.setData(list, false);
                break;

            // Same handling as the other two codes except that setData gets true.
            case loadMore:
                this.bean = (BaseListBean<Space>) bean;
                list = this.bean.getPageData();
                mDynamicFlowView.setData(list, true);
                break;

        }
    }

    @Override
    public void onError(int code, String e) {
        finishLoading();
        showToast(e);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        findDiscoverList(refresh);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        LUtil.e("加载更多...");
        // With no reply yet there is no paging info, so load-more is refused.
        if (bean == null) {
            return false;
        }
        // E.g. currentPage 2 and end 5 ask for page 3; at currentPage 5 the toast shows and false
        // tells the layout that no load started.
        if (bean.getCurrentPage() < bean.getEnd()) {
            page = bean.getCurrentPage() + 1;
            findDiscoverList(loadMore);
            return true;
        } else {
            showToast("没有更多数据");
            return false;
        }
    }

    /**
     * Ends the dialog and both layout animations on every reply or error, whichever action started
     * the request.
     */
    private void finishLoading() {
        stopLoading();
        mBGARefreshLayout.endRefreshing();
        mBGARefreshLayout.endLoadingMore();
    }
}
