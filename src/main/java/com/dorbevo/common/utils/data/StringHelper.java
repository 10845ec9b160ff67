/*
 * Counts how many bytes a string takes in a given charset, falling back to UTF-8 when the charset
 * is null or empty.
 */
package com.dorbevo.common.utils.data;

import android.text.TextUtils;

public class StringHelper {
    public static final String CharSet_UTF_8 = "UTF-8";

    public static long getStringByteSize(String inputValue, String charset) {
        int length = 0;
        try {
            if (TextUtils.isEmpty(charset)) {
                charset = CharSet_UTF_8;
            }
            if (inputValue != null) {
                // For example "é" in UTF-8 gives 2; a null input or an unknown charset leaves the
                // count at 0.
                length = inputValue.getBytes(charset).length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }
}
