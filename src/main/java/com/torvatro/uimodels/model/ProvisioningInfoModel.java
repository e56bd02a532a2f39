package com.torvatro.uimodels.model;

import com.torvatro.core.trio.CallbackSeconds;
import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.IpLinearConfiguration;
import com.torvatro.core.trio.IpLinearConfigurationList;
import com.torvatro.core.trio.IpVodConfiguration;
import com.torvatro.core.trio.IpVodConfigurationList;
import com.torvatro.core.trio.IpVodSessionManagerType;
import com.torvatro.core.trio.NpvrConfiguration;
import com.torvatro.core.trio.NpvrConfigurationList;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.ProvisioningInfoCallbackPolicy;
import com.torvatro.core.trio.ProvisioningInfoType;
import com.torvatro.core.trio.Station;
import com.torvatro.uimodels.common.ModelState;

import haxe.lang.IHxObject;
import haxe.root.Array;

/**
 * The provisioning info of a body: how linear IP channels, VOD offers and cloud recordings are
 * streamed (their configurations, looked up per station, offer or recording) and how often each
 * kind of info is asked for again. Several listeners may watch it.
 */
public interface ProvisioningInfoModel extends IHxObject
{
	void addListener(ModelListener2 listener);

	void removeListener(ModelListener2 listener);

	void setListener(ModelListener2 listener);

	void start();

	void stop();

	void destroy();

	boolean hasReceivedData();

	boolean hasIPLinearInstructions();

	CallbackSeconds getCallbackSeconds(ProvisioningInfoType infoType);

	IpLinearConfiguration getIpLinearConfiguration(Station station);

	IpLinearConfiguration getIpLinearInstructionsById(Id providerId);

	IpVodConfiguration getIpVodConfiguration(Offer offer);

	NpvrConfiguration getNpvrConfiguration(CloudRecording cloudRecording);

	IpVodConfiguration getIpVodConfigurationById(Id providerId);

	IpVodConfiguration getIpVodConfigurationBySessionManagerType(IpVodSessionManagerType sessionManagerType);

	NpvrConfiguration getNpvrConfigurationById(Id providerId);

	CallbackSeconds getDefaultCallbackSecond();

	ModelState getModelState();

	boolean isVodIpConfigNotEmpty();

	boolean hasDrmCustomHeaders();

	DrmDeviceIdentifierModel getDrmDeviceIdentifierModel();

	/**
	 * Makes sure the DRM device id needed for the station, recording or VOD offer is known
	 * (refreshing the ids when it is missing or stale); the listener hears ready when it is.
	 */
	void updateDeviceIdIfNeeded(Station station, CloudRecording cloudRecording, Offer vodOffer, ModelListener2 listener);

	/**
	 * False when a configuration with a custom header names one of these device ids.
	 */
	boolean verifyDrmDeviceIds(Array<String> deviceIds);

	void setCallbackSecondsByPolicy(ProvisioningInfoCallbackPolicy policy);

	void setDefaultCallbackSeconds(CallbackSeconds defaultCallbackSeconds);

	void setIpLinearConfiguration(IpLinearConfigurationList ipLinearConfigList);

	void setIpVodConfiguration(IpVodConfigurationList ipVodConfigList);

	void setNpvrConfiguration(NpvrConfigurationList npvrConfigList);
}
