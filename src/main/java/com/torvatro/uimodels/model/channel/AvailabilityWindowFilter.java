/*
 * Keeps only the channels that are available at referenceTime. It also records in earliestTimes[0]
 * the soonest window boundary that could change the result. A channel whose window starts after
 * referenceTime is rejected, and that start time is folded into the array. A channel whose window
 * ended before referenceTime is rejected. Any other channel is kept, and its end time, if it has
 * one, is folded in. Each call only lowers earliestTimes[0] through Math.min, so its starting
 * value acts as an upper bound.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2;

import haxe.lang.Function;
import haxe.root.Date;

import java.util.GregorianCalendar;

public class AvailabilityWindowFilter extends Function
{
    /**
     * One-element array owned by the caller, so the minimum can be seen after filtering.
     */
    public double[] earliestTimes;
    public double referenceTime;

    public AvailabilityWindowFilter(double[] earliestTimes, double referenceTime)
    {
        super(1, 0);
        this.earliestTimes = earliestTimes;
        this.referenceTime = referenceTime;
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object item)
    {
        // The item arrives in the Object argument unless that argument is undefined, in which case
        // the double slot is cast; either way it must be a Channel2.
        Channel2 chan = item == haxe.lang.Runtime.undefined
                        ? ((Channel2) ((java.lang.Object) __fn_float1))
                        : ((Channel2) (item));

        Date windowStart = chan.availabilityWindowStart;
        boolean hasWindowStart = windowStart != null;
        boolean isFuture = false;
        if (hasWindowStart)
        {
            // The local calendar is built from utcCalendar on first use and cached on the Date, so
            // later calls reuse it.
            if (windowStart.calendar == null)
            {
                (windowStart.calendar = new GregorianCalendar()).setTimeInMillis(windowStart.utcCalendar.getTimeInMillis());
            }
            // The comparison is strict, so a start equal to referenceTime counts as already
            // available.
            isFuture = haxe.lang.Runtime.toDouble(windowStart.calendar.getTimeInMillis()) > this.referenceTime;
        }
        if (hasWindowStart && isFuture)
        {
            // Not available yet: keep the earliest start time
            this.earliestTimes[0] = Math.min(this.earliestTimes[0], haxe.lang.Runtime.toDouble(windowStart.calendar.getTimeInMillis()));
            return false;
        }

        Date windowEnd = chan.availabilityWindowEnd;
        if (windowEnd != null)
        {
            if (windowEnd.calendar == null)
            {
                (windowEnd.calendar = new GregorianCalendar()).setTimeInMillis(windowEnd.utcCalendar.getTimeInMillis());
            }
            // Only a strictly earlier end rejects the channel. For example, end 1000 with
            // reference 1000 is kept, and earliestTimes[0] drops to at most 1000.
            if (haxe.lang.Runtime.toDouble(windowEnd.calendar.getTimeInMillis()) < this.referenceTime)
            {
                return false;
            }
            // Still available: keep the earliest end time
            this.earliestTimes[0] = Math.min(this.earliestTimes[0], haxe.lang.Runtime.toDouble(windowEnd.calendar.getTimeInMillis()));
        }

        return true;
    }

}
