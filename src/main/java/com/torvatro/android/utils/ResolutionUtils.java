package com.torvatro.android.utils;

import android.content.Context;

import com.torvatro.android.TivoApplication;
import com.torvatro.shared.util.ResolutionType;

import java.util.Locale;

/**
 * The badge shown for a channel's video resolution: an icon for HD and UHD (the drawables named
 * ic_hd and ic_uhd, when the app has them) and the text a screen reader says. Standard
 * definition has no badge.
 */
public final class ResolutionUtils {

    private ResolutionUtils() {
    }

    /**
     * @return the name of the resolution's icon drawable, or null for standard definition
     */
    static String getIconName(ResolutionType type) {
        if (type == null || type == ResolutionType.SD) {
            return null;
        }
        return "ic_" + type.name().toLowerCase(Locale.US);
    }

    /**
     * @return the resolution's icon, or 0 when it has none
     */
    public static int getIconResId(ResolutionType type) {
        String name = getIconName(type);
        if (name == null) {
            return 0;
        }
        Context context = TivoApplication.getInstance();
        return context == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** Same as {@link #getIconResId(ResolutionType)}. */
    public static Integer getResolutionIcon(ResolutionType type) {
        return getIconResId(type);
    }

    /**
     * @return what the badge says ("HD", "UHD"), or an empty text for standard definition
     */
    public static String getLabel(Context context, ResolutionType type) {
        return type == null || type == ResolutionType.SD ? "" : type.name();
    }

    /** Same as {@link #getLabel(Context, ResolutionType)}. */
    public static String getResolutionContentDescription(Context context, ResolutionType type) {
        return getLabel(context, type);
    }
}
