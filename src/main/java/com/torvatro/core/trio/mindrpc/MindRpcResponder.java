package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ITrioObject;

/**
 * How a local request handler answers a request it took over from the service.
 */
public interface MindRpcResponder
{
	public void sendFinal(ITrioObject response);
	public void sendIntermediate(ITrioObject response);
	public void sendError(ErrorCode code, String text);
	/** True when the request wants further answers as things change (a monitor). */
	public boolean isMonitoring();
	/** Sends this request to the service after all; its answers go to the original requester. */
	public void relayRequest(ITrioObject request, Object unused);
	/** Sends this request to the service and answers the original requester with final now. */
	public void relayRequestAndSendFinal(ITrioObject request, ITrioObject finalResponse);
}
