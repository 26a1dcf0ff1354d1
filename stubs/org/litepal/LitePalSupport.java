/*
 * Stand-in for LitePal's model base class: save() inserts the row, or updates it once it has an id.
 */
package org.litepal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

public class LitePalSupport {

    transient long id;

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.fields(getClass())) {
                Object value = field.get(this);
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value);
                } else {
                    // Non-boolean values are stored as strings in this stub, unlike LitePal, which
                    // keeps numeric fields typed.
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase database = LitePal.table(getClass());
        String table = getClass().getSimpleName();
        if (id == 0) {
            id = database.insert(table, null, values);
            return id != -1;
        }
        return database.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
    }
}
