/*
 * Contract for a named sink that takes string lines at file offsets.
 */
package unnamed;

interface BufferSink {
    void flush();
    String getName();
    byte[] getBytes();
    void reset();
    void write(long fileOffset, String dataLine);
}
