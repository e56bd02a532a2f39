/*
 * Opens the app destination named in a channel's network info through DeviceInfo.startApplication,
 * telling the post-execute listener of start, success or failure. The enabled state is worked out
 * once, at construction; executeAction reads the destination again on each run.
 */
package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.ChannelNetworkInfo;
import com.torvatro.platform.device.DeviceInfo;

import haxe.lang.Function;

/**
 * Action of a jump channel: "tuning" it opens the UI destination its network info names (field
 * 955, a URI another app handles). Enabled only when the network info carries a destination.
 */
public class DirectTuneAction extends ActionImpl
{
    /** Trio field id of the UI destination id of a channel network info. */
    private static final int FIELD_UI_DESTINATION_ID = 955;

    public Channel mChannel;
    public ChannelNetworkInfo mNetworkInfo;

    public DirectTuneAction(Channel channel, ChannelNetworkInfo networkInfo)
    {
        super(ActionType.DIRECT_TUNE, true, null, null);
        this.mChannel = channel;
        this.mNetworkInfo = networkInfo;
        // Not recomputed later, even if the network info's fields change.
        this.mEnabled = this.getUiDestinationId() != null;
    }

    public String getUiDestinationId()
    {
        // Any non-null value of field 955 counts, turned into text with toString.
        Object id = (this.mNetworkInfo == null) ? null : this.mNetworkInfo.mFields.get(FIELD_UI_DESTINATION_ID);
        return (id == null) ? null : id.toString();
    }

    @Override
    public void executeAction()
    {
        final String destination = this.getUiDestinationId();
        if (this.mPostExecuteAction != null)
        {
            this.mPostExecuteAction.actionStarted(this.mActionType);
        }
        // With no destination, nothing is launched: the listener hears started, then failed.
        if (destination == null)
        {
            if (this.mPostExecuteAction != null)
            {
                this.mPostExecuteAction.actionFailed(this.mActionType);
            }
            return;
        }
        DeviceInfo.startApplication(destination, new Function(1, 0)
        {
            @Override
            public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
            {
                // The launch callback's argument, read as a boolean, chooses between passed and
                // failed.
                boolean started = haxe.lang.Runtime.toBool(__fn_dyn1);
                if (DirectTuneAction.this.mPostExecuteAction != null)
                {
                    if (started)
                    {
                        DirectTuneAction.this.mPostExecuteAction.actionPassed(DirectTuneAction.this.mActionType);
                    }
                    else
                    {
                        DirectTuneAction.this.mPostExecuteAction.actionFailed(DirectTuneAction.this.mActionType);
                    }
                }
                return null;
            }
        });
    }
}
