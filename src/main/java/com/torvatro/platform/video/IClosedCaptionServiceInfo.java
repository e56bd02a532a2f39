package com.torvatro.platform.video;

/**
 * A closed caption text service: the caption channel or service number it carries (1 to 4 for
 * analog CC/TEXT channels, 1 to 6 for digital DTVCC services) and whether it is digital.
 */
public interface IClosedCaptionServiceInfo extends ITextServiceInfo {
    int get_serviceNumber();

    boolean get_isDigital();

    /** For analog captions: true for a TEXT channel, false for a CC channel. */
    boolean get_isText();
}
