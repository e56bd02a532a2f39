package unnamed;

import com.torvatro.android.utils.TivoLogger;

import fi.iki.elonen.NanoHTTPD;

public class NanoHttpdRunner {

    /**
     * Logs only after start returns, so an exception there skips the log.
     */
    public static void startServer(NanoHTTPD server) throws java.io.IOException {
        server.start();
        TivoLogger.debug("ServerRunner", "started server:\n");
    }

    public static void stopServer(NanoHTTPD server) {
        server.stop();
        TivoLogger.debug("ServerRunner", "Server stopped.\n");
    }
}
