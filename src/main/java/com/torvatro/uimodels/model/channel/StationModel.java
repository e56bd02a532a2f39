package com.torvatro.uimodels.model.channel;

/**
 * The station lookups a cloud channel model offers (through its station facade): the same
 * queries as StationChannelModel, answered from the channel data.
 */
public interface StationModel extends StationChannelModel
{
}
