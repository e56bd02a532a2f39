package com.torvatro.uimodels.model;

import com.torvatro.shared.util.RuntimeValues;
import com.torvatro.shared.util.RuntimeValuesHandler;
import com.torvatro.uimodels.model.mobile.runtimevalues.MobilePlatform;
import com.torvatro.uimodels.model.mobile.runtimevalues.MobileRuntimeValues;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Entry point of the model layer. The application-wide models (one instance per process) are
 * created on first use by the provider registered for their type; the model implementations
 * register themselves (register), and AppModels hands them out by type. Also builds the runtime
 * values of a mobile client.
 */
public final class ModelFactory {

    private static final Map<Class<?>, Supplier<?>> providers = new HashMap<>();
    private static final Map<Class<?>, Object> instances = new HashMap<>();
    private static final Map<String, Function<Object[], ?>> creators = new HashMap<>();
    private static final Map<String, Object> namedInstances = new HashMap<>();

    private ModelFactory() {
    }

    static {
        registerCreator("SettingsModel", args -> new SettingsModelImpl());
        registerCreator("ChannelFilterModel", args -> new com.torvatro.uimodels.model.channel.ChannelFilterModelImpl());
        registerCreator("ManageModel", args -> byName("unnamed.ManageModel2"));
        registerCreator("InfoModel", args -> byName("unnamed.InfoModelImpl", args));
        registerCreator("HydraWhatToWatchModel", args -> new com.torvatro.uimodels.model.mobile.hydrawtw.HydraWtwModelImpl(args[0], args[1]));
        registerCreator("MobileGuideModel", args -> new com.torvatro.uimodels.model.guide.MobileGuideModelImpl());
    }

    /**
     * A new instance of the named class made by its public constructor that takes the arguments
     * (looked up by name, so the factory does not depend on the implementation's code).
     */
    private static Object byName(String className, Object... args) {
        try {
            for (java.lang.reflect.Constructor<?> c : Class.forName(className).getConstructors()) {
                Class<?>[] types = c.getParameterTypes();
                boolean fits = types.length == args.length;
                for (int i = 0; fits && i < types.length; i++) {
                    fits = args[i] == null ? !types[i].isPrimitive() : types[i].isInstance(args[i]);
                }
                if (fits) {
                    return c.newInstance(args);
                }
            }
            throw new NoSuchMethodException(className + " has no public constructor for " + args.length + " arguments");
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalStateException("cannot create " + className, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }

    /** Registers how the model of a type is created; a model already created is replaced. */
    public static synchronized <T> void register(Class<T> type, Supplier<? extends T> provider) {
        providers.put(type, provider);
        instances.remove(type);
    }

    /** Uses an existing instance as the model of a type. */
    public static synchronized <T> void set(Class<T> type, T instance) {
        providers.remove(type);
        instances.put(type, instance);
    }

    public static synchronized boolean has(Class<?> type) {
        return instances.containsKey(type) || providers.containsKey(type);
    }

    /** The process's model of the type, created on first use; fails when none is registered. */
    public static synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            Supplier<?> provider = providers.get(type);
            if (provider == null) {
                throw new IllegalStateException("no model registered for " + type.getName());
            }
            instance = provider.get();
            instances.put(type, instance);
        }
        return type.cast(instance);
    }

    /**
     * The runtime values of a mobile client on the given platform, answered by handler (which may
     * still be null early in start-up: every value is then missing).
     */
    /**
     * Registers how the model of a name (e.g. "InfoModel") is made from the arguments the screens
     * pass; the model's implementation registers it, so the screens need not know it.
     */
    public static synchronized void registerCreator(String name, Function<Object[], ?> creator) {
        creators.put(name, creator);
        namedInstances.remove(name);
    }

    private static synchronized Object createNamed(String name, Object... args) {
        Function<Object[], ?> creator = creators.get(name);
        if (creator == null) {
            throw new IllegalStateException("no model registered for " + name);
        }
        return creator.apply(args);
    }

    private static synchronized Object getNamed(String name) {
        Object instance = namedInstances.get(name);
        if (instance == null) {
            instance = createNamed(name);
            namedInstances.put(name, instance);
        }
        return instance;
    }

    /** A new content info model, telling the info screen. */
    @SuppressWarnings("unchecked")
    public static <T> T createInfoModel(Object infoScreenListener) {
        return (T) createNamed("InfoModel", infoScreenListener);
    }

    /** A new What to Watch model, telling the listener and the content listener. */
    @SuppressWarnings("unchecked")
    public static <T> T createHydraWhatToWatchModel(Object listener, Object contentListener) {
        return (T) createNamed("HydraWhatToWatchModel", listener, contentListener);
    }

    /** A new guide (channel and schedule list) model; config may be null. */
    @SuppressWarnings("unchecked")
    public static <T> T createMobileGuideModel(Object config) {
        return (T) createNamed("MobileGuideModel", config);
    }

    @SuppressWarnings("unchecked")
    public static <T> T createManageModel() {
        return (T) createNamed("ManageModel");
    }

    @SuppressWarnings("unchecked")
    public static <T> T createChannelFilterModel() {
        return (T) createNamed("ChannelFilterModel");
    }

    /**
     * A new settings list of the current device's video partners, or null when the device has
     * no video partners model.
     */
    public static unnamed.VideoPartnersSettingsListModel createVideoPartnersSettingsListModel() {
        Device device = com.torvatro.shared.util.AppContext.hasCurrentDevice() ? com.torvatro.shared.util.AppContext.get() : null;
        Object partners = device == null ? null : device.getVideoPartnersModel();
        return partners instanceof com.torvatro.uimodels.model.partners.VideoPartnersModelImpl
                ? new com.torvatro.uimodels.model.partners.VideoPartnersSettingsListModelImpl(
                        (com.torvatro.uimodels.model.partners.VideoPartnersModelImpl) partners)
                : null;
    }

    /** The process's settings model. */
    @SuppressWarnings("unchecked")
    public static <T> T getSettingsModel() {
        return (T) getNamed("SettingsModel");
    }

    public static com.torvatro.uimodels.model.stream.sideload.SideLoadingManager getSideLoadingManager() {
        return AppModels.getSideLoadingManager();
    }

    public static RuntimeValues getMobileRuntimeValues(String userAgent, MobilePlatform platform, RuntimeValuesHandler handler) {
        return new MobileRuntimeValues(userAgent, platform, handler);
    }
}
