/*
 * Keeps a channel item whose station id string equals the stored stationId.
 */
package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

public class StationIdFilter extends Function
{
    public String stationId;

    public StationIdFilter(String stationId)
    {
        super(1, 0);
        this.stationId = stationId;
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object v)
    {
        ChannelItemModelImpl chan = v == haxe.lang.Runtime.undefined
                                    ? ((ChannelItemModelImpl) ((java.lang.Object) __fn_float1))
                                    : ((ChannelItemModelImpl) (v));

        // valEq compares by value; with a null stationId, only items whose id string is also null
        // match.
        return haxe.lang.Runtime.valEq(chan.getStationIdString(), stationId);
    }

}
