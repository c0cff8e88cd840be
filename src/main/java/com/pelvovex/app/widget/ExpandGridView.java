/*
 * A GridView whose measurement passes a very large AT_MOST height, so it lays out every row at
 * full height.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView {
    public ExpandGridView(Context context) {
        super(context);
    }

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take its full height so that all rows are shown
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged; Integer.MAX_VALUE >> 2 keeps the size within
        // the bits MeasureSpec leaves beside its mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
