package com.torvatro.core.service.transport;

import haxe.lang.HxObject;

/**
 * The default task preprocessor: gives tasks without properties the default ones and otherwise
 * passes parameters through.
 */
public class ServiceTaskParamsPreprocessorImpl extends HxObject implements ServiceTaskParamsPreprocessor
{
	public QueryProperties mDefaultProperties;
	/** Criticality to send with requests of a given class (e.g. OfferSearch). */
	public final java.util.Map<Class<?>, ServiceQueryCriticality> mCriticalityRules = new java.util.LinkedHashMap<>();

	public ServiceTaskParamsPreprocessorImpl()
	{
	}

	public void setDefaultProperties(QueryProperties properties)
	{
		mDefaultProperties = properties;
	}

	@Override
	public void addRuleForCriticality(Class<?> requestClass, ServiceQueryCriticality criticality)
	{
		mCriticalityRules.put(requestClass, criticality);
	}

	/** The criticality a rule gives this request, or null. */
	public ServiceQueryCriticality criticalityFor(Object request)
	{
		for (java.util.Map.Entry<Class<?>, ServiceQueryCriticality> e : mCriticalityRules.entrySet())
			if (e.getKey().isInstance(request))
				return e.getValue();
		return null;
	}

	@Override
	public ServiceTaskParams process(ServiceTaskParams params)
	{
		if (params == null)
			return null;
		if (params.queryProperties == null)
			params.queryProperties = mDefaultProperties;
		ServiceQueryCriticality criticality = criticalityFor(params.request);
		if (criticality != null)
			params.criticality = criticality;
		return params;
	}
}
