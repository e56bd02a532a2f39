package unnamed;

import com.torvatro.core.trio.TrioObject;
import com.torvatro.shim.stream.StreamErrorEnum;

import java.util.List;

/**
 * A session (recording or VOD) whose URL only the service's session manager gives. The session
 * request of those managers is not known to this client, so creating the session reports the
 * missing configuration instructions to the flow listener; the content is kept for the log and
 * for analytics.
 */
public abstract class ServiceSessionModelBase extends AbstractSessionModel {
    protected final TrioObject mContent;
    private final StreamErrorEnum mNoSessionError;

    protected ServiceSessionModelBase(String tag, TrioObject content, StreamErrorEnum noSessionError) {
        super(tag);
        this.mContent = content;
        this.mNoSessionError = noSessionError;
    }

    @Override
    protected List<String> resolveStreamingUrls(StreamErrorEnum[] sessionError) {
        sessionError[0] = this.mNoSessionError;
        return null;
    }
}
