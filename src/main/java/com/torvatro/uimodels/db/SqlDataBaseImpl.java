/*
 * Runs the core's SQL against one SQLite database that db() opens on first use and opens again
 * whenever its handle is null or closed. query copies every cursor row into an Object array before
 * the cursor closes, so callers never hold a cursor. close drops the handle, and the next call
 * opens the file again.
 */
package com.torvatro.uimodels.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvatro.platform.app.AppInfo;
import com.torvatro.shim.db.SqlDataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The core's database on Android: one SQLite file in the app's database directory, opened on
 * first use. Statements and queries always bind their parameters.
 */
public class SqlDataBaseImpl implements SqlDataBase {

    public static final String DATABASE_NAME = "core.db";

    private SQLiteDatabase db;

    /**
     * Synchronized so that threads calling at the same time open the file only once. It throws
     * IllegalStateException when AppInfo has no context yet.
     */
    private synchronized SQLiteDatabase db() {
        if (db == null || !db.isOpen()) {
            Context context = AppInfo.getContext();
            if (context == null) {
                throw new IllegalStateException("no application context for the database");
            }
            db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
        return db;
    }

    @Override
    public void execute(String sql, Object[] args) {
        // execSQL with bind arguments does not accept null, so a missing array is passed as an
        // empty one.
        db().execSQL(sql, args == null ? new Object[0] : args);
    }

    @Override
    public List<Object[]> query(String sql, String[] args) {
        List<Object[]> rows = new ArrayList<>();
        try (Cursor c = db().rawQuery(sql, args)) {
            int n = c.getColumnCount();
            while (c.moveToNext()) {
                Object[] row = new Object[n];
                for (int i = 0; i < n; i++) {
                    // The type is read per cell, so one column can give a Long in one row and a
                    // String in another. For example, a stored 3 comes back as Long 3L and 2.5
                    // comes back as Double.
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row[i] = c.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row[i] = c.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            row[i] = c.getBlob(i);
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            row[i] = null;
                            break;
                        default:
                            // Text, and any other type code, is read as a String.
                            row[i] = c.getString(i);
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }

    @Override
    public synchronized void close() {
        if (db != null) {
            db.close();
            db = null;
        }
    }
}
