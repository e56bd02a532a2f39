package unnamed;

/**
 * What the platform tells the core at initialisation: where it may keep files and what kind of
 * device it runs on.
 */
public interface InitParams {

    String getPlatformName();

    /** Directory for the core's persistent files (databases). */
    String getDataDirectory();

    /** Directory for files the core may lose (query caches). */
    String getCacheDirectory();

    boolean isTablet();
}
