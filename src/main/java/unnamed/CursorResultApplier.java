/*
 * Binds a CursorLoader, list and CursorSink at construction so a later callback can pass its
 * Cursor argument with them to readCursor.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;

public final class CursorResultApplier implements CursorLoader.CursorCallback {
    public final CursorLoader handler;
    public final List list;
    public final CursorSink listener;

    public CursorResultApplier(CursorLoader cursorLoader, List list, CursorSink cursorSink) {
        this.handler = cursorLoader;
        this.list = list;
        this.listener = cursorSink;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-Cursor argument throws ClassCastException; the result is always null.
        this.handler.readCursor(this.list, this.listener, (Cursor) obj);
        return null;
    }
}
