// Stand-in for firebase-perf's ApplicationProcessState enum (firebase-perf is not served by any
// registry here). unnamed.LogNetworkRequestTask only carries it, calling none of its members.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
}
