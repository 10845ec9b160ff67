/*
 * Keeps one shared instance that turns an integer error number into display text for one of four
 * categories: SDK, device, platform or other. Each public lookup builds an ErrorCode from the
 * number, the current language and its category, then passes it to that category's parser. Each
 * parser is created on its first use from the context this instance holds. The language comes from
 * the device locale unless following the system language is switched off, in which case the
 * default language is used. A null or empty parser result is replaced by a numbered fallback text.
 * Calling init replaces the shared instance outright, while getInstance only creates one if none
 * exists yet.
 */
package com.velravik.sdk.errorcode;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.sdk.errorcode.db.ErrorCode;
import com.velravik.sdk.errorcode.parser.CodeParserCDF;
import com.velravik.sdk.errorcode.parser.ErrorCodeParser;
import com.velravik.sdk.utils.ContextUtil;

public class ErrorCodeManager {

    /**
     * Overwritten with the locale language on every lookup made while the system language is
     * followed.
     */
    private String mCurrentLanguageType;

    // 是否使用系统语言，默认使用系统语言
    public boolean isFollowSystemLanguage = true;

    /**
     * Used instead of the locale only when isFollowSystemLanguage is false, for example "en"
     * unless setDefaultLanguageType changed it.
     */
    public String mDefaultLanguageType = "en";

    /**
     * Each of these four parsers stays null until the matching get...ErrorCodeString call first
     * runs, and is then reused for the life of this instance.
     */
    private ErrorCodeParser mSDKParser;

    private ErrorCodeParser mPlatformParser;

    private ErrorCodeParser mDeviceParser;

    private ErrorCodeParser mOtherParser;

    private Context context;

    private ErrorCodeManager(Context context) {
        this.context = context;
    }

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile ErrorCodeManager manager;

    /**
     * Returns whatever instance exists, including one set by init; otherwise it builds one from
     * the context ContextUtil provides and throws IllegalStateException if that context is null.
     */
    public static ErrorCodeManager getInstance() {
        if (manager == null) {
            synchronized (ErrorCodeManager.class) {
                if (manager == null) {
                    Context context = ContextUtil.get().getContext();
                    if (context == null) {
                        throw new IllegalStateException("context is null");
                    }
                    manager = new ErrorCodeManager(context);
                }
            }
        }

        return manager;
    }

    private static Context mContext;

    static public void init(Context context) {
        if (context == null) {
            throw new IllegalStateException("context is null");
        } else {
            mContext = context;
            // Replaces any existing instance, so parsers already created on the old one are not
            // carried over.
            manager = new ErrorCodeManager(context);
        }
    }

    public String getSDKErrorCodeString(int errType) {
        // Like the other three, this method builds its parser from the context held by this
        // instance.
        Context context = this.context;
        if (mSDKParser == null) {
            synchronized (this) {
                // Checked again under the lock so that two threads racing past the outer check
                // create only one parser.
                if (mSDKParser == null) {

                    mSDKParser = new CodeParserCDF(context);

                }
            }
        }
        ErrorCode code = getErrorCode(errType);
        // The category is set here, after getErrorCode, because getErrorCode fills in only the
        // language and the number.
        code.setCodeType(ErrorCode.CodeType.SDK);
        return returnResult(errType, mSDKParser.getString(code));
    }

    public String getDeviceErrorCodeString(int errType) {

        if (mDeviceParser == null) {
            synchronized (this) {
                if (mDeviceParser == null) {
                    mDeviceParser = new CodeParserCDF(context);
                }
            }
        }
        ErrorCode code = getErrorCode(errType);
        code.setCodeType(ErrorCode.CodeType.DEVICE);
        return returnResult(errType, mDeviceParser.getString(code));
    }

    public String getPlatformErrorCodeString(int errType) {
        if (mPlatformParser == null) {
            synchronized (this) {
                if (mPlatformParser == null) {
                    mPlatformParser = new CodeParserCDF(context);
                }
            }
        }
        ErrorCode code = getErrorCode(errType);
        code.setCodeType(ErrorCode.CodeType.PLATFORM);
        return returnResult(errType, mPlatformParser.getString(code));
    }

    public String getOtherErrorCodeString(int errType) {
        if (mOtherParser == null) {
            synchronized (this) {
                if (mOtherParser == null) {
                    mOtherParser = new CodeParserCDF(context);
                }
            }
        }
        ErrorCode code = getErrorCode(errType);
        code.setCodeType(ErrorCode.CodeType.OTHER);
        return returnResult(errType, mOtherParser.getString(code));
    }

    /**
     * Reads the locale each time, so a language change on the device applies to the next lookup; a
     * French locale, for example, yields "fr".
     */
    private ErrorCode getErrorCode(int errType) {
        ErrorCode code = new ErrorCode();
        if (isFollowSystemLanguage) {
            mCurrentLanguageType = context.getResources().getConfiguration().locale.getLanguage();
            code.setLanguageType(mCurrentLanguageType);
        } else {
            code.setLanguageType(mDefaultLanguageType);
        }
        code.setCodeNum(errType);
        return code;
    }

    /**
     * Turns a null or empty result into the fallback, so errType 1005 with no text gives
     * "PlatformError: 1005"; this prefix is used for all four categories.
     */
    private String returnResult(int errType, String ret) {
        if (TextUtils.isEmpty(ret)) {
            return "PlatformError: " + errType;
        } else {
            return ret;
        }
    }

    public String getDefaultLanguageType() {
        return mDefaultLanguageType;
    }

    public void setDefaultLanguageType(String defaultLanguageType) {
        this.mDefaultLanguageType = defaultLanguageType;
    }

    public boolean isFollowSystemLanguage() {
        return isFollowSystemLanguage;
    }

    public void setIsFollowSystemLanguage(boolean isFollowSystemLanguage) {
        this.isFollowSystemLanguage = isFollowSystemLanguage;
    }
}
