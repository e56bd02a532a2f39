package com.torvatro.shared.util;

import com.torvatro.uimodels.model.Device;

/**
 * The current device as a context of requests (a name of Device used by some classes; the device class implements it).
 */
public interface DeviceContext extends Device {
}
