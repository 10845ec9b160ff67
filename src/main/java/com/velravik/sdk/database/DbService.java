package com.velravik.sdk.database;

import android.content.Context;

import com.velravik.sdk.database.xutils.util.DbUtils;

/**
 * Base of the SDK's DAOs; getDb() is the SDK database, opened again after close().
 */
public class DbService {

    private final Context context;

    public DbService(Context context) {
        this.context = context;
    }

    protected DbUtils getDb() {
        return DbUtils.create(context);
    }

    /**
     * This closes the one shared database for every DbService, and the next getDb() reopens it.
     */
    public void close() {
        getDb().close();
    }
}
