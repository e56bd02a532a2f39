package unnamed;

import com.torvatro.core.trio.BackdoorSettingsGet;
import com.torvatro.core.trio.EndUserMessageRemove;
import com.torvatro.core.trio.EndUserMessageSearch;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.LocalApplicationDataRemove;
import com.torvatro.core.trio.LocalApplicationDataSearch;
import com.torvatro.core.trio.SettingsGet;
import com.torvatro.core.trio.SettingsStore;
import com.torvatro.core.trio.mindrpc.MindRpcResponder;
import com.torvatro.core.trio.mindrpc.QueryHandlerRegistry;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

/**
 * Base of the local RPC intercept handlers (home package com.torvatro.shared.rpchandlers): a
 * handler answers one request type on the device instead of the service. Its type is its class
 * name without "Handler" in lowerCamel (SettingsGetHandler answers settingsGet). handle() keeps
 * the responder in mResponder and calls onRequest, which answers through it.
 */
public class BaseTrioInterceptHandler extends HxObject implements QueryHandlerRegistry
{
	public MindRpcResponder mResponder;

	/** The name this handler's own queries go out under. */
	public String mModelId;

	public BaseTrioInterceptHandler(EmptyObject empty)
	{
		super(empty);
	}

	public static void __hx_ctor_com_torvatro_shared_rpchandlers_BaseTrioInterceptHandler(BaseTrioInterceptHandler handler)
	{
		handler.mModelId = handler.getClass().getSimpleName();
	}

	/** The request type this handler answers. */
	public String get_requestType()
	{
		String name = getClass().getSimpleName();
		if (name.endsWith("Handler"))
			name = name.substring(0, name.length() - "Handler".length());
		return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	@Override
	public boolean canHandle(ITrioObject request)
	{
		return request != null && get_requestType().equals(request.get_type());
	}

	@Override
	public void handle(ITrioObject request, MindRpcResponder responder)
	{
		this.mResponder = responder;
		onRequest(request);
	}

	/** Answers request through mResponder. */
	public void onRequest(ITrioObject request)
	{
		sendError(ErrorCode.NOT_ALLOWED, "No local handling for " + (request == null ? null : request.get_type()));
	}

	/**
	 * The service's answer to a request this handler relayed or sent itself; handlers that use
	 * the answer override it.
	 */
	public void onRemoteResponse(ITrioObject response, boolean isFinal)
	{
	}

	/**
	 * The request as the type the handler takes, or null after answering with a BAD_ARGUMENT
	 * error when it is of another type.
	 */
	public <T> T getRequestOrSendError(ITrioObject request, Class<T> type)
	{
		if (type.isInstance(request))
			return type.cast(request);
		sendError(ErrorCode.BAD_ARGUMENT, "Expected " + type.getSimpleName() + " but got " + (request == null ? null : request.get_type()));
		return null;
	}

	private void sendError(ErrorCode code, String text)
	{
		if (mResponder != null)
			mResponder.sendError(code, text);
	}

	public BackdoorSettingsGet getRequestOrSendError_com_torvatro_core_trio_BackdoorSettingsGet(ITrioObject request, Class<BackdoorSettingsGet> type)
	{
		return getRequestOrSendError(request, type);
	}

	public EndUserMessageRemove getRequestOrSendError_com_torvatro_core_trio_EndUserMessageRemove(ITrioObject request, Class<EndUserMessageRemove> type)
	{
		return getRequestOrSendError(request, type);
	}

	public EndUserMessageSearch getRequestOrSendError_com_torvatro_core_trio_EndUserMessageSearch(ITrioObject request, Class<EndUserMessageSearch> type)
	{
		return getRequestOrSendError(request, type);
	}

	public LocalApplicationDataRemove getRequestOrSendError_com_torvatro_core_trio_LocalApplicationDataRemove(ITrioObject request, Class<LocalApplicationDataRemove> type)
	{
		return getRequestOrSendError(request, type);
	}

	public LocalApplicationDataSearch getRequestOrSendError_com_torvatro_core_trio_LocalApplicationDataSearch(ITrioObject request, Class<LocalApplicationDataSearch> type)
	{
		return getRequestOrSendError(request, type);
	}

	public SettingsGet getRequestOrSendError_com_torvatro_core_trio_SettingsGet(ITrioObject request, Class<SettingsGet> type)
	{
		return getRequestOrSendError(request, type);
	}

	public SettingsStore getRequestOrSendError_com_torvatro_core_trio_SettingsStore(ITrioObject request, Class<SettingsStore> type)
	{
		return getRequestOrSendError(request, type);
	}
}
