package unnamed;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

/**
 * Hospitality mode state: once started it stays on for the process.
 */
public class HospitalityModelImpl implements HospitalityModel {

    private volatile boolean started;

    @Override
    public void start() {
        if (!started) {
            started = true;
            LogProvider.get().log(LogLevel.INFO, "HospitalityModel", "hospitality mode on");
        }
    }

    @Override
    public boolean isStarted() {
        return started;
    }
}
