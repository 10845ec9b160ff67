/*
 * Holds the parts of one query for DbUtils: where and and feed a WhereBuilder, orderBy and limit
 * keep the tail, and toSql joins them around the table name DbUtils supplies, with getArgs giving
 * the matching ? values.
 */
package com.velravik.sdk.database.xutils.sqlite;

/**
 * SELECT * of one entity class, with where / order by / limit.
 */
public class Selector {

    protected final Class<?> entityType;
    protected WhereBuilder whereBuilder;
    private String orderBy;
    /**
     * Negative means no LIMIT clause; findFirst sets it to 1.
     */
    private int limit = -1;

    protected Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Starts a new WhereBuilder, dropping any earlier condition.
     */
    public Selector where(String column, String op, Object value) {
        whereBuilder = WhereBuilder.b(column, op, value);
        return this;
    }

    /**
     * Must follow where, which creates the builder this appends an AND condition to.
     */
    public Selector and(String column, String op, Object value) {
        whereBuilder.and(column, op, value);
        return this;
    }

    /**
     * Keeps one ordering only; a later call replaces it.
     */
    public Selector orderBy(String column, boolean desc) {
        orderBy = '"' + column + '"' + (desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String[] getArgs() {
        return whereBuilder == null ? null : whereBuilder.getArgs();
    }

    public String toSql(String table) {
        return toSql("*", table);
    }

    protected String toSql(String columns, String table) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM \"").append(table).append('"');
        if (whereBuilder != null && whereBuilder.getClause() != null) {
            sql.append(" WHERE ").append(whereBuilder.getClause());
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }
}
