package unnamed;

/**
 * Told when the core's runtime values are available (or have been replaced).
 */
public interface RuntimeValuesListener {

    void onRuntimeValuesReady();
}
