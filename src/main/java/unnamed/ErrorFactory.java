package unnamed;

import com.torvatro.core.cloudcore.CloudCoreError;
import com.torvatro.core.cloudcore.openapi.internal.OpenApiObject;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.ServiceErrorCode;
import com.torvatro.platform.network.http.HttpError;

/**
 * Builds the error carried by an ErrorResponse, one factory per cause.
 */
public class ErrorFactory
{
	public static CloudCoreError create( ServiceErrorCode code )
	{
		CloudCoreError error = new CloudCoreError();
		error.serviceErrorCode = code;
		error.message = "Service error " + code;
		return error;
	}


	public static CloudCoreError fromContextError( ServiceContextError contextError )
	{
		CloudCoreError error = new CloudCoreError();
		error.contextError = contextError;
		error.message = "Context error " + contextError;
		return error;
	}


	public static CloudCoreError fromHttpError( HttpError httpError )
	{
		CloudCoreError error = new CloudCoreError();
		error.httpError = httpError;
		error.message = "HTTP transport error " + httpError;
		return error;
	}


	/**
	 * body is the decoded error body, or null when the status has no body class or the body
	 * could not be parsed.
	 */
	public static CloudCoreError fromHttpStatus( int status, OpenApiObject body )
	{
		CloudCoreError error = new CloudCoreError();
		error.httpStatus = status;
		error.body = body;
		error.message = "HTTP status " + status;
		return error;
	}


}
