package com.torvatro.shared.util;

import com.torvatro.uimodels.model.Device;

/**
 * A device to sign in with (a name of Device used by some classes; the device class implements it).
 */
public interface DeviceIdentity extends Device {
}
