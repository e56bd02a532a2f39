package unnamed;

import com.torvatro.platform.network.http.HttpRequest;

import haxe.lang.IHxObject;

/**
 * What a cloud-core task asks of the context that created it: to complete the request (host,
 * port, auth and tracing headers) before it is sent, and to be told when the task is done.
 */
public interface IOpenApiContextTaskDelegate extends IHxObject
{
	public void prepareTaskRequestForSending( CloudCoreTask task, HttpRequest request );
	public void handleTaskComplete( CloudCoreTask task, OpenApiObject response );
}
