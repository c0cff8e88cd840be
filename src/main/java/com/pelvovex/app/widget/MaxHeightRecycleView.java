/*
 * Caps a RecyclerView's height: when the parent offers at least mMaxHeight px, the height spec
 * becomes AT_MOST that cap before RecyclerView measures.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.pelvovex.app.R;

public class MaxHeightRecycleView extends RecyclerView {
    /**
     * Default cap of 500 px; -1 or less disables capping.
     */
    private float mMaxHeight = 500;

    public MaxHeightRecycleView(Context context) {
        // This constructor reads no attributes, so the cap stays at 500 px.
        super(context);
    }

    public MaxHeightRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.custom_hsh, 0, defStyle);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // hsh_maxHeight sets the cap in px.
                case R.styleable.custom_hsh_hsh_maxHeight:
                    mMaxHeight = a.getDimension(attr, -1);
                    break;
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > -1) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // With cap 600, a parent height of 1000 yields AT_MOST 600, while 400 leaves the spec
            // alone; intValue truncates the cap to whole pixels.
            if (mMaxHeight <= height) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Float.valueOf(mMaxHeight).intValue(), MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
