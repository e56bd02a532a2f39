package com.torvatro.shared.util;

import com.torvatro.uimodels.model.Device;

/**
 * The current device as the shared code sees it (a name of Device), and the access to it.
 */
public interface AppContext extends Device {

    static boolean hasCurrentDevice() {
        return AppContextProvider.hasCurrentDevice();
    }

    /**
     * The current device, or null when there is none.
     */
    static <T extends Device> T get() {
        return AppContextProvider.get();
    }
}
