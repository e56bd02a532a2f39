package unnamed;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the rows of a loaded cursor into a list and hands the list to a sink. A row becomes a
 * map from column name to the column's text (null for a null column or a blob).
 */
public class CursorLoader
{
    /** Gets the loaded cursor (the argument) once the query has run. */
    public interface CursorCallback
    {
        Object apply(Object cursor);
    }

    /**
     * Appends one map per row to list, closes the cursor and tells sink with list. A null cursor
     * (the query failed) adds nothing.
     */
    @SuppressWarnings("unchecked")
    public void readCursor(List list, CursorSink sink, Cursor cursor)
    {
        if (cursor != null)
        {
            try
            {
                String[] columns = cursor.getColumnNames();
                while (cursor.moveToNext())
                {
                    Map<String, String> row = new HashMap<>();
                    for (int i = 0; i < columns.length; i++)
                    {
                        int type = cursor.getType(i);
                        row.put(columns[i], type == Cursor.FIELD_TYPE_NULL || type == Cursor.FIELD_TYPE_BLOB ? null : cursor.getString(i));
                    }
                    list.add(row);
                }
            }
            finally
            {
                cursor.close();
            }
        }
        if (sink != null)
        {
            sink.onCursorRead(list);
        }
    }
}
