/*
 * Stand-in for the LitePal ORM library, which no registry serves: only the calls this app makes.
 * Each model class is stored for real in its own SQLite table, a column per field, created on
 * first use.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class LitePal {

    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        // This stub opens a fixed file named litepal.db; the real LitePal.initialize only stores
        // the context and takes the database name from litepal.xml.
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static <T extends LitePalSupport> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, null, null, null);
    }

    public static <T extends LitePalSupport> T findFirst(Class<T> modelClass) {
        return first(find(modelClass, null, null, "1"));
    }

    /** conditions[0] is the where clause; the rest are the values of its ? placeholders. */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> models) {
        for (T model : models) {
            model.save();
        }
    }

    public static class Query {

        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T extends LitePalSupport> T findFirst(Class<T> modelClass) {
            return first(find(modelClass, conditions[0],
                    Arrays.copyOfRange(conditions, 1, conditions.length), "1"));
        }
    }

    private static <T> T first(List<T> models) {
        return models.isEmpty() ? null : models.get(0);
    }

    static SQLiteDatabase table(Class<?> modelClass) {
        StringBuilder columns = new StringBuilder("id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            columns.append(", ").append(field.getName());
        }
        database.execSQL("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (" + columns + ")");
        return database;
    }

    static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static <T extends LitePalSupport> List<T> find(Class<T> modelClass, String selection,
                                                           String[] args, String limit) {
        List<T> models = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, selection,
                args, null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                model.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field field : fields) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    // Only boolean and String fields are read back here, so a field of any other
                    // type fails when set from a String; the real LitePal maps numeric and other
                    // basic types to typed columns.
                    field.set(model, field.getType() == boolean.class
                            ? (Object) (cursor.getInt(column) != 0) : cursor.getString(column));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }
}
