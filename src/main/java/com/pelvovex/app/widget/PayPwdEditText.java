/*
 * Six-box numeric password field built on EditText. The input type, the length filter and the
 * fixed caret keep the text at up to six digits, edited only at the end. onDraw replaces the
 * default drawing entirely: it draws the outer frame, five dividers and one dot per character. The
 * layout size is decided by onMeasure.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.pelvovex.app.util.CommonUtil;

/**
 * Six-digit payment password field: six boxes side by side, one dot per digit typed. The digits
 * themselves are never drawn; getText() gives them.
 */
public class PayPwdEditText extends EditText {

    private static final int PWD_LENGTH = 6;

    private Paint borderPaint;
    private Paint dotPaint;
    private RectF rect = new RectF();

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter keeps the text to at most six characters; typed, pasted or set text is cut
        // to fit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is at least 1 px, even if the dp conversion returns 0.
        borderPaint.setStrokeWidth(Math.max(1, CommonUtil.dip2px(context, 1)));
        borderPaint.setColor(0xFFCCCCCC);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
    }

    /**
     * Without a fixed height the boxes are square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken as given in every mode. With wrap_content height, a width of 600
        // gives a height of 100, so each box is 100 by 100.
        int height = resolveSize(width / PWD_LENGTH, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are only ever added or removed at the end.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the digits are never rendered. Every shape is inset by
        // half the stroke so the border stays inside the bounds: with a 2 px stroke, half is 1 and
        // the drawable width is getWidth() - 2.
        float half = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - 2 * half;
        float height = getHeight() - 2 * half;
        float boxWidth = width / PWD_LENGTH;

        rect.set(half, half, half + width, half + height);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < PWD_LENGTH; i++) {
            // Divider i sits i box-widths from the inner left edge; with a drawable width of 598,
            // the first divider is at 1 + 99.67.
            float x = half + boxWidth * i;
            canvas.drawLine(x, half, x, half + height, borderPaint);
        }

        int length = getText() == null ? 0 : getText().length();
        // One eighth of the box's shorter side: boxes of 100 by 100 give dots of radius 12.5.
        float radius = Math.min(boxWidth, height) / 8;
        // The PWD_LENGTH bound keeps the dots inside the six boxes, even if the text were somehow
        // longer.
        for (int i = 0; i < length && i < PWD_LENGTH; i++) {
            canvas.drawCircle(half + boxWidth * i + boxWidth / 2, half + height / 2, radius, dotPaint);
        }
    }
}
