package com.pelvovex.app.widget.cardStackRecyclerView;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Horizontal cover-flow layout for RecyclerCoverFlow: the current item sits in the middle and
 * its neighbours overlap it on both sides, smaller (unless flat), darker (grey) and fainter
 * (alpha) the further they are from the middle. All items are taken to be as large as the first.
 */
public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {

    private boolean mIsFlatFlow;
    private boolean mItemGradualGrey;
    private boolean mItemGradualAlpha;
    /**
     * Distance between the centres of neighbouring items, as a fraction of the item width.
     */
    private float mIntervalRatio;

    private int mDecoratedChildWidth;
    private int mDecoratedChildHeight;
    /**
     * How far the row has been scrolled, in px; item n is centred at n * interval.
     */
    private int mOffsetAll;
    private int mPendingPosition = RecyclerView.NO_POSITION;

    /**
     * @param isFlat      items keep their size (true) or shrink away from the middle (false)
     * @param isGreyItem  items darken away from the middle
     * @param isAlphaItem items fade away from the middle
     * @param cstInterval added to the spacing of the item centres, in item widths (negative brings
     *                    them closer); the base spacing is 1 width when flat, 0.6 otherwise
     */
    public CoverFlowLayoutManger(boolean isFlat, boolean isGreyItem, boolean isAlphaItem, float cstInterval) {
        this.mIsFlatFlow = isFlat;
        this.mItemGradualGrey = isGreyItem;
        this.mItemGradualAlpha = isAlphaItem;
        this.mIntervalRatio = Math.max(0.1f, (isFlat ? 1f : 0.6f) + cstInterval);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Without a fixed height the row is as tall as one item.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        if (heightMode != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            View view = recycler.getViewForPosition(0);
            measureChildWithMargins(view, 0, 0);
            int height = getDecoratedMeasuredHeight(view) + getPaddingTop() + getPaddingBottom();
            recycler.recycleView(view);
            if (heightMode == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
            }
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetAll = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        if (mDecoratedChildWidth == 0) {
            View view = recycler.getViewForPosition(0);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            mDecoratedChildWidth = getDecoratedMeasuredWidth(view);
            mDecoratedChildHeight = getDecoratedMeasuredHeight(view);
            removeAndRecycleView(view, recycler);
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mOffsetAll = mPendingPosition * getIntervalDistance();
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mOffsetAll = Math.max(0, Math.min(getMaxOffset(), mOffsetAll));
        fill(recycler);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0 || mDecoratedChildWidth == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(getMaxOffset(), mOffsetAll + dx));
        int consumed = target - mOffsetAll;
        mOffsetAll = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        if (mDecoratedChildWidth == 0) {
            mPendingPosition = position;
        } else {
            mOffsetAll = position * getIntervalDistance();
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0 || position >= getItemCount() || mDecoratedChildWidth == 0) {
            return;
        }
        recyclerView.smoothScrollBy(position * getIntervalDistance() - mOffsetAll, 0);
    }

    int getIntervalDistance() {
        return Math.max(1, Math.round(mDecoratedChildWidth * mIntervalRatio));
    }

    int getOffsetAll() {
        return mOffsetAll;
    }

    private int getMaxOffset() {
        return (getItemCount() - 1) * getIntervalDistance();
    }

    /**
     * Lays out the items that can be seen at the current offset and recycles the others.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int interval = getIntervalDistance();
        int horizontalSpace = getWidth() - getPaddingLeft() - getPaddingRight();
        int verticalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
        int startX = getPaddingLeft() + (horizontalSpace - mDecoratedChildWidth) / 2;
        int top = getPaddingTop() + Math.max(0, (verticalSpace - mDecoratedChildHeight) / 2);

        for (int i = 0; i < getItemCount(); i++) {
            int left = startX + i * interval - mOffsetAll;
            if (left + mDecoratedChildWidth <= 0 || left >= getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecorated(view, left, top, left + mDecoratedChildWidth, top + mDecoratedChildHeight);
            transformItem(view, (float) (left - startX) / interval);
        }

        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    /**
     * @param distance how many item positions the view is away from the middle
     */
    private void transformItem(View view, float distance) {
        float abs = Math.min(Math.abs(distance), 2f);
        float scale = mIsFlatFlow ? 1f : 1f - 0.15f * abs;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(mItemGradualAlpha ? 1f - 0.3f * abs : 1f);
        if (mItemGradualGrey && abs > 0.01f) {
            float value = 1f - 0.25f * abs;
            ColorMatrix matrix = new ColorMatrix(new float[]{
                    value, 0, 0, 0, 0,
                    0, value, 0, 0, 0,
                    0, 0, value, 0, 0,
                    0, 0, 0, 1, 0});
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
