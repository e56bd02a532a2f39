/*
 * A lazily created singleton PerfConfigFlag that supplies three lookup keys, one each for
 * Firebase, shared preferences and remote config, for a single Long setting whose default is 240.
 */
package unnamed;

public final class SessionsMaxDurationFlag extends PerfConfigFlag<Long> {
    private static SessionsMaxDurationFlag mInstance;

    private SessionsMaxDurationFlag() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SessionsMaxDurationFlag getInstance() {
        if (mInstance == null) {
            mInstance = new SessionsMaxDurationFlag();
        }
        return mInstance;
    }

    @Override
    protected String getFirebaseKey() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }

    @Override
    protected String getSharedPrefsKey() {
        return "fpr_session_max_duration_min";
    }

    @Override
    protected String getRemoteConfigKey() {
        return "sessions_max_length_minutes";
    }

    protected Long getDefaultValue() {
        return 240L;
    }
}
