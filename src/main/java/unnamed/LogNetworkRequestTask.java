/*
 * A Runnable carrying a Firebase network request metric and the app process state; run hands both,
 * with its logger, to NetworkMetricLogger.access$5100. create is the only way to build one, since
 * the constructor is private, and nothing runs until run is called.
 */
package unnamed;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.NetworkRequestMetric;

final class LogNetworkRequestTask implements Runnable {
    private final NetworkMetricLogger logger;
    private final NetworkRequestMetric metric;
    private final ApplicationProcessState state;

    private LogNetworkRequestTask(
            NetworkMetricLogger logger, NetworkRequestMetric metric, ApplicationProcessState state) {
        this.logger = logger;
        this.metric = metric;
        this.state = state;
    }

    public static Runnable create(
            NetworkMetricLogger logger, NetworkRequestMetric metric, ApplicationProcessState state) {

        return new LogNetworkRequestTask(logger, metric, state);
    }

    @Override
    public void run() {
        NetworkMetricLogger.access$5100(logger, metric, state);
    }
}
