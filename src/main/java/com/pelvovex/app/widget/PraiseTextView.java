/*
 * Builds the whole line in setData as one spannable string: an ImageSpan over a leading space
 * draws the icon, then each name gets its own ClickableSpan that remembers its index in the list.
 * A tap on a name runs that span's onClick, which raises isNameClicked before the view's own click
 * listener sees the tap. Only the icon bounds are read while setData runs, so setIconSize has to
 * be called before it. The listener is read at click time and can be set at any point.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.space.Praise;

import java.util.List;

/**
 * The "liked by" line of a post: a heart icon followed by the names of the users who liked it.
 * Tapping a name reports that user's position in the list; tapping elsewhere reports
 * onOtherClick.
 */
public class PraiseTextView extends TextView {

    public interface onPraiseClickListener {
        void onClick(int position, Praise mPraiseInfo);

        void onOtherClick();
    }

    private Rect iconSize;
    private onPraiseClickListener listener;
    /**
     * Set by a name's span so that the click of the whole view that follows it is ignored.
     */
    private boolean isNameClicked;

    public PraiseTextView(Context context) {
        this(context, null);
    }

    public PraiseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinkMovementMethod is what passes taps inside a ClickableSpan range to that span's
        // onClick; without it the names could not be tapped.
        setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 keeps a tapped name from being painted with a selection
        // background.
        setHighlightColor(0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared here, so the next tap outside a name is reported again.
                if (isNameClicked) {
                    isNameClicked = false;
                    return;
                }
                if (listener != null) {
                    listener.onOtherClick();
                }
            }
        });
    }

    /**
     * Bounds of the heart icon drawn before the names.
     */
    public void setIconSize(Rect iconSize) {
        this.iconSize = iconSize;
    }

    public void setonPraiseListener(onPraiseClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the icon and the names, separated by "，".
     */
    public void setData(final List<Praise> list) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Drawable icon = getResources().getDrawable(R.mipmap.ic_commets_like_gray_solid);
        if (iconSize != null) {
            icon.setBounds(iconSize);
        } else {
            // Without setIconSize the icon is a square as large as the text size in px, for
            // example 0,0,42,42 for 42 px text.
            icon.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        }
        builder.append(" ");
        // The image replaces the first space (range 0 to 1), and the second space appended below
        // is the gap before the first name.
        builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");

        final int nameColor = getResources().getColor(R.color.main_color);
        for (int i = 0; i < list.size(); i++) {
            // Each anonymous span needs its own final copy of the index; the list item is looked
            // up from the passed list only when the tap happens.
            final int position = i;
            // A null name appends nothing, so that user gets an empty span range but still gets a
            // separator if it is not last.
            String name = list.get(i).getUserName() == null ? "" : list.get(i).getUserName();
            int start = builder.length();
            builder.append(name);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    isNameClicked = true;
                    if (listener != null) {
                        listener.onClick(position, list.get(position));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding updateDrawState replaces the default link colour and underline of
                    // ClickableSpan.
                    ds.setColor(nameColor);
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // No separator follows the last name, so three names give "A，B，C"; an empty list
            // leaves only the icon and a space.
            if (i < list.size() - 1) {
                builder.append("，");
            }
        }
        setText(builder);
    }
}
