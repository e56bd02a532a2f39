package com.torvatro.uimodels.utils;

import com.torvatro.core.trio.ImageType;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.TrioObject;

/**
 * Builds the URLs of channel logos and content images on the device's image servers (their base
 * URLs come from the device's configuration): a logo by its index, an image by the content's id,
 * each in the requested size.
 */
public final class ChannelLogoUrlBuilder {

    private static final int FIELD_CONTENT_ID = 25;
    private static final int FIELD_COLLECTION_ID = 199;

    private ChannelLogoUrlBuilder() {
    }

    /** The logo with this index, in the size given (the server's own size when null); null without a base URL. */
    public static String getChannelLogoUrl(String baseUrl, int logoIndex, Integer width, Integer height) {
        if (baseUrl == null || baseUrl.isEmpty() || logoIndex < 0) {
            return null;
        }
        return withSize(join(baseUrl, Integer.toString(logoIndex)), width, height, null);
    }

    /**
     * The image of an offer, recording or other content object (by its content id, else its
     * collection id) in the size given, of a preferred image type when given; the fallback URL
     * when there is no base URL or no id.
     */
    public static String buildImageUrl(String baseUrl, TrioObject content, int width, int height,
            ImageType preferredType, String fallbackUrl) {
        if (baseUrl == null || baseUrl.isEmpty() || content == null) {
            return fallbackUrl;
        }
        Object id = content.hasField(FIELD_CONTENT_ID) ? content.getField(FIELD_CONTENT_ID)
                : content.hasField(FIELD_COLLECTION_ID) ? content.getField(FIELD_COLLECTION_ID) : null;
        if (id == null) {
            return fallbackUrl;
        }
        return withSize(join(baseUrl, String.valueOf(id)), width, height,
                preferredType == null ? null : TrioHelpers.enumWireName(preferredType));
    }

    private static String join(String baseUrl, String path) {
        return baseUrl.endsWith("/") ? baseUrl + path : baseUrl + "/" + path;
    }

    private static String withSize(String url, Integer width, Integer height, String type) {
        StringBuilder sb = new StringBuilder(url);
        char sep = '?';
        if (width != null && width > 0) {
            sb.append(sep).append("width=").append(width);
            sep = '&';
        }
        if (height != null && height > 0) {
            sb.append(sep).append("height=").append(height);
            sep = '&';
        }
        if (type != null) {
            sb.append(sep).append("type=").append(type);
        }
        return sb.toString();
    }
}
