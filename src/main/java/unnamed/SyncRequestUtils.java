package unnamed;

import com.torvatro.core.trio.DatabaseName;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.SyncRequest;
import com.torvatro.core.trio.TrioSchema;

/**
 * Builds "syncRequest" Trio requests: asks the service to sync one of a body's databases (e.g.
 * the channel list after the user edited favourites).
 */
public final class SyncRequestUtils
{
    /** Field id of "bodyId" in the Trio schema. */
    private static final int FIELD_BODY_ID = 80;

    private SyncRequestUtils()
    {
    }

    public static SyncRequest createSyncRequestForDatabase(Id bodyId, DatabaseName databaseName)
    {
        SyncRequest request = SyncRequest.create();
        request.setField(FIELD_BODY_ID, bodyId);
        request.setField(TrioSchema.fieldId("databaseName"), databaseName);
        return request;
    }
}
