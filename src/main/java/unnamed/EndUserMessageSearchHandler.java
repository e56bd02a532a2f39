/*
 * Answers an end-user message search with every message that EndUserMessageManager currently
 * holds, packed into a new EndUserMessageList. onRequest first has the base class validate the
 * incoming object, then builds the list and sends it as the final response. The no-argument
 * constructor runs the base initialisation chain, while the EmptyObject constructor skips it and
 * is what __hx_createEmpty uses.
 */
package unnamed;

import com.torvatro.core.trio.EndUserMessageList;
import com.torvatro.core.trio.EndUserMessageSearch;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.TrioObject;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

public class EndUserMessageSearchHandler extends BaseTrioInterceptHandler {
    public EndUserMessageSearchHandler() {
        super(EmptyObject.EMPTY);
        // Runs the base-class initialisation; the EmptyObject constructor below leaves this step
        // out.
        __hx_ctor_com_torvatro_shared_rpchandlers_endusermessages_EndUserMessageSearchHandler(this);
    }

    public EndUserMessageSearchHandler(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public static void __hx_ctor_com_torvatro_shared_rpchandlers_endusermessages_EndUserMessageSearchHandler(EndUserMessageSearchHandler endUserMessageSearchHandler) {
        BaseTrioInterceptHandler.__hx_ctor_com_torvatro_shared_rpchandlers_BaseTrioInterceptHandler(endUserMessageSearchHandler);
    }

    public static Object __hx_create(Array array) {
        return new EndUserMessageSearchHandler();
    }

    public static Object __hx_createEmpty() {
        return new EndUserMessageSearchHandler(EmptyObject.EMPTY);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // The hash comparison screens out most names cheaply before the string comparison; any
        // name other than onRequest is resolved by the base class.
        if (field.hashCode() != -1862995024 || !field.equals("onRequest")) {
            return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
        }
        return new Closure(this, "onRequest");
    }

    @Override
    public void onRequest(ITrioObject iTrioObject) {
        TrioObject requestOrSendError = getRequestOrSendError_com_torvatro_core_trio_EndUserMessageSearch(iTrioObject, EndUserMessageSearch.class);
        // A null result means validation did not produce a search request, so handling stops
        // without sending a list.
        if (requestOrSendError == null) {
            return;
        }
        TrioObject messageList = EndUserMessageList.create();
        Array messages = EndUserMessageManager.get().getMessages();
        // With no messages the field stays unset and the list is sent without entries.
        if (messages.length > 0) {
            // Storing a copy means later changes to the manager's array do not alter the list
            // already handed to the responder.
            Array copy = messages.copy();
            // field 1190 holds the messages of the list
            messageList.mDescriptor.auditSetValue(1190, copy);
            messageList.mFields.set(1190, copy);
        }
        // Sent as final in both cases, empty or not.
        this.mResponder.sendFinal(messageList);
    }
}
