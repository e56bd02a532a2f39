package com.torvatro.uimodels.model;

/**
 * Whether this device is bound to the account (registered as one of its streaming devices).
 */
public interface DeviceBindingStatusModel
{
}
