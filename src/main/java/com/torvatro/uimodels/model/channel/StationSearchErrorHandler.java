package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

/**
 * Handler of the station search query's error signal: hands the error (the signalled value, or
 * else the query's error response) to the station model, which sets its state and schedules a
 * retry.
 */
public class StationSearchErrorHandler extends Function
{
    public StationModelImpl model;

    public StationSearchErrorHandler(StationModelImpl model)
    {
        super(1, 0);
        this.model = model;
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
    {
        Object error = (__fn_dyn1 == haxe.lang.Runtime.undefined) ? __fn_float1 : __fn_dyn1;
        if (error == null && this.model.mStationSearchQuery != null)
        {
            error = this.model.mStationSearchQuery.get_response();
        }
        this.model.handleStationErrorResponse(error);
        return null;
    }
}
