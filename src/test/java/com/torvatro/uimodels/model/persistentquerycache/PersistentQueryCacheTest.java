package com.torvatro.uimodels.model.persistentquerycache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.core.trio.Offer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import haxe.root.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.QueryRequest;

/** A query result kept by the persistent query cache: written encrypted, read back after a restart. */
@RunWith(RobolectricTestRunner.class)
public class PersistentQueryCacheTest {

    /** The file as text, or as the text it inflates to when it is a bare zlib stream. */
    private static String plainOrDeflated(byte[] raw) {
        Inflater inflater = new Inflater();
        inflater.setInput(raw);
        byte[] out = new byte[65536];
        try {
            return new String(out, 0, inflater.inflate(out), StandardCharsets.ISO_8859_1);
        } catch (DataFormatException encrypted) {
            return new String(raw, StandardCharsets.ISO_8859_1);
        } finally {
            inflater.end();
        }
    }

    @Test
    public void queryResultIsStoredEncryptedAndReadBackByTheNextManager() throws Exception {
        Backends.start();
        AppHost.settle();
        Offer offer = new Offer();
        offer.setField(247, "Evening News Evening News");
        PersistentQueryCacheManagerImpl cache = new PersistentQueryCacheManagerImpl("tsn:A8F000000123");
        cache.writeServiceObjectCache(new Array<QueryRequest>(new QueryRequest[]{offer}), UpdateNodeName.ALL_CHANNELS, "fp-1", "v1");

        File file = new File(cache.mCurrentCacheDirectory + UpdateNodeName.ALL_CHANNELS);
        assertTrue(file.getPath(), file.length() > 0);
        assertFalse(plainOrDeflated(Files.readAllBytes(file.toPath())).contains("Evening"));

        // A new manager for the same body finds the file through the index kept in secure storage.
        PersistentQueryCacheManagerImpl restarted = new PersistentQueryCacheManagerImpl("tsn:A8F000000123");
        Array<QueryRequest> back = restarted.getValidCacheIfExists(UpdateNodeName.ALL_CHANNELS, "fp-1");
        assertEquals(1, back.length);
        assertEquals("Evening News Evening News", ((Offer) back.__get(0)).getField(247));
        assertNull(restarted.getValidCacheIfExists(UpdateNodeName.ALL_CHANNELS, "fp-2"));
    }
}
