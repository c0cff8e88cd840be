package com.pelvovex.app.util;

import android.icu.text.Transliterator;

/**
 * Chinese characters to Hanyu Pinyin (without tones) through the system ICU transliterator.
 * Characters that are not Chinese are kept as they are.
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    private static synchronized String toLatin(String text) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }

    /**
     * Full pinyin of the text with the syllables run together, e.g. "张三abc" gives "zhangsanabc".
     */
    public static String getPingYin(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isChinese(c)) {
                sb.append(toLatin(String.valueOf(c)).replace(" ", ""));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * First letter of each Chinese character's pinyin, other characters unchanged, e.g. "张三abc"
     * gives "zsabc".
     */
    public static String getFirstSpell(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isChinese(c)) {
                String pinyin = toLatin(String.valueOf(c)).trim();
                sb.append(pinyin.length() > 0 ? pinyin.charAt(0) : c);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }
}
