/*
 * Answers the query handled here with a fixed BackdoorSettings object built with false, and reads
 * no fields of the request. The Haxe runtime reaches onRequest either directly or through the
 * closure returned by __hx_getField. The constructors and static factories only set up the base
 * handler state.
 */
package unnamed;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

public class BackdoorSettingsGetHandler extends BaseTrioInterceptHandler
{
    /**
     * Passes the empty marker to the superclass, then runs the static constructor chain, which
     * delegates to the base handler's initialiser.
     */
    public BackdoorSettingsGetHandler()
    {
        super(((EmptyObject) (EmptyObject.EMPTY) ));
        __hx_ctor_com_torvatro_shared_rpchandlers_BackdoorSettingsGetHandler(this);
    }
    
    /**
     * Builds an instance through the empty-marker constructor, which does not run the static
     * constructor chain.
     */
    public static Object __hx_createEmpty()
    {
        return new BackdoorSettingsGetHandler(((EmptyObject) (EmptyObject.EMPTY) ));
    }
    
    public BackdoorSettingsGetHandler(EmptyObject empty)
    {
        super(((EmptyObject) (EmptyObject.EMPTY) ));
    }
    
    
    public static Object __hx_create(Array arr)
    {
        return new BackdoorSettingsGetHandler();
    }
    
    public static void __hx_ctor_com_torvatro_shared_rpchandlers_BackdoorSettingsGetHandler(BackdoorSettingsGetHandler handler)
    {
        BaseTrioInterceptHandler.__hx_ctor_com_torvatro_shared_rpchandlers_BaseTrioInterceptHandler(handler);
    }
    
    /**
     * Dynamic lookup of onRequest returns a closure bound to this instance, so reflective calls
     * reach the override below; every other name goes to the base class.
     */
    @Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        if (field.equals("onRequest"))
        {
            return new Closure(this, "onRequest");
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }
    
    
    @Override public void onRequest(com.torvatro.core.trio.ITrioObject pRequest)
    {
        com.torvatro.core.trio.BackdoorSettingsGet request = this.getRequestOrSendError_com_torvatro_core_trio_BackdoorSettingsGet(pRequest, com.torvatro.core.trio.BackdoorSettingsGet.class);
        // A null result means no BackdoorSettingsGet was obtained from the request; this handler
        // sends nothing further.
        if (( request == null ))
        {
            return;
        }
        
        // Only one-shot queries are answered; a monitoring request gets BAD_ARGUMENT and no
        // settings.
        if (this.mResponder.isMonitoring())
        {
            this.mResponder.sendError(com.torvatro.core.trio.ErrorCode.BAD_ARGUMENT, ("Monitoring is not supported for this query type."));
            return;
        }
        
        com.torvatro.core.trio.BackdoorSettings backdoorSettings = com.torvatro.core.trio.BackdoorSettings.create(false);
        this.mResponder.sendFinal(backdoorSettings);
    }
    
} // end class BackdoorSettingsGetHandler
