/*
 * Checks text and number conversions through the code that uses them. These are URL encoding in
 * the OpenAPI query and path parameter writers, lenient number parsing of the MindRpc delay-range
 * setting, and turning a dynamic numeric argument into an int when a settings method is called by
 * name.
 */
package com.torvatro.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvatro.core.cloudcore.openapi.internal.PathParamLocation;
import com.torvatro.core.cloudcore.openapi.internal.QueryParamLocation;
import com.torvatro.core.trio.mindrpc.MindRpcConfig;
import com.torvatro.core.trio.mindrpc.MindRpcDebugJsonContextImpl;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.StringBuf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GlobalSettingsModel;
import unnamed.TypeDelayRange;

/** The string and number conversions the Haxe-built models lean on, seen through their users. */
@RunWith(RobolectricTestRunner.class)
public class StringConversionTest {

    @Test
    public void parameterValuesAreEncodedAsUrlComponents() {
        StringBuf query = new StringBuf();
        // Spaces become %20 rather than +. The reserved characters, the non-ASCII letter (as its
        // two UTF-8 bytes) and + itself are all percent-encoded.
        new QueryParamLocation(query).addValueWithEncoding("a b&c=d/é+");
        StringBuf path = new StringBuf();
        new PathParamLocation(path).addValueWithEncoding("tivo:ch.1 2");

        assertEquals("a%20b%26c%3Dd%2F%C3%A9%2B", query.toString());
        assertEquals("tivo%3Ach.1%202", path.toString());
    }

    @Test
    public void delayRangesReadNumbersLeniently() {
        MindRpcConfig config = new MindRpcConfig();
        // type,start,stop,delay groups: spaces before a number, text after it and hex are read;
        // an empty stop means open-ended; an unreadable start is 0; no delay means no entry.
        config.set_QueryDelayTypeRanges("Search, 2,4x,500,bodyConfigSearch,x,,0x10,keepAlive,1,2");
        // The context is built with EmptyObject and then handed its config and an empty map
        // directly, so that setupDelayRanges can run on its own.
        MindRpcDebugJsonContextImpl context = new MindRpcDebugJsonContextImpl(EmptyObject.EMPTY);
        context.mConfig = config;
        context.mTypeDelayRanges = new StringMap<>();

        context.setupDelayRanges();

        // Type names are stored lower-cased, so Search is found under search and bodyConfigSearch
        // under bodyconfigsearch.
        TypeDelayRange search = context.mTypeDelayRanges.get("search");
        assertEquals(2, search.start);
        assertEquals(4, search.stop);
        assertEquals(500, search.delay);
        TypeDelayRange body = context.mTypeDelayRanges.get("bodyconfigsearch");
        assertEquals(0, body.start);
        // An open-ended stop is stored as -1, and the hex delay reads as 16.
        assertEquals(-1, body.stop);
        assertEquals(16, body.delay);
        // keepAlive has only a start and a stop before the string ends, so no entry is made for
        // it.
        assertFalse(context.mTypeDelayRanges.exists("keepalive"));
    }

    @Test
    public void dynamicNumberArgumentsAreTruncatedToInts() {
        GlobalSettingsModel settings = new GlobalSettingsModel(EmptyObject.EMPTY);

        // 2.9 is truncated, not rounded, to 2: the level 2 check passes and the level 3 check
        // fails.
        Runtime.callField(settings, "setDebugLevel", new Array<Object>(new Object[] {"conversionTest", 2.9}));
        assertTrue(DebugEnv.INTERNAL_getDebugEnv("conversionTest").INTERNAL_checkLevel(2));
        assertFalse(DebugEnv.INTERNAL_getDebugEnv("conversionTest").INTERNAL_checkLevel(3));

        // A null level leaves the level below 1, so even the level 1 check then fails.
        Runtime.callField(settings, "setDebugLevel", new Array<Object>(new Object[] {"conversionTest", null}));
        assertFalse(DebugEnv.INTERNAL_getDebugEnv("conversionTest").INTERNAL_checkLevel(1));
    }
}
