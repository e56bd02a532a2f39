package com.torvatro.uimodels.stream;

/**
 * A request to clean up content that keeps a stream or download slot taken: the user keeps the
 * content or deletes it. isDownloadedContent tells a downloaded show from a recording.
 */
public interface CleanupDialogRequest {
    boolean isDownloadedContent();

    void keepContent();

    void deleteContent();
}
