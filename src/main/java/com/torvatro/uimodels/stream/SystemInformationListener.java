package com.torvatro.uimodels.stream;

/**
 * Told when the system information of the streaming device (transcoder) has been read, or could
 * not be.
 */
public interface SystemInformationListener {
    void onSystemInformationReady(SystemInformationModel model);

    void onSystemInformationError(String reason);
}
