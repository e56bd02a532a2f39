package unnamed;

/**
 * Told when the user becomes active or inactive (UserActivityModel.getUserActivityState()).
 */
public interface UserActivityModelListener {

    void onUserActivityStateChanged();
}
