package com.torvatro.uimodels.model;

import com.torvatro.net.AndroidNetworkConnectionManager;
import com.torvatro.platform.app.AppInfo;
import com.torvatro.uimodels.CoreApp;
import com.torvatro.uimodels.common.PersistentPreferenceStore;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.common.ScreenTransitionModel;
import com.torvatro.uimodels.model.channel.ChannelEditListModel;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.ChannelModel;
import com.torvatro.uimodels.model.chromecast.ChromeCastInfoModel;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAcceptanceStatusModel;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAgreementType;
import com.torvatro.uimodels.model.contentmodel.ExtendedActionConverter;
import com.torvatro.uimodels.model.eam.EamModel;
import com.torvatro.uimodels.model.explore.ExploreModel;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModelConverter;
import com.torvatro.uimodels.model.myshows.CloudMyShowsModel;
import com.torvatro.uimodels.model.myshows.MyShowsModel;
import com.torvatro.uimodels.model.myshows.MyShowsModelListener;
import com.torvatro.uimodels.model.myshows.MyShowsSortListener;
import com.torvatro.uimodels.model.scheduling.SortSelector;
import com.torvatro.uimodels.stream.TimedMetaDataModel;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsSettingsModel;
import com.torvatro.uimodels.model.setup.AppMigrationModel;
import com.torvatro.uimodels.model.setup.AppMigrationModelImpl;
import com.torvatro.uimodels.model.voice.VoiceControlModel;
import com.torvatro.uimodels.model.voice.VoiceListener;
import com.torvatro.uimodels.stream.DeviceRegistrationModel;
import com.torvatro.uimodels.stream.setup.TranscoderSetupListener;
import com.torvatro.uimodels.stream.setup.TranscoderSetupModel;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.model.setup.DefaultSignInManager;
import com.torvatro.uimodels.model.setup.RemoteMind;
import com.torvatro.uimodels.model.setup.SetupStateProvider;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingManager;
import com.torvatro.uimodels.net.NetworkConnectionManager2;
import com.torvatro.uimodels.utils.SoftwareUpgradeManager;
import com.torvatro.uimodels.utils.SoftwareUpgradeManagerImpl;

import java.lang.reflect.InvocationTargetException;

import unnamed.AnalyticsLoggingModel;
import unnamed.GlobalSettings;

/**
 * Static access to the process's UI models for the Android code. The core is the process's
 * CoreImpl; every other process-wide model is the one registered with ModelFactory for its type.
 * Types nobody registered get a default implementation: the sign-in manager is
 * DefaultSignInManager, and the models of other packages are created by class name (see create),
 * so this access point does not depend on their implementations at build time. The create*
 * methods make a new model each time.
 */
public final class AppModels {

    static {
        byDefault(PreferenceStore.class, PersistentPreferenceStore::new);
        byDefault(SoftwareUpgradeManager.class, SoftwareUpgradeManagerImpl::new);
        byDefault(NetworkConnectionManager2.class, () -> new AndroidNetworkConnectionManager(AppInfo.getContext()));
        byDefault(AnalyticsLoggingModel.class, AnalyticsLoggingModel::new);
        byDefault(SetupStateProvider.class, DefaultSignInManager::getInstance);
        byDefault(AppMigrationModel.class, AppMigrationModelImpl::get);
        byDefault(ChromeCastInfoModel.class, () -> (ChromeCastInfoModel) createBy("com.torvatro.uimodels.model.chromecast.ChromeCastInfoModelImpl", "get"));
        byDefault(ScreenTransitionModel.class, () -> (ScreenTransitionModel) create("com.torvatro.uimodels.common.ScreenTransitionModelImpl"));
        byDefault(ExtendedActionConverter.class, () -> (ExtendedActionConverter) create(ExtendedActionConverter.class.getName()));
        byDefault(VideoPlayerViewModelConverter.class, () -> (VideoPlayerViewModelConverter) create(VideoPlayerViewModelConverter.class.getName()));
        byDefault(SideLoadingManager.class,
                () -> (SideLoadingManager) create("com.torvatro.uimodels.model.stream.sideload.SideLoadingManagerImpl"));
        byDefault(EamModel.class, () -> (EamModel) create("com.torvatro.uimodels.model.eam.EamModelImpl"));
        byDefault(GlobalSettings.class, () -> (GlobalSettings) create("unnamed.GlobalSettingsModel"));
    }

