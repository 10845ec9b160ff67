/*
 * A small in-memory cache that the parser returns from only on an exact match. A hit needs the
 * stored entry to equal the request in number, category and language, and to carry a non-empty
 * string. Any other case returns null. The cache is created on the first update call, so before
 * that call every lookup misses.
 */
package com.velravik.sdk.errorcode.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.velravik.sdk.errorcode.db.ErrorCode;
import com.velravik.sdk.errorcode.parser.ErrorCodeParser;

public class CacheParser extends ErrorCodeParser {

    LruCache<Integer, ErrorCode> mCache;

    public CacheParser(Context context) {
        super(context);
    }

    @Override
    public String getString(ErrorCode code) {
        //get result from cache
        if (mCache != null) {
            // Keyed by number alone, so the equals check is needed to reject an entry stored for
            // another category or language under the same number.
            ErrorCode errorCode = mCache.get(code.getCodeNum());
            if (errorCode != null && errorCode.equals(code)) {
                String codeString = errorCode.getCodeString();
                if (!TextUtils.isEmpty(codeString)) {
                    Log.d("ErrorCode", "get result from cache ：" + code.getCodeNum() + " = " + codeString);
                    return codeString;
                }
            }
        }
        return null;
    }

    public void update(ErrorCode code) {
        synchronized (this) {
            if (mCache == null) {
                // Holds 20 entries; the least recently used entry is evicted when a 21st is added.
                mCache = new LruCache<>(20);
            }

            // Replaces any entry with the same number, even one of another category or language.
            mCache.put(code.getCodeNum(), code);
        }
    }
}
