/*
 * Checks two mechanisms the core depends on, under Robolectric. First, calls made by field name
 * through haxe.lang.Runtime reach the same methods and fields on a SimpleDataCache as direct Java
 * access does. Second, TimerService timers fire their callbacks as the main looper's virtual clock
 * advances, and stop once destroyed. The timer test moves time only through the shadowed main
 * looper, so its counts follow that clock and not wall time.
 */
package com.torvatro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvatro.core.pf.timers.Timer2;
import com.torvatro.core.pf.timers.TimerService;
import com.torvatro.core.pf.timers.TimerScopeEnum;
import com.torvatro.core.querypatterns.SimpleDataCache;
import com.torvatro.core.trio.Offer;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the Haxe-built core rests on: reflective dispatch and timers. */
@RunWith(RobolectricTestRunner.class)
public class CoreFoundationTest {

    @Test
    public void dynamicCallsGoThroughTheClassesOwnFieldTables() {
        SimpleDataCache cache = new SimpleDataCache();
        Offer offer = new Offer();

        // Saving and then reading back by name with key -4 uses assertSame, which checks that the
        // dynamic path returns the very instance that was stored.
        Runtime.callField(cache, "saveItem", new Array<Object>(new Object[] {-4, offer}));
        assertSame(offer, Runtime.callField(cache, "getItem", new Array<Object>(new Object[] {-4})));
        assertSame(cache.mCache, Runtime.getField(cache, "mCache", true));

        Array<String> fields = new Array<String>();
        cache.__hx_getFields(fields);
        assertTrue(fields.indexOf("mCache", null) >= 0);

        // flush must replace mCache with another object, not just empty it. So the reference taken
        // here differs afterwards, and the item is gone.
        Object before = cache.mCache;
        Runtime.callField(cache, "flush", new Array<Object>());
        assertNull(cache.getItem(-4));
        assertFalse(before == cache.mCache);
    }

    @Test
    public void timersFireOnTheCoreThreadUntilStopped() {
        final List<Object> fired = new ArrayList<>();
        // Function(1, 0) declares a one-argument callback. Each timer passes itself as that
        // argument, which is how the filters below tell the two timers apart by identity.
        Function callback = new Function(1, 0) {
            @Override
            public Object __hx_invoke1_o(double argf, Object arg) {
                fired.add(arg);
                return null;
            }
        };
        Timer2 once = TimerService.get().createRunningTimer(TimerScopeEnum.values()[0], callback, false, "once", 500, 1);
        Timer2 repeating = TimerService.get().createRunningTimer(TimerScopeEnum.values()[0], callback, true, "repeat", 200, 1);
        // After 100 ms, neither first period (500 ms and 200 ms) has elapsed, so nothing may have
        // fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(fired.isEmpty());

        // The clock now stands at 550 ms. The one-shot timer fired once at 500, and the repeating
        // timer fired at 200 and 400, giving counts of 1 and 2. The repeating timer's tick at 600
        // is not reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertEquals(1, fired.stream().filter(t -> t == once).count());
        assertEquals(2, fired.stream().filter(t -> t == repeating).count());

        // Two more seconds after destroyTimer must add no ticks, and the timer must report that it
        // is no longer running.
        TimerService.get().destroyTimer(repeating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, fired.stream().filter(t -> t == repeating).count());
        assertFalse(repeating.get_running());
    }
}