    private AppModels() {
    }

    /** A default implementation, used unless the application registered its own before. */
    private static <T> void byDefault(Class<T> type, java.util.function.Supplier<? extends T> provider) {
        if (!ModelFactory.has(type)) {
            ModelFactory.register(type, provider);
        }
    }

    private static java.lang.reflect.Method coreAccessor;

    /** The process's core: CoreImpl.getInstance(), looked up by name once. */
    public static CoreApp getCore() {
        try {
            if (coreAccessor == null) {
                coreAccessor = Class.forName("com.torvatro.uimodels.CoreImpl").getMethod("getInstance");
            }
            return (CoreApp) coreAccessor.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no core", e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }

    public static PreferenceStore getSharedPreferences() {
        return ModelFactory.get(PreferenceStore.class);
    }

    public static SoftwareUpgradeManager getSoftwareUpgradeManager() {
        return ModelFactory.get(SoftwareUpgradeManager.class);
    }

    public static SetupStateProvider getSignInManager() {
        return ModelFactory.get(SetupStateProvider.class);
    }

    /** The global settings; callers that need the settings model's own members get it as that type. */
    @SuppressWarnings("unchecked")
    public static <T extends GlobalSettings> T getGlobalSettingsModel() {
        return (T) ModelFactory.get(GlobalSettings.class);
    }

    public static SideLoadingManager getSideLoadingManager() {
        return ModelFactory.get(SideLoadingManager.class);
    }

    public static NetworkConnectionManager2 getNetworkConnectionManager() {
        return ModelFactory.get(NetworkConnectionManager2.class);
    }

    public static AnalyticsLoggingModel getAnalyticsLoggingModel() {
        return ModelFactory.get(AnalyticsLoggingModel.class);
    }

    /** A service (mind) environment: its name, where it is, and its mind configuration. */
    public static RemoteMind createRemoteMindEnvironment(String id, String host, int port, String config) {
        return new RemoteMind(id, host, port, config);
    }

    public static AppMigrationModel getAppMigrationModel() {
        return ModelFactory.get(AppMigrationModel.class);
    }

    public static ChromeCastInfoModel getChromeCastInfoModel() {
        return ModelFactory.get(ChromeCastInfoModel.class);
    }

    public static ScreenTransitionModel getScreenTransitionModel() {
        return ModelFactory.get(ScreenTransitionModel.class);
    }

    public static ExtendedActionConverter getExtendedActionConverter() {
        return ModelFactory.get(ExtendedActionConverter.class);
    }

    public static VideoPlayerViewModelConverter getVideoPlayerViewModelConverter() {
        return ModelFactory.get(VideoPlayerViewModelConverter.class);
    }

    public static EamModel getEamModel() {
        return ModelFactory.get(EamModel.class);
    }

    /** The current device's channels, for editing the favourites. */
    public static ChannelEditListModel createChannelEditListModel() {
        return (ChannelEditListModel) create("com.torvatro.uimodels.model.channel.ChannelEditListModelImpl", currentChannelModel());
    }

    /**
     * The current device's channel whose identifier (ChannelItem.getChannelItemModelIdentifier) is
     * the given one, null when the device has no such channel.
     */
    public static ChannelItem createChannelItemModel(String identifier) {
        ChannelModel channels = currentChannelModel();
        if (channels == null || identifier == null) {
            return null;
        }
        for (int i = 0; i < channels.getAllChannelCount(); i++) {
            ChannelItemModel item = channels.getChannelItemModelFromAllChannels(i);
            if (item != null && identifier.equals(item.getChannelItemModelIdentifier())) {
                return item;
            }
        }
        return null;
    }

    private static ChannelModel currentChannelModel() {
        Device device = AppContext.hasCurrentDevice() ? (Device) AppContext.get() : null;
        return device == null ? null : device.getChannelModel();
    }

    public static ClickwrapAcceptanceStatusModel createClickwrapAcceptanceStatusModel(ClickwrapAgreementType type) {
        return (ClickwrapAcceptanceStatusModel) create("com.torvatro.uimodels.model.clickwrap.ClickwrapAcceptanceStatusModelImpl", type);
    }

    /** The explore model of a folder (its guid). */
    public static ExploreModel createExploreModel(String guid) {
        return (ExploreModel) create("com.torvatro.uimodels.model.explore.ExploreModelImpl", guid);
    }

    /** The account's parental control settings (one per process). */
    public static ParentalControlsSettingsModel createParentalControlsSettingsModel() {
        return (ParentalControlsSettingsModel) createBy("com.torvatro.uimodels.model.parentalcontrol.AccountParentalControlModelImpl", "getInstance");
    }

    /** A holder of the transcoder's timed metadata of a stream (read from its PRIV frames). */
    public static TimedMetaDataModel createTranscoderTimedMetaData() {
        return (TimedMetaDataModel) create("com.torvatro.uimodels.stream.TranscoderTimedMetaDataModel");
    }

    public static DeviceRegistrationModel createStreamingDeviceRegistrationModel() {
        return (DeviceRegistrationModel) create("com.torvatro.uimodels.stream.DeviceRegistrationModelImpl");
    }

    /**
     * The set-up of the current device's streaming device (transcoder), told to listener; null
     * when the device has none to set up (the settings then offer no streaming set-up either).
     */
    public static TranscoderSetupModel createTranscoderSetupModel(TranscoderSetupListener listener) {
        if (!getGlobalSettingsModel().shouldShowStreamSetupSetting()) {
            return null;
        }
        return (TranscoderSetupModel) create("com.torvatro.uimodels.stream.setup.TranscoderSetupModelImpl", listener);
    }

    public static VoiceControlModel createVoiceControlModel(VoiceListener listener, int focusedScreen, String retSessionId) {
        return (VoiceControlModel) create("com.torvatro.uimodels.model.voice.VoiceControlModelImpl", listener, focusedScreen, retSessionId);
    }

    /**
     * The My Shows list of the current device, told to listener; the tracker follows its filter
     * list. Offering types and the recordings-count tab are not shown.
     */
    public static MyShowsModel createMyShowsModel(MyShowsModelListener listener, FilterListListener tracker,
            SortSelector sortSelector, boolean canRecommend) {
        return (MyShowsModel) create("com.torvatro.uimodels.model.myshows.MyShowsModelImpl", listener, tracker,
                sortSelector, canRecommend, Boolean.FALSE, Boolean.FALSE);
    }

    /** The cloud recordings' My Shows list. */
    public static CloudMyShowsModel createCloudMyShowsModel(MyShowsSortListener listener, FilterListListener tracker,
            SortSelector sortSelector) {
        return (CloudMyShowsModel) create("com.torvatro.uimodels.model.myshows.CloudMyShowsModelImpl", listener, tracker,
                sortSelector);
    }

    /** The account's devices as the device list screens show them. */
    public static DeviceListModel createDeviceListModel() {
        return new DeviceListModelImpl();
    }

    /*
     * The default implementations are found by name, the way the core's runtime resolves classes,
     * so that this access point does not depend on every model's own dependencies at build time.
     */
    private static Object create(String className, Object... args) {
        try {
            for (java.lang.reflect.Constructor<?> c : Class.forName(className).getConstructors()) {
                if (accepts(c.getParameterTypes(), args)) {
                    return c.newInstance(args);
                }
            }
            throw new NoSuchMethodException(className + " has no public constructor for " + args.length + " arguments");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }

    /** The result of a public static method without arguments of a class found by name (a singleton's accessor). */
    private static Object createBy(String className, String accessor) {
        try {
            return Class.forName(className).getMethod(accessor).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (args[i] == null) {
                if (t.isPrimitive()) {
                    return false;
                }
            } else if (t.isPrimitive()) {
                if (!(t == int.class && args[i] instanceof Integer || t == boolean.class && args[i] instanceof Boolean
                        || t == double.class && args[i] instanceof Double || t == long.class && args[i] instanceof Long)) {
                    return false;
                }
            } else if (!t.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
