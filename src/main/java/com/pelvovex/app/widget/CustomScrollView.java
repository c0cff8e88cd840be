/*
 * A ScrollView subclass that adds nothing beyond the constructor used when inflating from layout
 * attributes.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
	
    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
