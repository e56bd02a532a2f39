package com.torvatro.uimodels.model.setup;

import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;
import com.torvatro.uimodels.model.ServiceInfo;
import haxe.lang.Function;
import haxe.lang.Runtime;

/**
 * Called with the reason when a soft-TSN sign-in needs a new service login: the service context
 * is opened again at the device's service location.
 */
public class ServiceLoginRequiredHandler extends Function {

    public final ServiceInfo loginService;
    public final DefaultSignInManager manager;

    public ServiceLoginRequiredHandler(ServiceInfo loginService, DefaultSignInManager manager) {
        super(1, 0);
        this.loginService = loginService;
        this.manager = manager;
    }

    @Override
    public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
        Object reason = __fn_dyn1 == haxe.lang.Runtime.undefined ? Double.valueOf(__fn_float1) : __fn_dyn1;
        DefaultSignInManager manager = this.manager;
        Logger.feedLogger(LogLevel.INFO, "DefaultSignInManager", "serviceLogin is required: " + Runtime.toString(reason));
        manager.requestClearConfigurationData();
        if (this.loginService != null) {
            manager.createContextForServiceInfo(this.loginService);
        }
        return null;
    }
}
