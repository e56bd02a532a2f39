// Stand-in for firebase-perf's NetworkRequestMetric message (firebase-perf is not served by any
// registry here). unnamed.LogNetworkRequestTask only carries it, calling none of its members.
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
}
