/*
 * Builds SDK null-pointer exceptions whose message names a class and a caller; RxHelper emits them
 * as Observable errors.
 */
package com.velravik.sdk.device.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * @Description: 处理异常的类
 */
public class ExceptionUtil {

    /**
     * A null how is printed as the text null in the message.
     */
    public static DeviceSdkNullPointerException getNullException(@NonNull Class clazz, @Nullable String how) {
        return new DeviceSdkNullPointerException("null pointer in " + clazz.getName() + " in " + "calling method " + how);
    }
}
