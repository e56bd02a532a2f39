package unnamed;

import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcResponder;
import com.torvatro.core.trio.mindrpc.QueryHandlerRegistry;

import haxe.lang.HxObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The local handlers that answer some service queries on the device itself (query
 * interceptors). With interceptors disabled nothing is handled locally; otherwise the first
 * registered handler that can handle a request answers it.
 */
public class QueryHandlerRegistryImpl extends HxObject implements QueryHandlerRegistry {

    private final boolean enableInterceptors;
    private final CopyOnWriteArrayList<QueryHandlerRegistry> handlers = new CopyOnWriteArrayList<>();

    /**
     * With interceptors enabled, the device's own handlers answer the settings, local
     * application data, end-user message and backdoor settings requests.
     */
    public QueryHandlerRegistryImpl(boolean enableInterceptors) {
        this.enableInterceptors = enableInterceptors;
        if (enableInterceptors) {
            register(new SettingsGetHandler());
            register(new SettingsStoreHandler());
            register(new BackdoorSettingsGetHandler());
            register(new LocalApplicationDataSearchHandler());
            register(new LocalApplicationDataRemoveHandler());
            register(new EndUserMessageSearchHandler());
            register(new EndUserMessageRemoveHandler());
        }
    }

    public boolean isEnabled() {
        return enableInterceptors;
    }

    public void register(QueryHandlerRegistry handler) {
        handlers.addIfAbsent(handler);
    }

    public void unregister(QueryHandlerRegistry handler) {
        handlers.remove(handler);
    }

    private QueryHandlerRegistry handlerFor(ITrioObject request) {
        if (!enableInterceptors) {
            return null;
        }
        for (QueryHandlerRegistry h : handlers) {
            if (h.canHandle(request)) {
                return h;
            }
        }
        return null;
    }

    @Override
    public boolean canHandle(ITrioObject request) {
        return handlerFor(request) != null;
    }

    @Override
    public void handle(ITrioObject request, MindRpcResponder responder) {
        QueryHandlerRegistry h = handlerFor(request);
        if (h == null) {
            throw new IllegalStateException("no local handler for " + request);
        }
        h.handle(request, responder);
    }
}
