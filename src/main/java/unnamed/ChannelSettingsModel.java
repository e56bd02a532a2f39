package unnamed;

import com.torvatro.uimodels.model.ModelListener2;

/**
 * A device's settings model as the channel model reads it: the channel settings (e.g. "only
 * entitled channels") once loaded, with listeners told when the settings arrive or change.
 */
public interface ChannelSettingsModel extends LiveCatchUpSettings
{
    /** True once the settings have been read from the service. */
    boolean isModelReady();

    void addListener(ModelListener2 listener);

    void removeListener(ModelListener2 listener);
}
