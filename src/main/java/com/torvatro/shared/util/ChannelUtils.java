package com.torvatro.shared.util;

import com.torvatro.core.trio.Asset;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.CollectionType;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.PartnerInfo;
import com.torvatro.core.trio.TrioObject;

import java.util.Locale;

import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Date;

/**
 * Helpers over the service's channel, offer and content objects. Field ids (Trio schema):
 * 28 duration (s), 68 priority, 131 callSign, 150/151 major/minor channel number, 156 name,
 * 163 channelNumber, 208 bookmarkPosition (NPT), 209 startTime, 247 title, 305 availability,
 * 318/320/321 first/last/role of a credit, 428 onDemandAvailability, 500 asset,
 * 934 isPayPerView.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    /**
     * Seconds of an NPT time ("npt=" optional; "h:mm:ss.fff", "m:ss" or "ss.fff"); 0 when it
     * cannot be read.
     */
    public static double parseNpt(String npt) {
        if (npt == null) {
            return 0.0;
        }
        String text = npt.trim();
        if (text.startsWith("npt=")) {
            text = text.substring(4);
        }
        int dash = text.indexOf('-');
        if (dash > 0) {
            text = text.substring(0, dash);
        }
        if (text.isEmpty() || text.equals("now")) {
            return 0.0;
        }
        String[] parts = text.split(":");
        double seconds = 0.0;
        try {
            for (String part : parts) {
                seconds = seconds * 60.0 + Double.parseDouble(part);
            }
        } catch (NumberFormatException e) {
            return 0.0;
        }
        return seconds;
    }

    /**
     * The saved bookmark of a VOD offer in whole seconds (0 when none).
     */
    public static int getSavedBookmarkPositionFromVodOffer(Offer offer) {
        if (offer == null || !offer.hasField(208)) {
            return 0;
        }
        return (int) parseNpt(Runtime.toString(offer.getField(208)));
    }

    /**
     * The asset of the offer's first transport: the offer's own asset, else the asset of the
     * first on-demand availability (or availability) that has one; null when none.
     */
    public static Asset getAssetFromFirstTransport(Offer offer) {
        if (offer == null) {
            return null;
        }
        if (offer.hasField(500) && offer.getField(500) instanceof Asset) {
            return (Asset) offer.getField(500);
        }
        for (int listField : new int[]{428, 305}) {
            if (!offer.hasField(listField)) {
                continue;
            }
            Array<Object> transports = offer.getArrayField(listField);
            for (int i = 0; i < transports.length; i++) {
                Object transport = transports.__get(i);
                if (transport instanceof TrioObject && ((TrioObject) transport).hasField(500)) {
                    Object asset = ((TrioObject) transport).getField(500);
                    if (asset instanceof Asset) {
                        return (Asset) asset;
                    }
                }
            }
        }
        return null;
    }

    public static boolean isPpv(Offer offer) {
        return offer != null && offer.hasField(934) && Runtime.toBool(offer.getField(934));
    }

    /**
     * True when now (a Date, or null for the current time) is within the offer's airing.
     */
    public static boolean isOfferInProgress(Offer offer, Object now) {
        if (offer == null || !offer.hasField(209)) {
            return false;
        }
        double start = ((Date) offer.getField(209)).getTime();
        double end = start + durationMillis(offer);
        double time = nowMillis(now);
        return start <= time && time < end;
    }

    /**
     * Of the offers, the one airing now or, if none, the one starting next (by start time);
     * null when all have ended. now: a Date, or null for the current time.
     */
    public static Offer findNextUpcomingOffer(Array offers, Object now) {
        if (offers == null) {
            return null;
        }
        double time = nowMillis(now);
        Offer best = null;
        double bestStart = Double.MAX_VALUE;
        for (int i = 0; i < offers.length; i++) {
            Object item = offers.__get(i);
            if (!(item instanceof Offer) || !((Offer) item).hasField(209)) {
                continue;
            }
            Offer offer = (Offer) item;
            double start = ((Date) offer.getField(209)).getTime();
            if (start + durationMillis(offer) <= time) {
                continue;
            }
            if (start < bestStart) {
                best = offer;
                bestStart = start;
            }
        }
        return best;
    }

    /**
     * The categories' names joined with ", " ("" for none).
     */
    public static String getCategoryList(Array categories) {
        StringBuilder list = new StringBuilder();
        if (categories != null) {
            for (int i = 0; i < categories.length; i++) {
                String name = displayName(categories.__get(i));
                if (name != null && !name.isEmpty()) {
                    if (list.length() > 0) {
                        list.append(", ");
                    }
                    list.append(name);
                }
            }
        }
        return list.toString();
    }

    /**
     * True when one of the categories is a sports category.
     */
    public static boolean hasSportsEvent(Array categories) {
        if (categories == null) {
            return false;
        }
        for (int i = 0; i < categories.length; i++) {
            String name = displayName(categories.__get(i));
            if (name != null && name.toLowerCase(Locale.ROOT).contains("sport")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The actors among the credits, in their order, as "First Last" joined with ", ".
     */
    public static String getActorsListInOrder(Array credits) {
        StringBuilder list = new StringBuilder();
        if (credits != null) {
            for (int i = 0; i < credits.length; i++) {
                Object item = credits.__get(i);
                if (!(item instanceof TrioObject)) {
                    continue;
                }
                TrioObject credit = (TrioObject) item;
                String role = credit.hasField(321) ? Runtime.toString(credit.getField(321)) : null;
                if (role != null && !role.toLowerCase(Locale.ROOT).contains("actor")) {
                    continue;
                }
                String first = credit.hasField(318) ? Runtime.toString(credit.getField(318)) : "";
                String last = credit.hasField(320) ? Runtime.toString(credit.getField(320)) : "";
                String name = (first + " " + last).trim();
                if (!name.isEmpty()) {
                    if (list.length() > 0) {
                        list.append(", ");
                    }
                    list.append(name);
                }
            }
        }
        return list.toString();
    }

    public static ProgramType computeProgramType(CollectionType collectionType, Object sportEventType, Boolean episodic) {
        if (sportEventType != null || collectionType == CollectionType.SPORTS) {
            return ProgramType.SPORTS;
        }
        if (collectionType == null) {
            return ProgramType.UNKNOWN;
        }
        switch (collectionType) {
            case MOVIE:
                return ProgramType.MOVIE;
            case SERIES:
                return episodic != null && episodic ? ProgramType.EPISODIC_SERIES : ProgramType.SERIES;
            case SPECIAL:
                return ProgramType.SPECIAL;
            default:
                return ProgramType.UNKNOWN;
        }
    }

    /**
     * Sort order of video partners: by priority (lower first), then by name.
     */
    public static int comparePartners(PartnerInfo a, PartnerInfo b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        if (b == null) {
            return -1;
        }
        int pa = a.hasField(68) ? Runtime.toInt(a.getField(68)) : Integer.MAX_VALUE;
        int pb = b.hasField(68) ? Runtime.toInt(b.getField(68)) : Integer.MAX_VALUE;
        if (pa != pb) {
            return pa < pb ? -1 : 1;
        }
        String na = a.hasField(156) ? Runtime.toString(a.getField(156)) : "";
        String nb = b.hasField(156) ? Runtime.toString(b.getField(156)) : "";
        return na.compareToIgnoreCase(nb);
    }

    /**
     * The channel as shown to the user: its number ("major" or "major-minor"), followed by the
     * call sign when includeCallSign; separator goes between them (" " when null). fallback
     * (may be null) stands for a channel without number and call sign.
     */
    public static String formatChannelForDisplay(Channel channel, boolean includeCallSign, String separator, String fallback) {
        if (channel == null) {
            return fallback;
        }
        String number = channelNumber(channel);
        String callSign = channel.hasField(131) ? Runtime.toString(channel.getField(131)) : null;
        StringBuilder text = new StringBuilder();
        if (number != null) {
            text.append(number);
        }
        if (includeCallSign && callSign != null && !callSign.isEmpty()) {
            if (text.length() > 0) {
                text.append(separator == null ? " " : separator);
            }
            text.append(callSign);
        }
        return text.length() == 0 ? fallback : text.toString();
    }

    private static String channelNumber(Channel channel) {
        if (channel.hasField(150)) {
            int major = Runtime.toInt(channel.getField(150));
            int minor = channel.hasField(151) ? Runtime.toInt(channel.getField(151)) : 0;
            return minor > 0 ? major + "-" + minor : Integer.toString(major);
        }
        if (channel.hasField(163)) {
            Object value = channel.getField(163);
            if (value instanceof TrioObject && ((TrioObject) value).hasField(150)) {
                TrioObject number = (TrioObject) value;
                int major = Runtime.toInt(number.getField(150));
                int minor = number.hasField(151) ? Runtime.toInt(number.getField(151)) : 0;
                return minor > 0 ? major + "-" + minor : Integer.toString(major);
            }
            return Runtime.toString(value);
        }
        return null;
    }

    private static String displayName(Object item) {
        if (item instanceof TrioObject) {
            TrioObject object = (TrioObject) item;
            for (int field : new int[]{156, 247, 16}) {
                if (object.hasField(field)) {
                    return Runtime.toString(object.getField(field));
                }
            }
            return null;
        }
        return item == null ? null : Runtime.toString(item);
    }

    private static double durationMillis(Offer offer) {
        return offer.hasField(28) ? Runtime.toDouble(offer.getField(28)) * 1000.0 : 0.0;
    }

    private static double nowMillis(Object now) {
        return now instanceof Date ? ((Date) now).getTime() : (double) System.currentTimeMillis();
    }
}
