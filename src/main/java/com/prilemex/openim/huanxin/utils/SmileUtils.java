package com.prilemex.openim.huanxin.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Smileys in chat text: each is a key in square brackets (the public fields, named after the drawable that
 * shows it, ee_1 to ee_35); {@link #getSmiledText} shows every key as its picture.
 */
public class SmileUtils {

    public static final String ee_1 = "[e01]";
    public static final String ee_2 = "[e02]";
    public static final String ee_3 = "[e03]";
    public static final String ee_4 = "[e04]";
    public static final String ee_5 = "[e05]";
    public static final String ee_6 = "[e06]";
    public static final String ee_7 = "[e07]";
    public static final String ee_8 = "[e08]";
    public static final String ee_9 = "[e09]";
    public static final String ee_10 = "[e10]";
    public static final String ee_11 = "[e11]";
    public static final String ee_12 = "[e12]";
    public static final String ee_13 = "[e13]";
    public static final String ee_14 = "[e14]";
    public static final String ee_15 = "[e15]";
    public static final String ee_16 = "[e16]";
    public static final String ee_17 = "[e17]";
    public static final String ee_18 = "[e18]";
    public static final String ee_19 = "[e19]";
    public static final String ee_20 = "[e20]";
    public static final String ee_21 = "[e21]";
    public static final String ee_22 = "[e22]";
    public static final String ee_23 = "[e23]";
    public static final String ee_24 = "[e24]";
    public static final String ee_25 = "[e25]";
    public static final String ee_26 = "[e26]";
    public static final String ee_27 = "[e27]";
    public static final String ee_28 = "[e28]";
    public static final String ee_29 = "[e29]";
    public static final String ee_30 = "[e30]";
    public static final String ee_31 = "[e31]";
    public static final String ee_32 = "[e32]";
    public static final String ee_33 = "[e33]";
    public static final String ee_34 = "[e34]";
    public static final String ee_35 = "[e35]";

    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    /** key -> drawable name */
    private static final Map<String, String> emoticons = new LinkedHashMap<>();

    static {
        for (int i = 1; i <= 35; i++) {
            emoticons.put(String.format(Locale.ROOT, "[e%02d]", i), "ee_" + i);
        }
    }

    private static final Pattern KEY = Pattern.compile("\\[e\\d\\d\\]");

    /**
     * Puts the picture of each smiley key in the text over the key. Keys whose drawable is missing stay text.
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        Matcher matcher = KEY.matcher(spannable);
        while (matcher.find()) {
            String name = emoticons.get(matcher.group());
            if (name == null) {
                continue;
            }
            boolean set = true;
            for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                    spannable.removeSpan(span);
                } else {
                    set = false;
                    break;
                }
            }
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (set && resId != 0) {
                hasChanges = true;
                spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return hasChanges;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = spannableFactory.newSpannable(text == null ? "" : text);
        addSmiles(context, spannable);
        return spannable;
    }

    public static boolean containsKey(String key) {
        return emoticons.containsKey(key);
    }
}
