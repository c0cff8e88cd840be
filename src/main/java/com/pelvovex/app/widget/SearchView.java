/*
 * A RelativeLayout that combines a MyEditText and a search icon, inflated from view_search and
 * configured from MyEditText attributes. Text access and text watchers go straight to the edit
 * field. Clicks are taken only on the icon, through setClickListener.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvovex.app.R;

public class SearchView extends RelativeLayout{
    private MyEditText mMyEditText;
    private ImageView iv_search;
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_search, this);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        mMyEditText =  (MyEditText)findViewById(R.id.mMyEditText);
        iv_search = (ImageView)findViewById(R.id.iv_search);
        if(attrs!=null) {
            // Reuses the MyEditText styleable, so it takes the same attributes (it reads all but
            // met_gravity and met_maxLength).
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.MyEditText);
            String hint = typedArray.getString(R.styleable.MyEditText_met_hint);
            mMyEditText.setHint(hint);
            // When met_inputType is missing, 0 is still passed to setInputType, so the input type
            // is always overwritten.
            int inputType = typedArray.getInteger(R.styleable.MyEditText_met_inputType,0);
            mMyEditText.setInputType(inputType);
            // Focusable and editable both default to true when their attributes are missing.
            boolean isFocus = typedArray.getBoolean(R.styleable.MyEditText_met_focusable,true);
            mMyEditText.setFocusable(isFocus);
            boolean isEdit=typedArray.getBoolean(R.styleable.MyEditText_met_editable,true);
            mMyEditText.setEditable(isEdit);
            typedArray.recycle();
        }
    }

    public void setSearchViewEnable() {
        // Swaps the icon's background to the main search image. No method here switches it back.
        iv_search.setBackgroundResource(R.mipmap.ic_search_main);
    }
    /**
     * Returns the field's live Editable, so changing it edits the field directly.
     */
    public Editable getText(){
        return mMyEditText.getText();
    }

    public void setText(CharSequence text) {
        mMyEditText.setText(text);
    }

    public void setClickListener(OnClickListener clickListener) {
        iv_search.setOnClickListener(clickListener);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        mMyEditText.addTextChangedListener(textWatcher);
    }
}
