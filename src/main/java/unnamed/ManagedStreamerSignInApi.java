package unnamed;

/**
 * What a managed streamer's sign-in manager is told besides sign-in: the user's activity state
 * changed (active or idle), which may resume a sign-in postponed while idle.
 */
public interface ManagedStreamerSignInApi extends UserActivityModelListener {

    @Override
    void onUserActivityStateChanged();
}
