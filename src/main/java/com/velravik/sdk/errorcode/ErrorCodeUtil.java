/*
 * Looks up a string resource in the app's own package whose name is a prefix followed by the code,
 * for example "platform_error_code_42" or "device_error_code_42". getIdentifier returns 0 when no
 * such resource exists, and in that case the result is "Unknow error(42)" instead of the resource
 * text.
 */
package com.velravik.sdk.errorcode;

import android.content.Context;

public class ErrorCodeUtil {

    public static String getPlatformErrorCodeDescription(final Context context, int code) {
        String patchstring = "platform_error_code_" + code;
        String ret = "Unknow error";

        // The local is named errType, but it holds the resource id; 0 means no string resource by
        // that name.
        int errType = context.getResources().getIdentifier(patchstring, RES_TYPE, context.getPackageName());

        if (errType != 0) {
            ret = context.getResources().getString(errType);
        } else {
            ret += "(" + code + ")";
        }
        return ret;
    }

    public static String getDeviceErrorCodeDescription(final Context context, int code) {
        String patchstring = DEVICE_ERROR_CODE_HEAD + code;
        String errorCodeTmp = "Unknow error";

        int errType = context.getResources().getIdentifier(patchstring, RES_TYPE, context.getPackageName());

        if (errType != 0) {
            errorCodeTmp = context.getResources().getString(errType);
        } else {
            errorCodeTmp += "(" + code + ")";
        }
        return errorCodeTmp;
    }

    private final static String RES_TYPE = "string";

    private final static String DEVICE_ERROR_CODE_HEAD = "device_error_code_";

    private final static String PLATFORM_ERROR_CODE_HEAD = "platform_error_code_";

    private final static String UNKNOW_ERROR = "Unknow error";
}
