package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.core.trio.ITrioObject;

/**
 * Status of the Trio object (recording or offer) it was built from.
 */
public class StatusMessageModelImpl implements StatusMessageModel
{
    public final ITrioObject mObject;

    public StatusMessageModelImpl(ITrioObject object)
    {
        this.mObject = object;
    }
}
