/*
 * Grows a WHERE clause and its argument list in step, so each ? in the clause matches the next
 * args entry when DbUtils passes both to SQLite.
 */
package com.velravik.sdk.database.xutils.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE clause whose values are bound as "?" arguments.
 */
public class WhereBuilder {

    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().expr(column, op, value);
    }

    public WhereBuilder expr(String column, String op, Object value) {
        return append(null, column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        return append("AND", column, op, value);
    }

    private WhereBuilder append(String conj, String column, String op, Object value) {
        // The conjunction goes only between conditions, never before the first.
        if (clause.length() > 0 && conj != null) {
            clause.append(' ').append(conj).append(' ');
        }
        clause.append('"').append(column).append('"');
        // A null value adds no argument: = becomes IS NULL and any other operator IS NOT NULL.
        if (value == null) {
            clause.append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            clause.append(' ').append(op).append(" ?");
            args.add(toArg(value));
        }
        return this;
    }

    static String toArg(Object value) {
        // Booleans become 1 or 0, matching how DbUtils stores them.
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return String.valueOf(value);
    }

    public String getClause() {
        // Empty becomes null, which DbUtils passes on as no condition and no arguments.
        return clause.length() == 0 ? null : clause.toString();
    }

    public String[] getArgs() {
        return args.isEmpty() ? null : args.toArray(new String[args.size()]);
    }
}
