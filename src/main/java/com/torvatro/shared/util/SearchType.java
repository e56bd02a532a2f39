package com.torvatro.shared.util;

import haxe.lang.Enum;

/**
 * The searches whose refresh the service schedules with callback policies (see
 * unnamed.SearchTypeMapper for the wire names).
 * Values are told apart by index, in this order.
 */
public class SearchType extends Enum {

    private static final String[] TAGS = {
        "CHANNEL_SEARCH", "PARTNER_INFO_SEARCH", "UI_ELEMENT_SEARCH", "UI_DESTINATION_INSTANCE_SEARCH",
        "STATION_SEARCH", "VOICE_GA_C2C_CONFIG_INSTRUCTIONS_GET"
    };

    public static final SearchType CHANNEL_SEARCH = new SearchType(0);
    public static final SearchType PARTNER_INFO_SEARCH = new SearchType(1);
    public static final SearchType UI_ELEMENT_SEARCH = new SearchType(2);
    public static final SearchType UI_DESTINATION_INSTANCE_SEARCH = new SearchType(3);
    public static final SearchType STATION_SEARCH = new SearchType(4);
    public static final SearchType VOICE_GA_C2C_CONFIG_INSTRUCTIONS_GET = new SearchType(5);

    protected SearchType(int index) {
        super(index);
    }

    @Override
    public String getTag() {
        return TAGS[this.index];
    }
}
