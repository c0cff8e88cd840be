/*
 * Divides the view's height into equal bands, one per entry of LETTERS, and draws each letter
 * centred in its band, highlighting the band stored in choose. onTouchEvent turns the touch Y into
 * a band index. When that index is a new band, it updates choose, tells the listener, fills and
 * shows the dialog view, and redraws. On up or cancel it clears choose, hides the dialog and drops
 * the grey background. The listener therefore fires once per band change, not once per move event.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z index on the side of a contact list. Touching or sliding over it reports the letter under
 * the finger and shows it large in the TextView given by setTextView until the finger lifts.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private TextView mTextDialog;
    /**
     * -1 means no letter is selected, so onDraw highlights none.
     */
    private int choose = -1;
    private Paint paint;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /**
     * The view that shows the touched letter while the finger is down.
     */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // A float band height avoids rounding drift, for example 540 px over 27 entries gives
        // bands of 20 px.
        float singleHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.BLACK : 0xFF666666);
            paint.setFakeBoldText(i == choose);
            float centerY = singleHeight * i + singleHeight / 2;
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyph's middle lands on centerY.
            canvas.drawText(LETTERS[i], width / 2f, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, y = 250 on a 540 px view gives 250 / 540 * 27 = 12.5, which truncates to
        // 12, "M". A Y past the bottom gives 27 or more, which the range check below rejects.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                setBackgroundColor(0x22000000);
                // Comparing with choose skips repeated reports while the finger stays inside the
                // same band.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view after the down.
        return true;
    }
}
