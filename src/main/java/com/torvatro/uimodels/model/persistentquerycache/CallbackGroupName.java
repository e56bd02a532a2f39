package com.torvatro.uimodels.model.persistentquerycache;

/**
 * The groups of cached queries that the persistent query cache refreshes together, each on
 * its own callback policy from the service.
 */
public enum CallbackGroupName
{
	CHANNEL_SEARCH_GROUP,
	PROVISIONING_INFO_GROUP,
	PUSH_NOTIFICATION_GROUP,
	VIDEO_PARTNER_DEVICE_GROUP,
	VIDEO_PARTNER_HOST_GROUP,
	VOD_BROWSE_GROUP
}
