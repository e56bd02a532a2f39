package unnamed;

import com.torvatro.core.trio.ITrioObject;
import com.torvatro.shared.util.GlobalMonitorQuery;
import com.torvatro.shared.util.ResponseListener;

/**
 * A device's long-running monitoring queries (e.g. the tuner state): the last response of each,
 * and listeners told when one changes.
 */
public interface GlobalMonitoringQueryModel {

    /** The last response of the query, null before the first. */
    ITrioObject getResponse(GlobalMonitorQuery query);

    void addMonitorQueryListener(GlobalMonitorQuery query, ResponseListener listener);

    void removeMonitorQueryListener(GlobalMonitorQuery query, ResponseListener listener);
}
