/*
 * Removes a list of keys from the per-application data kept in GlobalPreferences, then answers
 * Success. The data is stored under the application name from field 19 as a Haxe-serialized
 * StringMap. onRequest loads and unserializes it and removes each key listed in field 403. It
 * writes the map back and commits only when at least one key was present. Missing or unreadable
 * data is treated as an empty map, so the request still succeeds.
 */
package unnamed;

import haxe.Log;
import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.HaxeException;
import haxe.root.Array;

/**
    Handler for `localApplicationDataRemove` queries.
**/
public class LocalApplicationDataRemoveHandler extends BaseTrioInterceptHandler
{
    /**
     * Passes the empty marker to the superclass, then runs the static constructor chain, which
     * delegates to the base handler's initialiser.
     */
    public LocalApplicationDataRemoveHandler()
    {
        super(((EmptyObject) (EmptyObject.EMPTY) ));
        __hx_ctor_com_torvatro_shared_rpchandlers_LocalApplicationDataRemoveHandler(this);
    }
    
    public static Object __hx_createEmpty()
    {
        return new LocalApplicationDataRemoveHandler(((EmptyObject) (EmptyObject.EMPTY) ));
    }
    
    public LocalApplicationDataRemoveHandler(EmptyObject empty)
    {
        super(((EmptyObject) (EmptyObject.EMPTY) ));
    }
    
    
    public static Object __hx_create(Array arr)
    {
        LocalApplicationDataRemoveHandler handler = new LocalApplicationDataRemoveHandler();
        
        return handler;
        
    }
    
    public static void __hx_ctor_com_torvatro_shared_rpchandlers_LocalApplicationDataRemoveHandler(LocalApplicationDataRemoveHandler handler)
    {
        BaseTrioInterceptHandler.__hx_ctor_com_torvatro_shared_rpchandlers_BaseTrioInterceptHandler(handler);
    }
    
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
        com.torvatro.core.trio.LocalApplicationDataRemove cmd = this.getRequestOrSendError_com_torvatro_core_trio_LocalApplicationDataRemove(pRequest, com.torvatro.core.trio.LocalApplicationDataRemove.class);
        if (( cmd == null ))
        {
            return;
        }
        
        // Monitoring requests are refused with BAD_ARGUMENT before any preference is read or
        // written.
        if (this.mResponder.isMonitoring())
        {
            this.mResponder.sendError(com.torvatro.core.trio.ErrorCode.BAD_ARGUMENT, ("This query does not support monitoring."));
            return;
        }
        
        cmd.mDescriptor.auditGetValue(19, cmd.mHasCalled.exists(19), cmd.mFields.exists(19));
        String applicationName = haxe.lang.Runtime.toString(cmd.mFields.get(19));
        // Null is given as the default when nothing is stored under this name; the isEmpty check
        // below decides whether there is anything to unserialize.
        String appData = GlobalPreferences.getString(applicationName, null);
        haxe.ds.StringMap applicationData = null;
        
        if (! com.torvatro.core.util.StringUtil.isEmpty(appData))
        {
            {
                // The cast to StringMap is inside the try, so both unreadable text and a value of
                // another type are caught. The error is logged through Log.trace with this
                // handler's position info, and the map is reset to null.
                try
                {
                    String encoded = appData;
                    applicationData = ((StringMap) (Unserializer.run(encoded)) );
                }
                catch (Throwable e)
                {
                    Exceptions.setException(e);
                    Object error = ( e instanceof HaxeException ) ? ((HaxeException) e).obj : e;
                    Log.trace.__hx_invoke2_o(0.0, error, 0.0, new DynamicObject(new String [] {"className", "fileName", "methodName"}, new Object [] {"com.torvatro.shared.rpchandlers.LocalApplicationDataRemoveHandler", "LocalApplicationDataRemoveHandler.hx", "onRequest"}, new String [] {"lineNumber"}, new double [] {44.0}));
                    
                    applicationData = null;
                }
                
                
            }
            
        }
        // From here applicationData is never null, so the removal loop runs even when nothing was
        // stored.
        if (( applicationData == null ))
        {
            applicationData = new haxe.ds.StringMap();
        }
        
        cmd.mDescriptor.auditGetValue(403, cmd.mHasCalled.exists(403), cmd.mFields.exists(403));
        java.lang.Object keys = cmd.mFields.get(403);
        // noneFound stays true until one listed key is found in the map, and it alone decides
        // whether the preference is rewritten.
        boolean noneFound = true;
        {
            int index = 0;
            haxe.root.Array<java.lang.Object> keyArray = ((haxe.root.Array<java.lang.Object>) (keys) );
            while (( index < keyArray.length ))
            {
                
                String key = ((java.lang.String) (keyArray.__get(index)) );
                
                ++ index;
                // Example: with stored keys {a, b} and request keys [b, c], b exists, so noneFound
                // becomes false and the map {a} is stored. Request keys [c] alone leave noneFound
                // true. A repeated key is a no-op on its second removal.
                if (noneFound && applicationData.exists(key))
                {
                    noneFound = false;
                }
                applicationData.remove(((java.lang.String) (key) ));
                
            }
            
        }
        
        // Skipping this block when no key matched means an unchanged preference is neither
        // rewritten nor committed.
        if (! noneFound)
        {
            cmd.mDescriptor.auditGetValue(19, cmd.mHasCalled.exists(19), cmd.mFields.exists(19));
            // The name is read again from field 19, the same field that supplied the key used to
            // load the data, so the map is written back where it came from.
            GlobalPreferences.storeString(haxe.lang.Runtime.toString(cmd.mFields.get(19)), Serializer.run(applicationData));
            GlobalPreferences.commit();
        }
        // Success is sent whether or not any key was removed, and also when the stored data could
        // not be read.
        this.mResponder.sendFinal(com.torvatro.core.trio.Success.create());
    }
    
    
} // end class LocalApplicationDataRemoveHandler
