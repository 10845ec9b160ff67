/*
 * Shared access to the error-code table through DbService. init must store a context before the
 * first getInstance call, and that first call also creates the table if it is missing. Each stored
 * row maps the number, the category's int value and the language to one text. Every method that
 * touches the table is synchronized on the instance, and a DbException is printed and swallowed,
 * so callers never see it.
 */
package com.velravik.sdk.errorcode.db;

import android.content.Context;

import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.util.List;

public class ErrorCodePortDb extends DbService {

    private static ErrorCodePortDb mErrorCodePortDb;
    private static Context sContext;

    private ErrorCodePortDb(Context context) {
        super(context);
    }

    /**
     * Only stores the context; calling it after the instance exists has no effect on that
     * instance.
     */
    static public void init(Context context) {
        sContext = context;
    }

    /**
     * Throws IllegalStateException until init has stored a context, and builds the instance and
     * table once.
     */
    public static final ErrorCodePortDb getInstance() {
        if (mErrorCodePortDb == null) {
            if (sContext == null) {
                throw new IllegalStateException("ErrorCodePortDb should call method init() first");
            } else {
                synchronized (ErrorCodePortDb.class) {
                    if (mErrorCodePortDb == null) {
                        mErrorCodePortDb = new ErrorCodePortDb(sContext);
                        mErrorCodePortDb.createDB();
                    }
                }
            }
        }
        return mErrorCodePortDb;
    }

    /**
     * Saves each code separately, so one failed save is logged and the loop goes on with the next
     * code.
     */
    public synchronized void addItems(List<ErrorCode> codes) {
        for (ErrorCode code : codes) {
            ErrorCodeBean localErrorCodeBean = new ErrorCodeBean();
            localErrorCodeBean.setCodeNum(code.getCodeNum());
            localErrorCodeBean.setCodeString(code.getCodeString());
            // The category is stored as its int value, for example 2 for PLATFORM, and queries
            // match on that value.
            localErrorCodeBean.setCodeType(code.getCodeType().getInt());
            localErrorCodeBean.setLanguageType(code.getLanguageType());
            try {
                getDb().save(localErrorCodeBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void addItem(ErrorCode code) {
        ErrorCodeBean localErrorCodeBean = new ErrorCodeBean();
        localErrorCodeBean.setCodeNum(code.getCodeNum());
        localErrorCodeBean.setCodeString(code.getCodeString());
        localErrorCodeBean.setCodeType(code.getCodeType().getInt());
        localErrorCodeBean.setLanguageType(code.getLanguageType());

        try {
            getDb().save(localErrorCodeBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on all three key columns; it returns the text only when exactly one row matches.
     */
    public synchronized String queryErrorCode(ErrorCode code) {
        List<ErrorCodeBean> resultList = null;
        try {
            resultList = getDb().findAll(Selector.from(ErrorCodeBean.class).where("codeNum", "=", code.getCodeNum())
                    .and("codeType", "=", code.getCodeType().getInt()).and("languageType", "=", code.getLanguageType()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A DbException leaves resultList null, which also gives null.
        if (resultList != null && resultList.size() != 0) {
            // More than one row is handled by clearing the whole category and language: two rows
            // for code 7, PLATFORM, "en" remove every PLATFORM "en" row, and null is returned.
            if (resultList.size() > 1) {
                deleteType(code);
                return null;
            } else {
                return resultList.get(0).getCodeString();
            }
        }
        return null;
    }

    /**
     * Removes only rows that match the number, the category and the language together.
     */
    public synchronized void deleteItem(ErrorCode code) {
        try {
            getDb().delete(
                    ErrorCodeBean.class,
                    WhereBuilder.b().expr("codeNum", "=", code.getCodeNum())
                            .and("codeType", "=", code.getCodeType().getInt())
                            .and("languageType", "=", code.getLanguageType()));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    // Deletes every stored code of this type and language
    public synchronized void deleteType(ErrorCode code) {
        try {
            getDb().delete(
                    ErrorCodeBean.class,
                    WhereBuilder.b().expr("codeType", "=", code.getCodeType().getInt())
                            .and("languageType", "=", code.getLanguageType()));

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from getInstance, right after the instance is built, so the table exists before
     * any read or write.
     */
    private void createDB() {
        try {
            getDb().createTableIfNotExist(ErrorCodeBean.class);
        } catch (DbException localDbException) {
            localDbException.printStackTrace();
        }
    }
}
