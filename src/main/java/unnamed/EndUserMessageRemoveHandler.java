/*
 * Deletes one end-user message, identified by the Id in field 1183 of the request, and then
 * answers Success. onRequest gets the typed request through the base handler, reads the id and
 * asks the shared EndUserMessageManager to delete it. It then sends a single final response.
 */
package unnamed;

import com.torvatro.core.trio.EndUserMessageRemove;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Success;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

public class EndUserMessageRemoveHandler extends BaseTrioInterceptHandler
{
    /**
     * Passes the empty marker to the superclass, then runs the static constructor chain, which
     * delegates to the base handler's initialiser.
     */
    public EndUserMessageRemoveHandler()
    {
        super(((EmptyObject) (EmptyObject.EMPTY) ));
        __hx_ctor_com_torvatro_shared_rpchandlers_endusermessages_EndUserMessageRemoveHandler(this);
    }
    
    public static Object __hx_createEmpty()
    {
        return new EndUserMessageRemoveHandler(((EmptyObject) (EmptyObject.EMPTY) ));
    }
    
    public EndUserMessageRemoveHandler(EmptyObject empty)
    {
        super(((EmptyObject) (EmptyObject.EMPTY) ));
    }
    
    public static Object __hx_create(Array arr)
    {
        return new EndUserMessageRemoveHandler();
    }
    
    public static void __hx_ctor_com_torvatro_shared_rpchandlers_endusermessages_EndUserMessageRemoveHandler(EndUserMessageRemoveHandler handler)
    {
        BaseTrioInterceptHandler.__hx_ctor_com_torvatro_shared_rpchandlers_BaseTrioInterceptHandler(handler);
    }
    
    /**
     * Dynamic lookup of onRequest returns a closure bound to this instance, so reflective calls
     * reach the override below; other names go to the base class.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        if (field.equals("onRequest"))
        {
            return new Closure(this, "onRequest");
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }
    
    @Override
    public void onRequest(ITrioObject pRequest)
    {
        EndUserMessageRemove request = this.getRequestOrSendError_com_torvatro_core_trio_EndUserMessageRemove(pRequest, EndUserMessageRemove.class);
        // A null request means the typed lookup did not succeed; nothing more is sent from here.
        if (( request == null ))
        {
            return;
        }
        
        // The descriptor is told whether field 1183 was read before and whether it is set, and
        // only then is the value taken from mFields as an Id.
        request.mDescriptor.auditGetValue(1183, request.mHasCalled.exists(1183), request.mFields.exists(1183));
        Id messageId = ((Id) (request.mFields.get(1183)) );
        EndUserMessageManager.get().deleteMessageById(messageId);
        // Success is sent as soon as the delete call returns; no result from the manager is
        // checked.
        this.mResponder.sendFinal(Success.create());
    }
}
