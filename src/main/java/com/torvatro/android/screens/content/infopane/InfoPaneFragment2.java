package com.torvatro.android.screens.content.infopane;

/**
 * What the streaming and watch-from-app flows ask of the info pane that started them.
 */
public interface InfoPaneFragment2 {

    /**
     * Loads the shown content again.
     */
    void refresh();

    /**
     * Watching in the provider's app failed; the pane shows the content's state again.
     */
    default void onWatchFromAppFailed() {
        refresh();
    }
}
