package com.torvatro.uimodels.stream;

/**
 * Timed metadata the transcoder sends inside the stream: the video it currently produces, how
 * healthy the stream is, and the audio tracks of the program.
 */
public interface TimedMetaDataModel {
    /** Bitrate of the video sent, bits per second. */
    int getVideoBitrate();

    int getVideoWidth();

    int getVideoHeight();

    /** Rate at which the transcoder is fed, bits per second. */
    int getTranscoderFeedRate();

    /** Bitrate of the program as broadcast, bits per second. */
    int getVideoProgramBitrate();

    /** Bitrate of the program as recorded on the DVR, bits per second. */
    int getVideoDVRBitrate();

    /** Health of the stream as the transcoder rates it (0 worst to 100 best). */
    int getVideoHealth();

    /** Quality level of the video sent. */
    int getVideoQuality();

    AudioTrackListModel getAudioTrackListModel();

    /** Reads the values from a metadata frame of the stream (its private data from offset on). */
    void setTimedMetaData(byte[] data, int offset);
}
