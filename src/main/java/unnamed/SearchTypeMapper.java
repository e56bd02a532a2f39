/*
 * Converts SearchType values to and from their wire names; toWireName picks by enum index and
 * fromName matches names without regard to case.
 */
package unnamed;

import com.torvatro.shared.util.SearchType;

public final class SearchTypeMapper {
    /**
     * Dispatch is by enum index, so cases 0 to 5 must follow the SearchType declaration order.
     * Any other index yields null.
     */
    public static String toWireName(SearchType searchType) {
        // A null searchType throws NullPointerException when its index is read.
        switch (searchType.index) {
            case 0:
                return "channelSearch";
            case 1:
                return "partnerInfoSearch";
            case 2:
                return "uiElementSearch";
            case 3:
                return "uiDestinationInstanceSearch";
            case 4:
                return "stationSearch";
            case 5:
                return "voiceGaC2CConfigInstructionsGet";
            default:
                return null;
        }
    }

    /**
     * The input is lowercased and matched against lowercase labels, so "ChannelSearch" and
     * "CHANNELSEARCH" both give CHANNEL_SEARCH; each name toWireName emits is accepted here,
     * unknown names give null, and a null name throws NullPointerException.
     */
    public static SearchType fromName(String name) {
        switch (name.toLowerCase()) {
            case "channelsearch":
                return SearchType.CHANNEL_SEARCH;
            case "partnerinfosearch":
                return SearchType.PARTNER_INFO_SEARCH;
            case "uielementsearch":
                return SearchType.UI_ELEMENT_SEARCH;
            case "uidestinationinstancesearch":
                return SearchType.UI_DESTINATION_INSTANCE_SEARCH;
            case "stationsearch":
                return SearchType.STATION_SEARCH;
            case "voicegac2cconfiginstructionsget":
                return SearchType.VOICE_GA_C2C_CONFIG_INSTRUCTIONS_GET;
            default:
                return null;
        }
    }
}
