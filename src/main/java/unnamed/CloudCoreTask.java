package unnamed;

import com.torvatro.core.service.transport.QueryProperties;
import com.torvatro.core.service.transport.ServiceListener;
import com.torvatro.core.service.transport.ServiceTask;

import haxe.lang.IHxObject;

/**
 * One OpenAPI operation in flight: sent once over HTTP, its answer parsed and handed to the
 * listener of the query.
 */
public interface CloudCoreTask extends ServiceTask, IHxObject
{
	public int get_id( );
	public double get_startTime( );
	public QueryRequest get_request( );
	public ServiceListener get_listener( );
	public QueryProperties get_queryProperties( );
	public void sendRequest( );
	public boolean wasRequestSent( );
	public void cancel( );
	public void detach( );
	public void destroy( );
}
