/*
 * A RelativeLayout forced to a height of width times a ratio, taken from hsh_rate in the
 * custom_hsh styleable. It defaults to 1 when the attribute is missing or when the view is built
 * in code.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvovex.app.R;

public class MyRelativeLayout extends RelativeLayout {

    private int width;//子布局的宽
    private int height;//子布局的高
    private float rate;//上层or下层布局高的倍数

    public MyRelativeLayout(Context context,  AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyRelativeLayout(Context context) {
        super(context);
        rate = 1f;
    }

    private void init(AttributeSet attrs) {
        if(attrs!=null){
            TypedArray typedArray=this.getContext().obtainStyledAttributes(attrs, R.styleable.custom_hsh);
            // hsh_rate; 1 is used when the attribute is absent.
            rate = typedArray.getFloat(R.styleable.custom_hsh_hsh_rate,1f);
            typedArray.recycle();
        }
    }

    protected void onMeasure(int paramInt1, int paramInt2)
    {
        // RelativeLayout first lays out the children with the incoming specs, and the layout's own
        // size is then replaced.
        super.onMeasure(paramInt1, paramInt2);
        width = View.MeasureSpec.getSize(paramInt1);
        // The height is derived only from the width spec's size. For example, 600 × 0.5 gives 300,
        // and fractions are truncated by the cast.
        height = ((int)(width * rate));
        setMeasuredDimension(width, height);
    }

}
