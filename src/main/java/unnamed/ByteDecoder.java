/*
 * Turns byte arrays into strings, passing null through as null; the public entry point decodes
 * UTF-8.
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public class ByteDecoder {
    private static String decode(byte[] data, Charset charset) {
        return data == null ? null : new String(data, charset);
    }

    public static String decodeUtf8(byte[] data) {
        return decode(data, Charsets.UTF_8);
    }
}
