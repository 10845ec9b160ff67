package com.velravik.push.utils;

public class Utils {
    /**
     * Null-safe: two nulls are equal, a null and a string are not.
     */
    public static boolean isEquals(String a, String b) {
        // a.equals(b) is false for a null b, so no second null check is needed.
        return a == null ? b == null : a.equals(b);
    }
}
