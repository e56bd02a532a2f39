package com.torvatro.core.cloudcore.openapi.channelsiptv;

/**
 * A kind of device streaming rules apply to. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum StreamingDeviceType
{
	appleTv, managedAndroidTv, npvr, stb, androidPhone, androidTablet, androidTv, fireTv, iPad, iPhone, roku, webPlayer
}
