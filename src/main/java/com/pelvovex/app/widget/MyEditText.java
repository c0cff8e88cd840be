/*
 * A compound text field: it inflates a layout holding an EditText and a delete icon, and forwards
 * common setters to the EditText. XML attributes from the MyEditText styleable set the hint,
 * length limit, input type, focusability, enabled state and gravity. The view registers itself as
 * watcher, focus listener and click listener on its inner views. The delete icon is shown when
 * there is text, and hidden when the text is empty or focus is lost. Clicking the icon clears the
 * text. Text longer than maxLength is cut back, and a message is shown.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.util.TUtil;

public class MyEditText extends RelativeLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    private EditText mEditText;
    private ImageView iv_delete;
    private int maxLength;

    /**
     * Added after the view's own watcher from initView, so the view's trimming runs first on each
     * change.
     */
    public void addTextChangedListener(TextWatcher textChange) {
        mEditText.addTextChangedListener(textChange);
    }

    /**
     * The inflated layout must contain iv_delete and mEditText, because initView looks both up.
     */
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_edit_text, this);
        initView(attrs);
    }

    /**
     * Applies only to the inner EditText; the container's own focusability is left unchanged.
     */
    @Override
    public void setFocusable(boolean focusable) {
        mEditText.setFocusable(focusable);
    }

    public void setEditable(boolean editable) {
        mEditText.setEnabled(editable);
    }

    public void setInputType(int inputType) {
        mEditText.setInputType(inputType);
    }

    public void setHint(CharSequence charSequence) {
        mEditText.setHint(charSequence);
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(CharSequence charSequence) {
        mEditText.setText(charSequence);
    }

    private void initView(AttributeSet attrs) {
        iv_delete = findViewById(R.id.iv_delete);
        mEditText = findViewById(R.id.mEditText);
        iv_delete.setOnClickListener(this);
        mEditText.addTextChangedListener(this);
        mEditText.setOnFocusChangeListener(this);
        if (attrs == null) return;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyEditText);
        String hint = typedArray.getString(R.styleable.MyEditText_met_hint);
        mEditText.setHint(hint);
        // 0 means no length limit.
        maxLength = typedArray.getInteger(R.styleable.MyEditText_met_maxLength, 0);
        // An absent attribute gives 0, which is passed to the EditText as is.
        int inputType = typedArray.getInteger(R.styleable.MyEditText_met_inputType, 0);
        //input type
        mEditText.setInputType(inputType);
        //focusable
        boolean focusableTouch = typedArray.getBoolean(R.styleable.MyEditText_met_focusable, true);
        mEditText.setFocusable(focusableTouch);
        //is editAbled
        boolean enable = typedArray.getBoolean(R.styleable.MyEditText_met_editable, true);
        mEditText.setEnabled(enable);
        //gravity
        int gravity = typedArray.getInteger(R.styleable.MyEditText_met_gravity, 0);
        // 2 means right-aligned and vertically centred, 5 means centred, and any other value keeps
        // the layout's gravity.
        if (gravity == 2) {
            mEditText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else if (gravity == 5) {//center
            mEditText.setGravity(Gravity.CENTER);
        }

        if (maxLength != 0) {
            // setMaxEms limits the width in ems, not characters; the character limit is enforced
            // in onTextChanged.
            mEditText.setMaxEms(maxLength);
        }

        typedArray.recycle();
    }

    /**
     * Only the field changes: it applies from the next text change, and the ems width set in
     * initView stays as it was.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setTextSize(int textSize) {
        mEditText.setTextSize(textSize);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s != null && s.length() > 0) {
            iv_delete.setVisibility(VISIBLE);
            // Example: with maxLength 10 and 12 characters pasted, the first 10 are kept, the
            // cursor moves to the end, and the limit message shows. setText re-enters this method
            // with text that passes the check, so it does not loop.
            if (maxLength > 0 && maxLength < s.length()) {
                CharSequence charSequence = s.subSequence(0, maxLength);
                mEditText.setText(charSequence);
                mEditText.setSelection(mEditText.getText().length());
                TUtil.show("不得超过" + maxLength + "个字符");
            }
        } else {
            iv_delete.setVisibility(GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_delete) {
            // setText("") also reaches onTextChanged with empty text, which hides the icon as
            // well.
            mEditText.setText("");
            iv_delete.setVisibility(GONE);
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When focus arrives, the icon shows only if there is already text.
        if (hasFocus) {
            showDeleteImageView();
        } else {
            iv_delete.setVisibility(GONE);
        }
    }

    private void showDeleteImageView() {
        if (mEditText.getText() != null && mEditText.getText().length() > 0) {
            iv_delete.setVisibility(VISIBLE);
        }
    }
}
