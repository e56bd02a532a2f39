package com.torvatro.core.service.transport;

import haxe.lang.IHxObject;

/**
 * Gets a last look at every task's parameters before the task is created (e.g. to add common
 * query headers).
 */
public interface ServiceTaskParamsPreprocessor extends IHxObject
{
	public ServiceTaskParams process(ServiceTaskParams params);
	/** Sends requests of this class with the given criticality. */
	public void addRuleForCriticality(Class<?> requestClass, ServiceQueryCriticality criticality);
}
