package com.torvatro.core.service.transport;

import haxe.lang.HxObject;

/**
 * The default task preprocessor: gives tasks without properties the default ones and otherwise
 * passes parameters through.
 */
public class ServiceTaskParamsPreprocessorImpl extends HxObject implements ServiceTaskParamsPreprocessor
{
	public QueryProperties mDefaultProperties;

	public ServiceTaskParamsPreprocessorImpl()
	{
	}

	public void setDefaultProperties(QueryProperties properties)
	{
		mDefaultProperties = properties;
	}

	@Override
	public ServiceTaskParams process(ServiceTaskParams params)
	{
		if (params != null && params.queryProperties == null)
			params.queryProperties = mDefaultProperties;
		return params;
	}
}
