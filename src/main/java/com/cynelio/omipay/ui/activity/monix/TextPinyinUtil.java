package com.cynelio.omipay.ui.activity.monix;

import android.icu.text.Transliterator;

/**
 * Writes Chinese text in pinyin without tone marks ("张三" → "zhang san"); other text is kept
 * (accents dropped).
 */
public class TextPinyinUtil {

    private static TextPinyinUtil instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    private TextPinyinUtil() {
    }

    public static synchronized TextPinyinUtil getInstance() {
        if (instance == null) {
            instance = new TextPinyinUtil();
        }
        return instance;
    }

    public String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        return transliterator.transliterate(text).trim();
    }
}
