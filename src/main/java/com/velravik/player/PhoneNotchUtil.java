/*
 * Detects a screen cutout through vendor hooks and returns "no cutout" values when a hook is
 * absent. Two checks and getNotchSize load a class by name through the context's class loader and
 * invoke a static method reflectively. The remaining check asks the package manager for a system
 * feature.
 */
package com.velravik.player;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 刘海屏适配工具类
 */
public class PhoneNotchUtil {

    /**
     * Passed as the int argument to isFeatureSupport to ask about the cutout feature.
     */
    public static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;//是否有刘海

    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;//是否有圆角

    /**
     * 判断vivo是否有刘海屏
     *
     * @param context
     * @return true:刘海屏
     */
    public static boolean hasNotchInScreenAtVoio(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            @SuppressWarnings("unchecked")
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // The class object is passed as receiver, which a static method ignores; the result is
            // unboxed from Boolean.
            ret = (boolean) method.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            // Returning from finally discards any throwable, Errors included, so the method always
            // returns, giving false unless the invoke succeeded.
            return ret;
        }
    }

    /**
     * 判断oppo是否有刘海
     * @param context
     * @return
     */
    public static boolean hasNotchInOppo(Context context) {
        // No reflection is used here; a device without the feature reports false.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 判断华为是否有刘海
     * @param context
     * @return
     */
    public static boolean hasNotchInScreenInEmui(Context context) {

        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The same pattern applies: any failure leaves ret false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 华为刘海屏的宽高
     * @param context
     * @return
     */
    public static int[] getNotchSize(Context context) {
        // Defaults to width and height 0, so callers get {0, 0} when the hook is missing.
        int[] ret = new int[2];
        ret[0] = 0;
        ret[1] = 0;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The hook's array replaces the default as returned, so its length and contents are
            // whatever the hook provides.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } finally {
            return ret;
        }
    }
}
