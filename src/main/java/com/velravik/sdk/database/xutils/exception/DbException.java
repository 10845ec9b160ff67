/*
 * Checked wrapper that DbUtils throws around SQLite and reflection failures.
 */
package com.velravik.sdk.database.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
