package com.torvatro.branding;

/**
 * The operator's own names for its on-demand features, from its branding bundle.
 */
public class MsoVodDetails {

    private final String catchupName;
    private final String startOverName;

    public MsoVodDetails(String catchupName, String startOverName) {
        this.catchupName = catchupName;
        this.startOverName = startOverName;
    }

    /** The operator's name for catch-up TV, or null when it has none. */
    public String getCatchupName() {
        return catchupName;
    }

    /** The operator's name for start-over, or null when it has none. */
    public String getStartOverName() {
        return startOverName;
    }
}
