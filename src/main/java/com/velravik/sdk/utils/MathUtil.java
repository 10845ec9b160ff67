/*
 * Tests whether a value is in an array, using linear scans for unsorted input and a binary search
 * when the caller says the array is sorted, plus a half-open range check.
 */
package com.velravik.sdk.utils;

/**
 * 数学相关工具类;
 */
public class MathUtil {
    public static boolean in(double i, double[] a) {
        for (int k = 0; k < a.length; k++) {
            if (i == a[k])
                return true;
        }
        return false;
    }

    public static boolean in(int i, int[] a) {
        for (int k = 0; k < a.length; k++) {
            if (i == a[k])
                return true;
        }
        return false;
    }

    /**
     * Matches when compareTo returns 0, not by equals, so values that order as equal count as
     * present.
     */
    public static boolean in(Comparable c, Comparable[] a) {
        for (int k = 0; k < a.length; k++) {
            if (c.compareTo(a[k]) == 0)
                return true;
        }
        return false;
    }

    /**
     * With isSorted true the array must be ascending; on unsorted data the binary search can miss
     * a value that is present.
     */
    public static boolean in(double i, double[] a, boolean isSorted) {
        if (isSorted)
            return !(-1 == bSearch(i, a));
        return in(i, a);
    }

    public static boolean in(int i, int[] a, boolean isSorted) {
        if (isSorted)
            return !(-1 == bSearch(i, a));
        return in(i, a);
    }

    /**
     * mid rounds up. For {1,3,5,7} and 4, mid 2 sees 5 so end becomes 1; mid 1 sees 3 so begin
     * becomes 2; begin passes end and -1 is returned.
     */
    private static int bSearch(double i, double[] a) {
        int begin = 0;
        int end = a.length - 1;
        int mid;
        while (begin <= end) {
            mid = (begin + end + 1) / 2;
            // NaN never matches, here or in the linear scan, since == is false for NaN.
            if (a[mid] == i) {
                return mid;
            } else if (a[mid] < i) {
                begin = mid + 1;
            } else {
                end = mid - 1;
            }
        }
        return -1;
    }

    private static int bSearch(int i, int[] a) {
        int begin = 0;
        int end = a.length - 1;
        int mid;
        while (begin <= end) {
            mid = (begin + end + 1) / 2;
            if (a[mid] == i) {
                return mid;
            } else if (a[mid] < i) {
                begin = mid + 1;
            } else if (a[mid] > i) {
                end = mid - 1;
            }
        }
        return -1;
    }

    /**
     * Half-open range: min is inside and max is not, so inRange(0,0,5) is true and inRange(5,0,5)
     * is false.
     */
    public static boolean inRange(double i, double min, double max) {
        return i>=min && i<max;
    }
}
