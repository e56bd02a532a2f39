// Stand-in for firebase-perf's configuration flag base class (firebase-perf is not served by any
// registry here): the three keys SessionsMaxDurationFlag overrides.
package unnamed;

abstract class PerfConfigFlag<T> {
    protected abstract String getFirebaseKey();

    protected abstract String getSharedPrefsKey();

    protected abstract String getRemoteConfigKey();
}
