/*
 * Timer callback for a station search retry: it stops the retry timer, moves the model from a
 * retry-waiting state to the matching query-in-progress state, and starts the model again.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.uimodels.common.ModelState;

import haxe.lang.Function;

public class StationSearchRetryRunnable extends Function
{
    public StationModelImpl model;

    public StationSearchRetryRunnable(StationModelImpl model)
    {
        super(0, 0);
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        this.model.stopStationSearchRetryTimer();
        // Only the two retry states are advanced; any other state is left as it is, and start
        // still runs.
        if (this.model.mModelState == ModelState.EMPTY_RESPONSE_RETRY)
        {
            this.model.updateModelStateIfNeeded(ModelState.EMPTY_RESPONSE_RETRY_QUERY_INPROGRESS);
        }
        else
        {
            if (this.model.mModelState == ModelState.ERROR_RESPONSE_RETRY)
            {
                this.model.updateModelStateIfNeeded(ModelState.ERROR_RESPONSE_RETRY_QUERY_INPROGRESS);
            }
        }
        this.model.start();
        return null;
    }

}
