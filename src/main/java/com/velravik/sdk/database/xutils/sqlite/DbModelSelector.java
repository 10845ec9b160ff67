/*
 * Lets DbUtils.findDbModelAll read chosen columns as DbModel rows rather than whole entities;
 * where and and are overridden only so chained calls keep the DbModelSelector type.
 */
package com.velravik.sdk.database.xutils.sqlite;

/**
 * Selects some columns of an entity's table into DbModel rows.
 */
public class DbModelSelector extends Selector {

    private String[] columns;

    private DbModelSelector(Class<?> entityType) {
        super(entityType);
    }

    public static DbModelSelector from(Class<?> entityType) {
        return new DbModelSelector(entityType);
    }

    /**
     * Column names are quoted but not checked against the entity's fields.
     */
    public DbModelSelector select(String... columns) {
        this.columns = columns;
        return this;
    }

    @Override
    public DbModelSelector where(String column, String op, Object value) {
        super.where(column, op, value);
        return this;
    }

    @Override
    public DbModelSelector and(String column, String op, Object value) {
        super.and(column, op, value);
        return this;
    }

    @Override
    public String toSql(String table) {
        if (columns == null || columns.length == 0) {
            return super.toSql(table);
        }
        StringBuilder cols = new StringBuilder();
        for (String column : columns) {
            if (cols.length() > 0) cols.append(',');
            cols.append('"').append(column).append('"');
        }
        // For select("a", "b") this builds "a","b", giving SELECT "a","b" FROM "T" plus Selector's
        // WHERE, ORDER BY and LIMIT.
        return toSql(cols.toString(), table);
    }
}
