package com.torvatro.uimodels.utils;

import com.torvatro.core.trio.ParentalSettings;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.contentmodel.ParentalControlRestrictionType;
import com.torvatro.uimodels.model.parentalcontrol.AccountParentalControlModelImpl;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlItem;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlState;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsSettingsModel;

import haxe.ds.StringMap;
import haxe.root.Array;

import unnamed.FeatureFlags;

/**
 * Which parental control applies: controls kept with the service account, or on the device.
 */
public final class AdultContentUtils {

    private AdultContentUtils() {
    }

    public static boolean isAccountBasedParentalControlEnabled() {
        return FeatureFlags.getBool(RuntimeValueEnum.ACCOUNT_BASED_PARENTAL_CONTROL_ENABLED, null, null);
    }

    public static boolean isDeviceBasedParentalControlEnabled() {
        return FeatureFlags.getBool(RuntimeValueEnum.DEVICE_BASED_PARENTAL_CONTROL_ENABLED, null, null);
    }

    /** ParentalSettings.hideAdultApcDefault */
    private static final int FIELD_HIDE_ADULT = 363;

    /** ParentalSettings.rating: the highest level allowed, one entry per rating system */
    private static final int FIELD_RATING = 1672;

    /**
     * True when the item is adult content and the account's parental controls hide adult content
     * (not while they are turned off for a while after the PIN was given).
     */
    public static boolean shouldObscureAdultContent(ParentalControlItem item) {
        if (item == null || !item.isAdult() || !isAccountBasedParentalControlEnabled()) {
            return false;
        }
        AccountParentalControlModelImpl account = AccountParentalControlModelImpl.getInstance();
        if (account.getState() != ParentalControlState.ON) {
            return false;
        }
        ParentalSettings settings = account.getParentalSettings();
        return settings != null && Boolean.TRUE.equals(settings.getField(FIELD_HIDE_ADULT));
    }

    /**
     * Whether parental controls keep a content from playing. ratingTypeToLevel holds the content's
     * ratings by system ("mpaaRating" for a movie, "tvRating" otherwise); a rating above the level
     * the settings allow for its system restricts it. The controls checked are the given model's
     * when there is one (a device's: restricted until the PIN is given), else the account's (when
     * account-based parental control is on); the rating limits are the account's, as a device
     * model keeps none. Controls that are off, or turned off for a while after the PIN, restrict
     * nothing.
     */
    public static ParentalControlRestrictionType getParentalControlRestrictionType(StringMap<Object> ratingTypeToLevel,
            boolean isMovie, ParentalControlsSettingsModel settingsModel) {
        ParentalControlsSettingsModel model = settingsModel;
        if (model == null && isAccountBasedParentalControlEnabled()) {
            model = AccountParentalControlModelImpl.getInstance();
        }
        if (model == null || model.getState() != ParentalControlState.ON || ratingTypeToLevel == null) {
            return ParentalControlRestrictionType.NOT_RESTRICTED;
        }
        ParentalSettings settings = model instanceof AccountParentalControlModelImpl
                ? ((AccountParentalControlModelImpl) model).getParentalSettings()
                : AccountParentalControlModelImpl.getInstance().getParentalSettings();
        Object rating = ratingTypeToLevel.get(isMovie ? "mpaaRating" : "tvRating");
        if (rating == null) {
            rating = ratingTypeToLevel.get(isMovie ? "tvRating" : "mpaaRating");
        }
        if (!isAboveLimit(rating, settings)) {
            return ParentalControlRestrictionType.NOT_RESTRICTED;
        }
        return model instanceof AccountParentalControlModelImpl ? ParentalControlRestrictionType.ACCOUNT_RESTRICTED
                : ParentalControlRestrictionType.PIN_RESTRICTED;
    }

    /** True when a rating limit of the rating's own system is set and the rating is above it. */
    private static boolean isAboveLimit(Object rating, ParentalSettings settings) {
        if (!(rating instanceof Enum) || settings == null) {
            return false;
        }
        Array<Object> limits = settings.getArrayField(FIELD_RATING);
        if (limits == null) {
            return false;
        }
        Enum<?> level = (Enum<?>) rating;
        for (int i = 0; i < limits.length; i++) {
            Enum<?> limit = limitOfSystem(limits.__get(i), level.getDeclaringClass());
            if (limit != null && level.ordinal() > limit.ordinal()) {
                return true;
            }
        }
        return false;
    }

    /** The entry's level in the given rating system: the entry itself, or its field of that system. */
    private static Enum<?> limitOfSystem(Object entry, Class<?> system) {
        if (system.isInstance(entry)) {
            return (Enum<?>) entry;
        }
        if (entry instanceof TrioObject) {
            TrioObject object = (TrioObject) entry;
            for (int field : new int[] {248, 294}) {
                if (object.hasField(field) && system.isInstance(object.getField(field))) {
                    return (Enum<?>) object.getField(field);
                }
            }
        }
        return null;
    }
}
