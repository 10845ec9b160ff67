/*
 * Maps entity classes onto SQLite tables by reflection and runs the SDK's reads and writes. create
 * hands out one shared instance and reopens the database file once the old handle is closed. Every
 * public operation starts with prepare, which runs CREATE TABLE IF NOT EXISTS once per class per
 * instance and returns the cached Table description. Writes turn fields into ContentValues through
 * values; reads run Selector SQL and copy each cursor column back into a new entity through read
 * and set. SQLite and reflection failures surface as DbException.
 */
package com.velravik.sdk.database.xutils.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.DbModelSelector;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;
import com.velravik.sdk.database.xutils.table.DbModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small ORM over SQLite: one table per entity class (named after the class), one column per
 * field of a simple type (named after the field); a field "id" is the auto increment key. Tables
 * are created on first use. Values always go to SQLite as bound arguments.
 */
public class DbUtils {

    private static final String DB_NAME = "velravik_sdk.db";
    /**
     * Shared by all callers; create replaces it once its database has been closed.
     */
    private static DbUtils instance;

    private final SQLiteDatabase database;
    /**
     * Classes whose CREATE TABLE has run on this instance; a reopened instance starts empty and
     * reissues it, which IF NOT EXISTS makes harmless.
     */
    private final Set<Class<?>> createdTables = new HashSet<Class<?>>();
    /**
     * Reflection results per class, static so they survive reopening; only the synchronized table
     * method touches it.
     */
    private static final Map<Class<?>, Table> TABLES = new HashMap<Class<?>, Table>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Synchronized so concurrent callers share one handle; a closed handle, as after
     * DbService.close(), makes the next call open the file again through the application context.
     */
    public static synchronized DbUtils create(Context context) {
        if (instance == null || !instance.database.isOpen()) {
            SQLiteDatabase db = context.getApplicationContext()
                    .openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            instance = new DbUtils(db);
        }
        return instance;
    }

