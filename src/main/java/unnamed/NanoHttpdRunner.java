package unnamed;

import com.torvatro.android.utils.TivoLogger;

import fi.iki.elonen.NanoHTTPD;

public class NanoHttpdRunner {

    /**
     * Logs only after p returns, so an exception there skips the log.
     */
    public static void startServer(NanoHTTPD server) {
        server.p();
        TivoLogger.debug("ServerRunner", "started server:\n");
    }

    public static void stopServer(NanoHTTPD server) {
        server.q();
        TivoLogger.debug("ServerRunner", "Server stopped.\n");
    }
}
