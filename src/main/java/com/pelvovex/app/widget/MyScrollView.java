/*
 * A ScrollView that passes each scroll-offset change on to one optional ScrollDragChangedListener,
 * after ScrollView's own handling. A new listener replaces the old one, and null stops the
 * forwarding.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.pelvovex.app.listener.ScrollDragChangedListener;

public class MyScrollView extends ScrollView {

    private ScrollDragChangedListener mScrollDragChangedListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangedListener(ScrollDragChangedListener listener) {
        mScrollDragChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener gets the new offsets first and the previous offsets last, in the same order
        // as onScrollChanged.
        if(mScrollDragChangedListener !=null){
            mScrollDragChangedListener.onScrollChanged(l,t,oldl,oldt);
        }
    }
}
