// Stand-in for the firebase-perf class (not served by any registry here) whose accessor
// LogNetworkRequestTask calls: the accessor hands the metric and process state to the logger.
package unnamed;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.NetworkRequestMetric;

abstract class NetworkMetricLogger {
    abstract void log(NetworkRequestMetric metric, ApplicationProcessState state);

    static void access$5100(NetworkMetricLogger logger, NetworkRequestMetric metric, ApplicationProcessState state) {
        logger.log(metric, state);
    }
}
