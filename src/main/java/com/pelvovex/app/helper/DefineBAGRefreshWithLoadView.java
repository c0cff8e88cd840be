/*
 * Supplies the pull-to-refresh library with a header built in code and an optional footer.
 * getRefreshHeaderView builds the header once, stores it in the inherited mRefreshHeaderView and
 * puts it in the idle state. The scale and state callbacks then resize the spinner and change the
 * status text on the views it created, so they depend on the header having been built first. The
 * footer comes from the superclass unless isShowLoadMoreView is false.
 */
package com.pelvovex.app.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvovex.app.util.CommonUtil;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * Pull-to-refresh header built in code: a spinner that grows while the list is pulled and a
 * status line, plus the library's load-more footer unless it is switched off.
 */
public class DefineBAGRefreshWithLoadView extends BGARefreshViewHolder {

    /**
     * Fixed at construction; decides whether getLoadMoreFooterView returns the superclass footer
     * or null.
     */
    private boolean isShowLoadMoreView;
    /**
     * Created only inside getRefreshHeaderView, so it is null until the header has been requested.
     */
    private ProgressBar mHeaderProgress;
    private TextView mHeaderStatusTv;

    /**
     * @param isLoadingMoreEnabled whether pulling up at the end loads the next page
     * @param isShowLoadMoreView   whether the footer with "loading" shows while it does
     */
    public DefineBAGRefreshWithLoadView(Context context, boolean isLoadingMoreEnabled, boolean isShowLoadMoreView) {
        super(context, isLoadingMoreEnabled);
        this.isShowLoadMoreView = isShowLoadMoreView;
    }

    @Override
    public View getLoadMoreFooterView() {
        if (!isShowLoadMoreView) {
            return null;
        }
        return super.getLoadMoreFooterView();
    }

    @Override
    public View getRefreshHeaderView() {
        // Builds the header only on the first call; later calls return the same view.
        if (mRefreshHeaderView == null) {
            LinearLayout header = new LinearLayout(mContext);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER);
            int padding = CommonUtil.dip2px(mContext, 15);
            header.setPadding(0, padding, 0, padding);
            header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            int size = CommonUtil.dip2px(mContext, 24);
            mHeaderProgress = new ProgressBar(mContext);
            mHeaderProgress.setIndeterminate(true);
            header.addView(mHeaderProgress, new LinearLayout.LayoutParams(size, size));

            mHeaderStatusTv = new TextView(mContext);
            mHeaderStatusTv.setTextSize(14);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = CommonUtil.dip2px(mContext, 10);
            header.addView(mHeaderStatusTv, lp);

            // A resource id of 0 counts as unset. The drawable is applied after the colour, so it
            // wins when both are set.
            if (mRefreshViewBackgroundColorRes > 0) {
                header.setBackgroundResource(mRefreshViewBackgroundColorRes);
            }
            if (mRefreshViewBackgroundDrawableRes > 0) {
                header.setBackgroundResource(mRefreshViewBackgroundDrawableRes);
            }
            mRefreshHeaderView = header;
            // Runs after the text view exists, so the status text is set before the header is
            // first shown.
            changeToIdle();
        }
        return mRefreshHeaderView;
    }

    /**
     * scale runs from 0 (header hidden) to 1 (pulled far enough to refresh).
     */
    @Override
    public void handleScale(float scale, int moveYDistance) {
        // Clamps to 0..1, so a pull past the threshold that gives 1.3 stays at 1, and -0.2 becomes
        // 0.
        scale = Math.max(0f, Math.min(1f, scale));
        mHeaderProgress.setScaleX(scale);
        mHeaderProgress.setScaleY(scale);
    }

    @Override
    public void changeToIdle() {
        mHeaderStatusTv.setText("下拉刷新");
    }

    @Override
    public void changeToPullDown() {
        mHeaderStatusTv.setText("下拉刷新");
    }

    @Override
    public void changeToReleaseRefresh() {
        mHeaderStatusTv.setText("释放更新");
    }

    @Override
    public void changeToRefreshing() {
        // Forces full size, because the last handleScale value may have been below 1.
        mHeaderProgress.setScaleX(1f);
        mHeaderProgress.setScaleY(1f);
        mHeaderStatusTv.setText("加载中...");
    }

    @Override
    public void onEndRefreshing() {
        mHeaderStatusTv.setText("下拉刷新");
    }
}
