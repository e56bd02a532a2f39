package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

/**
 * A connection to one back-end service (MindRpc or the cloud core). Requests become tasks
 * (createTask); setup listeners hear once whether the context came up; context listeners hear
 * about later connection changes.
 */
public interface ServiceContext extends IHxObject, IServiceContext, TransportContext
{
	public void addListener(ServiceContextListener listener);
	public void removeListener(ServiceContextListener listener);
	public void addSetupListener(SetupListener setupListener);
	public void removeSetupListener(SetupListener setupListener);
	public ServiceTask createTask(ServiceTaskParams params);
	public void destroy();
	public ServiceContextConfig get_config();
	public boolean get_isSetupComplete();
}
