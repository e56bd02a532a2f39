package com.torvatro.shared.util;

import haxe.lang.Enum;

/**
 * The searches whose refresh the service schedules with callback policies (the name is a
 * scrambled one: the type is the search type; see unnamed.SearchTypeMapper for the wire names).
 * Values are told apart by index, in this order.
 */
public class SessionErrors extends Enum {

    private static final String[] TAGS = {
        "CHANNEL_SEARCH", "PARTNER_INFO_SEARCH", "UI_ELEMENT_SEARCH", "UI_DESTINATION_INSTANCE_SEARCH",
        "STATION_SEARCH", "VOICE_GA_C2C_CONFIG_INSTRUCTIONS_GET"
    };

    public static final SessionErrors CHANNEL_SEARCH = new SessionErrors(0);
    public static final SessionErrors PARTNER_INFO_SEARCH = new SessionErrors(1);
    public static final SessionErrors UI_ELEMENT_SEARCH = new SessionErrors(2);
    public static final SessionErrors UI_DESTINATION_INSTANCE_SEARCH = new SessionErrors(3);
    public static final SessionErrors STATION_SEARCH = new SessionErrors(4);
    public static final SessionErrors VOICE_GA_C2C_CONFIG_INSTRUCTIONS_GET = new SessionErrors(5);

    protected SessionErrors(int index) {
        super(index);
    }

    @Override
    public String getTag() {
        return TAGS[this.index];
    }
}
