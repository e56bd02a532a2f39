package com.torvatro.shared.util;

import com.torvatro.uimodels.model.Device;

/**
 * A device of the service (a name of Device used by some classes; the device class implements it).
 */
public interface TivoDevice extends Device {
}
