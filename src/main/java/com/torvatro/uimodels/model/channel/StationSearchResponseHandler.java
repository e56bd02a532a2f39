/*
 * Completion callback for the station search: it reads the response from the model's
 * mStationSearchQuery and passes it to parseStationResponse.
 */
package com.torvatro.uimodels.model.channel;

import haxe.lang.Function;

public class StationSearchResponseHandler extends Function
{
    public StationModelImpl model;

    public StationSearchResponseHandler(StationModelImpl model)
    {
        super(0, 0);
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        // The response is taken at call time from whichever query the model holds then.
        this.model.parseStationResponse(this.model.mStationSearchQuery.get_response());
        return null;
    }

}
