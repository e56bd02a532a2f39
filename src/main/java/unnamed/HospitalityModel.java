package unnamed;

/**
 * Hospitality mode (the client in a hotel room): started when the setting enables it.
 */
public interface HospitalityModel {

    void start();

    boolean isStarted();
}
