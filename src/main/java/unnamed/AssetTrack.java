package unnamed;

/**
 * An audio or subtitle track of the playing asset as the track lists show it: its index among
 * the asset's tracks of its kind and the text to show for it.
 */
public interface AssetTrack {
    int getAssetIndex();

    String getDescription();

    /** Whether the track is a closed-caption service (CEA-608/708) rather than a subtitle. */
    default boolean isClosedCaption() {
        return false;
    }
}
