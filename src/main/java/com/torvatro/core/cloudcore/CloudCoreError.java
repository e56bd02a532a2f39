package com.torvatro.core.cloudcore;

import com.torvatro.core.cloudcore.openapi.internal.OpenApiObject;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.ServiceErrorCode;
import com.torvatro.platform.network.http.HttpError;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

/**
 * Why a cloud-core operation failed. Exactly one cause is set: a service error (a request of the
 * wrong kind), a context error (bad parameters, setup failure), a transport error of the HTTP
 * client, or an HTTP status of 300 and above, in which case body holds whatever the operation's
 * response map decoded from the error body (for example an ErrorResponse with code and message).
 */
public class CloudCoreError extends HxObject
{
	public CloudCoreError( EmptyObject empty )
	{
	}


	public CloudCoreError()
	{
	}


	public ServiceErrorCode serviceErrorCode;

	public ServiceContextError contextError;

	public HttpError httpError;

	/**
	 * 0 unless the server answered.
	 */
	public int httpStatus;

	public OpenApiObject body;

	public String message;

	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder("CloudCoreError(");
		if ( this.serviceErrorCode != null )
		{
			text.append("service=").append(this.serviceErrorCode);
		}

		if ( this.contextError != null )
		{
			text.append("context=").append(this.contextError);
		}

		if ( this.httpError != null )
		{
			text.append("http=").append(this.httpError);
		}

		if ( this.httpStatus != 0 )
		{
			text.append("status=").append(this.httpStatus);
		}

		if ( this.message != null )
		{
			text.append(", ").append(this.message);
		}

		if ( this.body != null )
		{
			text.append(", body=").append(this.body.toString());
		}

		return text.append(")").toString();
	}


}
