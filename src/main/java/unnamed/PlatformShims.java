package unnamed;

/**
 * Holds the platform shim loader the core was initialised with.
 */
public final class PlatformShims {

    private static volatile PlatformShimLoader loader;

    private PlatformShims() {
    }

    public static void setPlatformShimLoader(PlatformShimLoader shimLoader) {
        loader = shimLoader;
    }

    /** The loader, or null before the core has been initialised. */
    public static PlatformShimLoader getPlatformShimLoader() {
        return loader;
    }
}
