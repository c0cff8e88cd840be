/*
 * Colours a string from its fourth character to the end with the given colour. The string needs at
 * least three characters, because a shorter one puts the span's start after its end.
 */
package com.pelvovex.app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableTextUtil {
    public static SpannableString getSpannableString(String str,int color) {
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(color), 3,
                ss.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