    public void createTableIfNotExist(Class<?> cls) throws DbException {
        synchronized (createdTables) {
            if (createdTables.contains(cls)) {
                return;
            }
            Table table = table(cls);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
            // Columns follow Table.columns order, the class's own fields before inherited ones;
            // e.g. long id plus String name gives ("id" INTEGER PRIMARY KEY AUTOINCREMENT, "name"
            // TEXT).
            for (int i = 0; i < table.columns.size(); i++) {
                Field field = table.columns.get(i);
                if (i > 0) sql.append(", ");
                sql.append('"').append(field.getName()).append("\" ");
                sql.append(field == table.id ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(field.getType()));
            }
            sql.append(')');
            try {
                database.execSQL(sql.toString());
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
            // Recorded only after execSQL succeeds, so a failed create is retried on the next
            // call.
            createdTables.add(cls);
        }
    }

    /**
     * Inserts a new row and writes the generated row id back into the entity, so a later
     * update(entity) finds that row.
     */
    public void save(Object entity) throws DbException {
        Table table = prepare(entity.getClass());
        ContentValues values = values(table, entity, null);
        if (table.id != null) {
            Object id = get(table.id, entity);
            // An unset id, null or 0, is left out so SQLite assigns the next key; a non-zero id is
            // inserted as given, and a clash with an existing key ends in DbException.
            if (id == null || ((Number) id).longValue() == 0) {
                values.remove(table.id.getName());
            }
        }
        try {
            long rowId = database.insertOrThrow(table.name, null, values);
            if (table.id != null) {
                set(table.id, entity, rowId);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * Updates the row with the entity's id.
     */
    public void update(Object entity, String... columns) throws DbException {
        Table table = prepare(entity.getClass());
        if (table.id == null) {
            throw new DbException(new IllegalArgumentException("no id in " + table.name));
        }
        // Builds "id" = ? from the entity's current id, so the entity must hold the key save wrote
        // back.
        update(entity, WhereBuilder.b(table.id.getName(), "=", get(table.id, entity)), columns);
    }

    /**
     * Writes the given columns (all but the id when none are given) of the entity to every row
     * that matches.
     */
    public void update(Object entity, WhereBuilder where, String... columns) throws DbException {
        Table table = prepare(entity.getClass());
        // columns limits which fields are read and written; none given means every field.
        ContentValues values = values(table, entity, columns);
        // The key column is never written, so a bulk update cannot give several rows one id.
        values.remove(table.id == null ? "" : table.id.getName());
        try {
            // where must not be null; an empty WhereBuilder yields a null clause and updates every
            // row.
            database.update(table.name, values, where.getClause(), where.getArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * Each entity is written with the same where, so when it matches several rows the last
     * entity's values end up on all of them.
     */
    public void updateAll(List<?> entities, WhereBuilder where, String... columns) throws DbException {
        for (Object entity : entities) {
            update(entity, where, columns);
        }
    }

    public void delete(Class<?> cls, WhereBuilder where) throws DbException {
        Table table = prepare(cls);
        try {
            // A null where, or one without conditions, deletes every row of the table.
            database.delete(table.name, where == null ? null : where.getClause(), where == null ? null : where.getArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> cls) throws DbException {
        return findAll(Selector.from(cls));
    }

    /**
     * Runs the selector's SQL with its bound arguments and builds one entity per row through the
     * no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Table table = prepare(selector.getEntityType());
        List<T> result = new ArrayList<T>();
        Cursor cursor = query(selector.toSql(table.name), selector.getArgs());
        try {
            while (cursor.moveToNext()) {
                Object entity = newInstance(selector.getEntityType());
                for (Field field : table.columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    // Columns missing from the result or holding NULL leave the field as the
                    // constructor set it.
                    if (index >= 0 && !cursor.isNull(index)) {
                        set(field, entity, read(cursor, index, field.getType()));
                    }
                }
                result.add((T) entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public <T> T findFirst(Selector selector) throws DbException {
        // Sets limit 1 on the caller's own selector, so reusing it later keeps that limit; returns
        // null when nothing matches.
        List<T> list = findAll(selector.limit(1));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Like findAll, but keeps every result column as text in a DbModel, keyed by its result column
     * name.
     */
    public List<DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
        Table table = prepare(selector.getEntityType());
        List<DbModel> result = new ArrayList<DbModel>();
        Cursor cursor = query(selector.toSql(table.name), selector.getArgs());
        try {
            while (cursor.moveToNext()) {
                DbModel model = new DbModel();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    model.add(cursor.getColumnName(i), cursor.getString(i));
                }
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public void close() {
        database.close();
    }

    private Cursor query(String sql, String[] args) throws DbException {
        try {
            return database.rawQuery(sql, args);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private Table prepare(Class<?> cls) throws DbException {
        createTableIfNotExist(cls);
        return table(cls);
    }

    /**
     * Synchronized because TABLES is a plain HashMap shared by all instances; each class is
     * scanned once.
     */
    private static synchronized Table table(Class<?> cls) {
        Table table = TABLES.get(cls);
        if (table == null) {
            table = new Table(cls);
            TABLES.put(cls, table);
        }
        return table;
    }

    private static ContentValues values(Table table, Object entity, String[] columns) throws DbException {
        // No columns means all; names that match no field are ignored.
        List<String> wanted = columns == null || columns.length == 0 ? null : Arrays.asList(columns);
        ContentValues values = new ContentValues();
        for (Field field : table.columns) {
            if (wanted != null && !wanted.contains(field.getName())) {
                continue;
            }
            Object value = get(field, entity);
            String name = field.getName();
            // Example: boolean true goes in as 1, char 'x' as "x", float 1.5f as 1.5, short 3 as
            // 3; Strings reach the final toString branch.
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Character) {
                values.put(name, value.toString());
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(name, ((Number) value).longValue());
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    /**
     * Inverse of values, chosen by the field's Java type: nonzero integers become true, text gives
     * its first char, and unlisted types, String among them, are read as text.
     */
    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == char.class || type == Character.class) return cursor.getString(index).charAt(0);
        if (type == byte[].class) return cursor.getBlob(index);
        return cursor.getString(index);
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return type == byte[].class ? "BLOB" : "INTEGER";
    }

    /**
     * Fields of any other type, such as lists or nested objects, get no column.
     */
    private static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == byte[].class
                || Number.class.isAssignableFrom(type) || type == Boolean.class || type == Character.class;
    }

    private static Object get(Field field, Object entity) throws DbException {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static void set(Field field, Object entity, Object value) throws DbException {
        try {
            // Only save's row id and long columns arrive as Long here; for a field that is neither
            // long nor Long the value is narrowed by intValue, so 42L fits an int id as 42.
            if (value instanceof Long && field.getType() != long.class && field.getType() != Long.class) {
                value = ((Long) value).intValue();
            }
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        } catch (IllegalArgumentException e) {
            throw new DbException(e);
        }
    }

    private static Object newInstance(Class<?> cls) throws DbException {
        try {
            // Requires a no-argument constructor, which may be private since it is made
            // accessible; a non-static inner class has none and fails with DbException.
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Reflection description of one entity class: table name, stored fields and the key field, if
     * any; e.g. com.a.Foo$Bar gives the table name com_a_Foo_Bar.
     */
    private static class Table {
        final String name;
        final List<Field> columns = new ArrayList<Field>();
        Field id;

        Table(Class<?> cls) {
            name = cls.getName().replace('.', '_').replace('$', '_');
            // Walks from the class up through its superclasses, so inherited fields follow the
            // class's own.
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    // Synthetic fields, such as an inner class's reference to its outer instance,
                    // are skipped along with static, transient and non-simple ones.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || !isSimple(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    // The first non-String field named id or _id, from the class upward, becomes
                    // the key; a String id stays an ordinary column.
                    if (id == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))
                            && field.getType() != String.class) {
                        id = field;
                    }
                    columns.add(field);
                }
            }
        }
    }
}
