package com.torvatro.shared.util;

import com.torvatro.uimodels.model.Device;

/**
 * A device as the sign-in managers share it (a name of Device used by some classes; the device class implements it).
 */
public interface SharedDevice extends Device {
}
