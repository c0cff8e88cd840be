package com.pelvovex.app.widget.cardStackRecyclerView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView for a CoverFlowLayoutManger: draws the item nearest the middle on top of its
 * neighbours and, when scrolling stops, settles with an item exactly in the middle.
 */
public class RecyclerCoverFlow extends RecyclerView {

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getLayoutManager() instanceof CoverFlowLayoutManger) {
            CoverFlowLayoutManger manager = (CoverFlowLayoutManger) getLayoutManager();
            int interval = manager.getIntervalDistance();
            int offset = manager.getOffsetAll();
            int target = Math.round((float) offset / interval) * interval;
            if (target != offset) {
                smoothScrollBy(target - offset, 0);
            }
        }
    }

    /**
     * Children further from the middle are drawn first, so the middle one ends up on top.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        float center = getWidth() / 2f;
        int[] order = new int[childCount];
        float[] distance = new float[childCount];
        for (int k = 0; k < childCount; k++) {
            View child = getChildAt(k);
            order[k] = k;
            distance[k] = Math.abs((child.getLeft() + child.getRight()) / 2f - center);
        }
        // Sort by distance, largest first (insertion sort: there are only a few children).
        for (int a = 1; a < childCount; a++) {
            int index = order[a];
            int b = a - 1;
            while (b >= 0 && distance[order[b]] < distance[index]) {
                order[b + 1] = order[b];
                b--;
            }
            order[b + 1] = index;
        }
        return order[i];
    }
}
