/*
 * Schedules the next station search retry on an APP-scoped timer that calls the model's
 * onStationSearchRetryTimerFired. The delay is a base period plus the model's retry counter, in
 * minutes. Any earlier retry timer is stopped first.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.pf.timers.TimerScopeEnum;
import com.torvatro.core.pf.timers.TimerService;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import haxe.lang.Closure;
import haxe.lang.Function;
import haxe.root.Array;

public class StationSearchRetryScheduler extends Function
{
    public StationModelImpl model;

    public StationSearchRetryScheduler(StationModelImpl model)
    {
        super(0, 0);
        this.model = model;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        // For example, a base of 5 with counter 2 gives 7 minutes.
        int retryPeriodMin = StationModelImpl.STATION_SEARCH_RETRY_PERIOD_MIN + this.model.mStationSearchRetryCounter;
        haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array<Object>(new Object[]{LogLevel.INFO, StationModelImpl.TAG, " will retry in " + retryPeriodMin + " minutes"}));
        // Stopping the old timer before storing the new one leaves the model holding one retry
        // timer at a time.
        this.model.stopStationSearchRetryTimer();
        // Minutes become milliseconds by multiplying by 60000, so 7 minutes is 420000 ms.
        this.model.mStationSearchRetryTimer = TimerService.get().createRunningTimer(TimerScopeEnum.APP, new Closure(this.model, "onStationSearchRetryTimerFired"), false, "StationSearch Retry", retryPeriodMin * 60000, 1);
        return null;
    }

}
