/* Stand-in for the maker's library: small SQLite helpers. */
package com.brinotia.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUtils {

    /**
     * Runs the statement; a failure (such as a column that already exists) is logged, not thrown.
     */
    public static void execute(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The column's text, or null when the cursor has no such column.
     */
    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
