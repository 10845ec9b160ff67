/*
 * Sorts account text with two anchored regular expressions; null or empty text matches neither.
 */
package com.dorbevo.common.utils.tool;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Tells a phone-number account (digits only) from an e-mail account.
 */
public class PatternMatchUtil {
    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isNumber(String text) {
        return !TextUtils.isEmpty(text) && NUMBER.matcher(text).matches();
    }

    public static boolean isEmailAddress(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }
}
