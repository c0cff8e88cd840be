/*
 * Caps a ListView's height at hsh_maxHeight, 500 px by default, by turning the parent's height
 * spec into an AT_MOST spec of the cap whenever the parent offers at least that much.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.pelvovex.app.R;

public class MaxHeightListView extends ListView {

    /**
     * Cap in px; -1 or below turns capping off.
     */
    private float mMaxHeight = 500;

    public MaxHeightListView(Context context)  {
        // Both shorter constructors chain to the three-argument one, so the attributes are read in
        // every case.
        this(context, null);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.custom_hsh, 0, defStyle);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // hsh_maxHeight sets the cap, returned by getDimension in px.
                case R.styleable.custom_hsh_hsh_maxHeight:
                    mMaxHeight = a.getDimension(attr,-1);
                    break;
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > -1) {
            int height=MeasureSpec.getSize(heightMeasureSpec);
            // With cap 500, a parent offering 800 is measured against AT_MOST 500, while one
            // offering 300 keeps its own spec; the list may stay below the cap but never exceeds
            // it.
            if (mMaxHeight <= height ) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Float.valueOf(mMaxHeight).intValue(),
                        MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
