/*
 * Answers a lookup from the local error-code table through ErrorCodePortDb. It returns null when
 * the row is missing or its text is empty.
 */
package com.velravik.sdk.errorcode.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.errorcode.parser.ErrorCodeParser;

public class DBParser extends ErrorCodeParser {
    public DBParser(Context context) {
        super(context);
    }

    @Override
    public String getString(ErrorCode code) {
        String codeString;
        // Must run before getInstance, which throws while no context has been stored; it sets only
        // the context and does not rebuild an existing instance.
        ErrorCodePortDb.init(mContext);
        codeString = ErrorCodePortDb.getInstance().queryErrorCode(code);

        if (!TextUtils.isEmpty(codeString)) {
            Log.d("ErrorCode", "get result from DB ：" + code.getCodeNum() + " = " + codeString);
            return codeString;
        }
        return null;
    }
}
