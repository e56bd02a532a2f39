/*
 * Contract for a station data model. Callers start and stop it, follow its progress through
 * getModelState and listeners, and look up a Station by id. They can also ask how a station may
 * stream, and update a station's URI for a device type from a channel source id and a channel id.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.uimodels.common.ModelState;
import com.torvatro.uimodels.model.BaseModel;
import com.torvatro.uimodels.model.ModelListener2;

import haxe.lang.IHxObject;

public interface StationChannelModel extends IHxObject, BaseModel
{
    public void addListener(ModelListener2 listener);

    @Override
    public void destroy();

    public ModelState getModelState();

    public Station getStation(Id stationId);

    /**
     * Returns a playability value rather than a boolean, despite the is prefix.
     */
    public StreamChannelPlayability isStationStreamingValid(Id stationId);

    public void removeListener(ModelListener2 listener);

    @Override
    public void setListener(ModelListener2 listener);

    @Override
    public void start();

    @Override
    public void stop();

    public void updateStationUri(Id stationId, StreamingDeviceType deviceType, java.lang.String channelSourceId, java.lang.String channelId);
}
