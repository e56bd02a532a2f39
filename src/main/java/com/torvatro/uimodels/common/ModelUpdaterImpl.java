/*
 * Retries a model's failed load on an app-scoped timer. start enables it, onModelError schedules
 * one retry that calls the model's startUpdate, and onModelReady cancels any pending retry and
 * resets the delay. The delay starts at firstRetryMillis and doubles after each scheduled retry,
 * up to maxRetryMillis. Only one retry timer is pending at a time. destroy stops that timer and
 * drops the model, so later callbacks do nothing.
 */
package com.torvatro.uimodels.common;

import com.torvatro.core.pf.timers.Timer2;
import com.torvatro.core.pf.timers.TimerScopeEnum;
import com.torvatro.core.pf.timers.TimerService;
import com.torvatro.shared.common.ModelError;

import haxe.lang.Function;

/**
 * ModelUpdater that retries a failed load by calling the model's startUpdate after a delay of
 * one minute, doubled after each further failure up to one hour. options may give
 * "firstRetryMillis" and "maxRetryMillis" (numbers) to change the delays.
 */
public class ModelUpdaterImpl implements ModelUpdater
{
    private static final double DEFAULT_FIRST_RETRY_MILLIS = 60000.0;
    private static final double DEFAULT_MAX_RETRY_MILLIS = 3600000.0;

    private FeatureModelContract mModel;
    private final double mFirstRetryMillis;
    private final double mMaxRetryMillis;
    private double mNextRetryMillis;
    private boolean mStarted;
    private Timer2 mRetryTimer;

    public ModelUpdaterImpl(FeatureModelContract model, Object options)
    {
        this.mModel = model;
        this.mFirstRetryMillis = option(options, "firstRetryMillis", DEFAULT_FIRST_RETRY_MILLIS);
        this.mMaxRetryMillis = option(options, "maxRetryMillis", DEFAULT_MAX_RETRY_MILLIS);
        this.mNextRetryMillis = this.mFirstRetryMillis;
    }

    private static double option(Object options, String name, double fallback)
    {
        if (options == null)
        {
            return fallback;
        }
        // Options are read as a Haxe anonymous object, and a missing or non-numeric field falls
        // back to the default.
        Object value = haxe.lang.Runtime.getField(options, name, false);
        return (value instanceof Number) ? ((Number) value).doubleValue() : fallback;
    }

    @Override
    public void start()
    {
        this.mStarted = true;
    }

    @Override
    public void onModelReady()
    {
        this.cancelRetry();
        this.mNextRetryMillis = this.mFirstRetryMillis;
    }

    @Override
    public void onModelError(ModelError error)
    {
        // Errors that come before start, after destroy, or while a retry is already pending are
        // ignored, so repeated errors do not stack timers.
        if (!this.mStarted || this.mModel == null || this.mRetryTimer != null)
        {
            return;
        }
        double delay = this.mNextRetryMillis;
        // The doubling is applied before the wait. With the defaults, the waits run 60 s, 120 s,
        // 240 s and so on, until they stay at 3600 s.
        this.mNextRetryMillis = Math.min(this.mNextRetryMillis * 2, this.mMaxRetryMillis);
        this.mRetryTimer = TimerService.get().createRunningTimer(TimerScopeEnum.APP, new Function(1, 0)
        {
            @Override
            public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
            {
                ModelUpdaterImpl.this.onRetryTimer();
                return null;
            }

            @Override
            public Object __hx_invoke0_o()
            {
                ModelUpdaterImpl.this.onRetryTimer();
                return null;
            }
        }, false, "ModelUpdater retry", delay, 1);
    }

    private void onRetryTimer()
    {
        // The timer is cleared first so that a failure from this update can schedule a fresh
        // retry.
        this.cancelRetry();
        if (this.mStarted && this.mModel != null)
        {
            this.mModel.startUpdate();
        }
    }

    private void cancelRetry()
    {
        if (this.mRetryTimer != null)
        {
            this.mRetryTimer.stop();
            TimerService.get().destroyTimer(this.mRetryTimer);
            this.mRetryTimer = null;
        }
    }

    @Override
    public void destroy()
    {
        this.cancelRetry();
        this.mStarted = false;
        this.mModel = null;
    }
}
