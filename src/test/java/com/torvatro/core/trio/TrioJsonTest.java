/*
 * Round-trips an Offer through toJsonString and TrioObject.fromJsonString. Values set by numeric
 * field id must appear in the JSON under the names asserted here, and come back under the same ids
 * with their types kept.
 */
package com.torvatro.core.trio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The marshaller turns Trio objects to and from JSON by the field schema's ids. */
@RunWith(RobolectricTestRunner.class)
public class TrioJsonTest {

    @Test
    public void fieldIdsSurviveTheWireForm() throws Exception {
        Offer offer = new Offer();
        offer.setField(247, "Evening News");
        offer.setField(25, Id.create("ct.1234"));
        offer.setField(28, 1800);
        offer.setField(51, VideoResolution.HD);

        // Parsing the string with org.json checks that it is valid JSON and lets single keys be
        // read by name.
        JSONObject wire = new JSONObject(offer.toJsonString(null));
        assertEquals("offer", wire.getString("type"));
        assertEquals("Evening News", wire.getString("title"));
        assertEquals(1800, wire.getInt("duration"));

        // The parsed-back object is built from the re-serialized JSON text alone; the instanceof
        // check shows it comes back as an Offer.
        TrioObject back = TrioObject.fromJsonString(wire.toString(), null);
        assertTrue(back instanceof Offer);
        assertEquals("Evening News", back.getField(247));
        assertTrue(Id.create("ct.1234").isEqual((Id) back.getField(25)));
        // The number may come back as a different Number type, so it is compared through intValue.
        assertEquals(1800, ((Number) back.getField(28)).intValue());
        assertEquals(VideoResolution.HD, back.getField(51));
        // An id that was never set must stay absent after the round trip, and the whole object
        // must compare equal to the original.
        assertFalse(back.hasField(248));
        assertTrue(offer.equals(back));
    }
}
