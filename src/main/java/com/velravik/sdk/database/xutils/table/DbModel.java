package com.velravik.sdk.database.xutils.table;

import java.util.HashMap;

/**
 * One result row as column name to value.
 */
public class DbModel {

    private final HashMap<String, String> values = new HashMap<String, String>();

    public void add(String column, String value) {
        values.put(column, value);
    }

    public int getInt(String column) {
        // Throws NumberFormatException when the column is absent or NULL, because parseInt(null)
        // fails that way.
        return Integer.parseInt(values.get(column));
    }
}
