/*
 * Zero-argument Haxe function that, when invoked, passes the host's mCreateSessionQuery to its
 * processSessionCreateRequestResponse and returns null.
 */
package unnamed;

import haxe.lang.Function;

public class SessionCreateInvoker extends Function
{
	public SessionCreateInvoker(final SessionCreateProcessor host)
	{
		super(0, 0);
		this.host = host;
	}

	@Override
	public Object __hx_invoke0_o()
	{
		host.processSessionCreateRequestResponse(host.mCreateSessionQuery);
		return null;
	}

	public SessionCreateProcessor host;
}
