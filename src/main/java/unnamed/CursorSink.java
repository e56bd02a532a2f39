package unnamed;

import java.util.List;

/**
 * Receives the rows CursorLoader read from a cursor.
 */
public interface CursorSink
{
    void onCursorRead(List rows);
}
