package com.velravik.firmupgrade.db;

import android.content.Context;

/**
 * A table of the "firm_wave" database: the SQL that creates it and how one row is saved.
 */
public interface BaseTable {
    String getSQLCreateTable();

    /**
     * Writes this object as one row; each table decides what the returned long means.
     */
    long save(Context context);
}
