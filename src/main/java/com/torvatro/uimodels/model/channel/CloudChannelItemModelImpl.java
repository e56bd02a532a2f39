/*
 * Wraps one cloud channel record with its station policies and an entitlement flag, and answers
 * the channel-item questions the UI asks, mostly by reading the record directly.
 * createTrioChannel, createTrioStation and createTrioStreamingRules translate the record into
 * numbered-field trio objects. The results are cached on the instance and reused by
 * createViewWhat, getActionListModel and setWatchOnTvFlowListener. For app-linear channels the
 * constructor extracts partner tuning parameters, and getAppLinearChannelData later combines them
 * with partner UI destination data into a cached launch object. When no launch object can be
 * built, the getLinearAppLaunchDetails path records the first reason in mDirectTuneErrorReason.
 * setFavorite and destroy drop the cached action list so it is rebuilt on demand, while the __hx_
 * methods expose fields and methods by name to the runtime's dynamic access.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2;
import com.torvatro.core.cloudcore.openapi.channelsiptv.LinearChannelSprintfUriParam2;
import com.torvatro.core.cloudcore.openapi.channelsiptv.NpvrRecordingCapabilities;
import com.torvatro.core.cloudcore.openapi.channelsiptv.SourceType;
import com.torvatro.core.cloudcore.openapi.channelsiptv.StationPolicy;
import com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingDeviceType;
import com.torvatro.core.cloudcore.openapi.channelsiptv.StreamingRestrictions;
import com.torvatro.core.cloudcore.openapi.channelsiptv.TrickplayRestrictionType;
import com.torvatro.core.trio.AndroidAppLaunchDetails;
import com.torvatro.core.trio.AndroidAppLaunchParams;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.ChannelNetworkInfo;
import com.torvatro.core.trio.ChannelNetworkInfoDirectTuneUiDestinationId;
import com.torvatro.core.trio.ChannelNumber;
import com.torvatro.core.trio.ChannelSourceType;
import com.torvatro.core.trio.ChannelSourceTypeUtils;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.IpVodSessionManagerType;
import com.torvatro.core.trio.NpvrRecordingCapabilitiesUtils;
import com.torvatro.core.trio.NpvrRecordingRules;
import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.StreamingAndRecordingRules;
import com.torvatro.core.trio.StreamingDeviceTypeUtils;
import com.torvatro.core.trio.StreamingRestrictionsInternal;
import com.torvatro.core.trio.StreamingRulesInternal;
import com.torvatro.core.trio.TrickplayRestrictionTypeUtils;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.UiDestinationInstance;
import com.torvatro.core.trio.VideoResolutionUtils;
import com.torvatro.core.trio.ViewBroadcast;
import com.torvatro.core.trio.ViewSource;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.ResolutionType;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.DeepLinkEvents;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.ModelChangeListener;
import com.torvatro.uimodels.model.ThumbsModel;
import com.torvatro.uimodels.model.contentmodel.ActionListModel;
import com.torvatro.uimodels.model.contentmodel.ActionListModel2;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.DirectTuneAction;
import com.torvatro.uimodels.model.contentmodel.DirectTuneErrorReason;
import com.torvatro.uimodels.model.home.ActionListener;
import com.torvatro.uimodels.model.partners.PartnerInfoModel;
import com.torvatro.uimodels.model.watchvideo.WatchOnTvAction;
import com.torvatro.uimodels.model.watchvideo.WatchOnTvFlowListener;
import com.torvatro.uimodels.utils.AppInstallChecker;
import com.torvatro.uimodels.utils.ChannelLogoUrlBuilder;

import haxe.Serializer;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Lambda;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import unnamed.FavoriteAction;
import unnamed.FeatureFlags;
import unnamed.OneOfOpenApiObjectImpl;

/**
 * Instances keep the source record by reference rather than copying it, so setFavorite writing
 * isFavorite back into mChannel is visible to anything else holding the same Channel2 object.
 */
public class CloudChannelItemModelImpl extends HxObject implements ChannelItemModelInternal {
	/**
	 * Shared construction path for the public constructor and __hx_create. The error reason is
	 * cleared first so that extractPartnerChannelParam starts from null and the reason it sets is
	 * the one kept. channel must be non-null because its sourceType is read here. policies may be
	 * null, which later makes createTrioStreamingRules return null and isRecordable return false
	 * when entitlements are enforced.
	 */
	public static void __hx_ctor_com_torvatro_uimodels_model_channel_CloudChannelItemModelImpl(CloudChannelItemModelImpl model,
			Channel2 channel, Array<StationPolicy> policies, boolean isEntitled) {
		model.mDirectTuneErrorReason = null;
		model.mChannel = channel;
		model.mPolicies = policies;
		model.mIsEntitled = isEntitled;
		// Only app-linear channels get partner parameters. For every other source type
		// mPartnerChannelParam stays null, so getAppLinearChannelData returns null and
		// getDirectTuneErrorReason reports UNKNOWN.
		if (model.mChannel.sourceType == SourceType.appLinear) {
			model.extractPartnerChannelParam();
		}
	}

	/**
	 * Listener handed to the live-TV watch action; setWatchOnTvFlowListener stores it only for
	 * ip-stream channels while the screen-argument feature flag is on.
	 */
	public WatchOnTvFlowListener mWatchOnTvFlowListener;

	/**
	 * Source record, read on every getter call; setFavorite is the one method here that writes
	 * into it.
	 */
	public Channel2 mChannel;

	/**
	 * Filled by the first createTrioChannel call and returned unchanged afterwards, so later edits
	 * to mChannel reach it only where setFavorite patches the favorite field.
	 */
	public Channel mTrioChannel;

	/**
	 * Filled by createTrioStation; stays null while the record has no station id.
	 */
	public Station mTrioStation;

	/**
	 * Station policies scanned for recording capabilities and linear streaming restrictions; null
	 * means there are no rules to apply.
	 */
	public Array<StationPolicy> mPolicies;

	/**
	 * Built lazily by getActionListModel. destroy and setFavorite destroy it and set it to null so
	 * that the next request rebuilds it.
	 */
	public ActionListModel2 mActionListModel;

	/**
	 * Fixed at construction. It decides isEntitled, isReceived, isChannelSubscribed and both
	 * decorations, and is copied into two fields of the trio channel.
	 */
	public boolean mIsEntitled;

	/**
	 * Single listener told about favorite changes; setModelChangeListener replaces it rather than
	 * adding another.
	 */
	public ModelChangeListener mChangeListener;

	/**
	 * Reason direct tuning cannot proceed. Later failure paths set it only while it is still null,
	 * so the earliest recorded reason wins.
	 */
	public DirectTuneErrorReason mDirectTuneErrorReason;

	/**
	 * Set only when extraction finds a LinearChannelSprintfUriParam2. It supplies the
	 * playbackUriChannelId substituted into app URIs and the channelChangeId stored as channelId
	 * in the launch data.
	 */
	public LinearChannelSprintfUriParam2 mPartnerChannelParam;

	/**
	 * Assigned together with mPartnerChannelParam and only on successful extraction; partner info
	 * lookups for launch data are skipped while it is null.
	 */
	public Id mPartnerChannelDestinationId;

	/**
	 * Cached launch description: a dynamic object keyed by strings such as appUri and channelId.
	 * Once non-null, getAppLinearChannelData returns it as is.
	 */
	public Object mAppLinearData;

	/**
	 * Normal entry point; all initialisation happens in the static helper above.
	 */
	public CloudChannelItemModelImpl(Channel2 channel, Array<StationPolicy> policies, boolean isEntitled) {
		__hx_ctor_com_torvatro_uimodels_model_channel_CloudChannelItemModelImpl(this, channel, policies, isEntitled);
	}

	/**
	 * Leaves every field at its Java default and skips partner extraction; __hx_createEmpty uses
	 * it for an uninitialised instance.
	 */
	public CloudChannelItemModelImpl(EmptyObject empty) {
	}

	/**
	 * Reflective factory: argument 0 is the record, argument 1 the policy array, and argument 2 is
	 * converted to a boolean with Runtime.toBool.
	 */
	public static Object __hx_create(Array args) {
		return new CloudChannelItemModelImpl((Channel2) args.__get(0), (Array) args.__get(1),
				Runtime.toBool(args.__get(2)));
	}

	public static Object __hx_createEmpty() {
		return new CloudChannelItemModelImpl(EmptyObject.EMPTY);
	}

	@Override
	public ContentViewModel createContentViewModel(ContentDetailLevel level) {
		return null;
	}

	/**
	 * Builds the trio Channel once and caches it. Strings and ids are copied only when non-empty
	 * and dates only when non-null, so empty values leave a field unset. The boolean flags and the
	 * logo index are copied unconditionally. Every write calls auditSetValue on the descriptor
	 * before storing into mFields, the pattern all trio writes in this class follow.
	 */
	public Channel createTrioChannel() {
		if (this.mTrioChannel != null) {
			return this.mTrioChannel;
		}
		this.mTrioChannel = Channel.create();
		{
			// The same entitlement flag is written to two separate numbered fields, 145 and 152.
			Channel channel = this.mTrioChannel;
			Boolean isEntitled = this.mIsEntitled;
			channel.mDescriptor.auditSetValue(145, isEntitled);
			channel.mFields.set(145, isEntitled);
		}
		{
			Channel channel = this.mTrioChannel;
			Boolean isEntitled = this.mIsEntitled;
			channel.mDescriptor.auditSetValue(152, isEntitled);
			channel.mFields.set(152, isEntitled);
		}
		// An empty affiliate is treated as absent, so readers of field 127 see no value rather
		// than "".
		if (this.mChannel.affiliate != null && this.mChannel.affiliate.length() != 0) {
			Channel channel = this.mTrioChannel;
			String affiliate = this.mChannel.affiliate;
			channel.mDescriptor.auditSetValue(127, affiliate);
			channel.mFields.set(127, affiliate);
		}
		if (this.mChannel.availabilityWindowEnd != null) {
			Channel channel = this.mTrioChannel;
			Date windowEnd = this.mChannel.availabilityWindowEnd;
			channel.mDescriptor.auditSetValue(129, windowEnd);
			channel.mFields.set(129, windowEnd);
		}
		if (this.mChannel.availabilityWindowStart != null) {
			Channel channel = this.mTrioChannel;
			Date windowStart = this.mChannel.availabilityWindowStart;
			channel.mDescriptor.auditSetValue(130, windowStart);
			channel.mFields.set(130, windowStart);
		}
		if (this.mChannel.callSign != null && this.mChannel.callSign.length() != 0) {
			Channel channel = this.mTrioChannel;
			String callSign = this.mChannel.callSign;
			channel.mDescriptor.auditSetValue(131, callSign);
			channel.mFields.set(131, callSign);
		}
		if (this.mChannel.channelId != null && this.mChannel.channelId.length() != 0) {
			Channel channel = this.mTrioChannel;
			// The string id is wrapped in a new Id; createTrioStation and getChannelId build their
			// own Id objects the same way.
			Id channelId = new Id(Runtime.toString(this.mChannel.channelId));
			channel.mDescriptor.auditSetValue(132, channelId);
			channel.mFields.set(132, channelId);
		}
		// A jumpChannel source type leaves field 165 unset, so createViewWhat passes a null source
		// type for those channels.
		if (this.mChannel.sourceType != null) {
			boolean isJumpChannel = this.mChannel.sourceType == SourceType.jumpChannel;
			if (!isJumpChannel) {
				Channel channel = this.mTrioChannel;
				// The cloud enum is mapped by constructor name through two tables: name to number,
				// then number to the index given to createEnumIndex. The message strings are
				// passed for names or numbers the tables lack.
				int index = TrioHelpers
						.enumIndexFromNumber(
								TrioHelpers.enumNumberFromName(Type.enumConstructor(this.mChannel.sourceType),
										ChannelSourceTypeUtils.gNameToNumber,
										"com.torvatro.core.trio.ChannelSourceType.fromString() - unknown string:"),
								ChannelSourceTypeUtils.gNumbers,
								"com.torvatro.core.trio.ChannelSourceType.fromString() - unknown index:");
				ChannelSourceType sourceType = (ChannelSourceType) Type.createEnumIndex(ChannelSourceType.class, index,
						null);
				channel.mDescriptor.auditSetValue(165, sourceType);
				channel.mFields.set(165, sourceType);
			}
		}
		// The parse sits in a try block. A channel number that ChannelNumber.parse rejects is
		// recorded with Exceptions.setException and leaves field 163 unset, while the rest of the
		// channel still builds.
		if (this.mChannel.channelNumber != null && this.mChannel.channelNumber.length() != 0) {
			try {
				Channel channel = this.mTrioChannel;
				ChannelNumber number = ChannelNumber.parse(this.mChannel.channelNumber);
				channel.mDescriptor.auditSetValue(163, number);
				channel.mFields.set(163, number);
			} catch (Throwable e) {
				Exceptions.setException(e);

				if (e instanceof HaxeException) {
					final HaxeException haxeException = (HaxeException) e;
				}
			}
		}
		if (this.mChannel.name != null && this.mChannel.name.length() != 0) {
			Channel channel = this.mTrioChannel;
			String name = this.mChannel.name;
			channel.mDescriptor.auditSetValue(156, name);
			channel.mFields.set(156, name);
		}
		if (this.mChannel.entitlementWindowEnd != null) {
			Channel channel = this.mTrioChannel;
			Date windowEnd = this.mChannel.entitlementWindowEnd;
			channel.mDescriptor.auditSetValue(139, windowEnd);
			channel.mFields.set(139, windowEnd);
		}
		if (this.mChannel.entitlementWindowStart != null) {
			Channel channel = this.mTrioChannel;
			Date windowStart = this.mChannel.entitlementWindowStart;
			channel.mDescriptor.auditSetValue(140, windowStart);
			channel.mFields.set(140, windowStart);
		}
		{
			Channel channel = this.mTrioChannel;
			// From here on the blocked, favorite, pay-per-view, logo-index and emergency-interrupt
			// values are written even when false or zero.
			Boolean isBlocked = this.mChannel.isBlocked;
			channel.mDescriptor.auditSetValue(142, isBlocked);
			channel.mFields.set(142, isBlocked);
		}
		{
			Channel channel = this.mTrioChannel;
			Boolean isFavorite = this.mChannel.isFavorite;
			channel.mDescriptor.auditSetValue(146, isFavorite);
			channel.mFields.set(146, isFavorite);
		}
		{
			Channel channel = this.mTrioChannel;
			Boolean isPayPerView = this.mChannel.isPayPerView;
			channel.mDescriptor.auditSetValue(934, isPayPerView);
			channel.mFields.set(934, isPayPerView);
		}
		{
			Channel channel = this.mTrioChannel;
			Integer logoIndex = this.mChannel.logoIndex;
			channel.mDescriptor.auditSetValue(155, logoIndex);
			channel.mFields.set(155, logoIndex);
		}
		{
			Channel channel = this.mTrioChannel;
			Boolean preventEasInterruption = this.mChannel.preventEasInterruption;
			channel.mDescriptor.auditSetValue(937, preventEasInterruption);
			channel.mFields.set(937, preventEasInterruption);
		}
		// The partner station id goes into field 164 here, while createTrioStation stores the same
		// string under field 2020 of the station.
		if (this.mChannel.partnerStationId != null && this.mChannel.partnerStationId.length() != 0) {
			Channel channel = this.mTrioChannel;
			String partnerStationId = this.mChannel.partnerStationId;
			channel.mDescriptor.auditSetValue(164, partnerStationId);
			channel.mFields.set(164, partnerStationId);
		}
		// createTrioStation writes this station id to field 166 of the station too, and
		// createViewWhat reads it back from this channel.
		if (this.mChannel.stationId != null && this.mChannel.stationId.length() != 0) {
			Channel channel = this.mTrioChannel;
			Id stationId = new Id(Runtime.toString(this.mChannel.stationId));
			channel.mDescriptor.auditSetValue(166, stationId);
			channel.mFields.set(166, stationId);
		}
		if (this.mChannel.videoResolution != null) {
			Channel channel = this.mTrioChannel;
			// The resolution name is lower-cased before lookup, unlike the source type mapping
			// above; for example, a constructor named "HD" is looked up as "hd".
			int index = TrioHelpers
					.enumIndexFromNumber(
							TrioHelpers.enumNumberFromName(
									((String) (Type.enumConstructor(this.mChannel.videoResolution).toLowerCase())),
									VideoResolutionUtils.gNameToNumber,
									"com.torvatro.core.trio.VideoResolution.fromString() - unknown string:"),
							VideoResolutionUtils.gNumbers,
							"com.torvatro.core.trio.VideoResolution.fromString() - unknown index:");
			com.torvatro.core.trio.VideoResolution resolution = (com.torvatro.core.trio.VideoResolution) Type.createEnumIndex(
					com.torvatro.core.trio.VideoResolution.class, index, null);
			channel.mDescriptor.auditSetValue(51, resolution);
			channel.mFields.set(51, resolution);
		}
		// A fresh network info object is appended to the list in field 135, so the push needs that
		// field to already hold an array. It is pushed before its own fields are filled. Because
		// the list holds the reference, the writes below are still visible through it.
		if (this.mChannel.channelNetworkInfo != null) {
			ChannelNetworkInfoDirectTuneUiDestinationId networkInfo = ChannelNetworkInfoDirectTuneUiDestinationId.create();
			Channel channel = this.mTrioChannel;
			channel.mDescriptor.auditGetValue(135, channel.mHasCalled.exists(135), channel.mFields.exists(135));
			((Array<Object>) channel.mFields.get(135)).push(networkInfo);
			// Destination id, description and short description are copied only when non-empty.
			// The entry is appended even when all three are empty.
			if (this.mChannel.channelNetworkInfo.uiDestinationId != null
					&& this.mChannel.channelNetworkInfo.uiDestinationId.length() != 0) {
				Id uiDestinationId = new Id(Runtime.toString(this.mChannel.channelNetworkInfo.uiDestinationId));
				networkInfo.mDescriptor.auditSetValue(955, uiDestinationId);
				networkInfo.mFields.set(955, uiDestinationId);
			}
			if (this.mChannel.channelNetworkInfo.description != null
					&& this.mChannel.channelNetworkInfo.description.length() != 0) {
				networkInfo.mDescriptor.auditSetValue(227, this.mChannel.channelNetworkInfo.description);
				networkInfo.mFields.set(227, this.mChannel.channelNetworkInfo.description);
			}
			if (this.mChannel.channelNetworkInfo.shortDescription != null
					&& this.mChannel.channelNetworkInfo.shortDescription.length() != 0) {
				networkInfo.mDescriptor.auditSetValue(463, this.mChannel.channelNetworkInfo.shortDescription);
				networkInfo.mFields.set(463, this.mChannel.channelNetworkInfo.shortDescription);
			}
		}
		{
			// Rules are built last and may be null, with no policies or none that yield rules.
			// Field 940 then holds null, which createTrioStation checks before copying.
			Channel channel = this.mTrioChannel;
			StreamingAndRecordingRules rules = this.createTrioStreamingRules();
			channel.mDescriptor.auditSetValue(940, rules);
			channel.mFields.set(940, rules);
		}
		return this.mTrioChannel;
	}

	/**
	 * Builds and caches the trio Station. It returns null without caching when the record lacks a
	 * non-empty station id, so every later call checks again. Several field numbers match the
	 * channel's (166, 937, 156), but the partner station id goes into 2020 here instead of 164.
	 */
	public Station createTrioStation() {
		if (this.mTrioStation != null) {
			return this.mTrioStation;
		}
		if (this.mChannel.stationId == null || this.mChannel.stationId.length() == 0) {
			return null;
		}
		this.mTrioStation = Station.create();
		{
			Station station = this.mTrioStation;
			Id stationId = new Id(Runtime.toString(this.mChannel.stationId));
			station.mDescriptor.auditSetValue(166, stationId);
			station.mFields.set(166, stationId);
		}
		{
			Station station = this.mTrioStation;
			Boolean preventEasInterruption = this.mChannel.preventEasInterruption;
			station.mDescriptor.auditSetValue(937, preventEasInterruption);
			station.mFields.set(937, preventEasInterruption);
		}
		// Both partner ids are wrapped as Id objects, and each is set only when its string is
		// non-empty.
		if (this.mChannel.linearProviderPartnerId != null && this.mChannel.linearProviderPartnerId.length() != 0) {
			Station station = this.mTrioStation;
			Id partnerId = new Id(Runtime.toString(this.mChannel.linearProviderPartnerId));
			station.mDescriptor.auditSetValue(1333, partnerId);
			station.mFields.set(1333, partnerId);
		}
		if (this.mChannel.partnerStationId != null && this.mChannel.partnerStationId.length() != 0) {
			Station station = this.mTrioStation;
			String partnerStationId = this.mChannel.partnerStationId;
			station.mDescriptor.auditSetValue(2020, partnerStationId);
			station.mFields.set(2020, partnerStationId);
		}
		if (this.mChannel.recordingProviderPartnerId != null
				&& this.mChannel.recordingProviderPartnerId.length() != 0) {
			Station station = this.mTrioStation;
			Id partnerId = new Id(Runtime.toString(this.mChannel.recordingProviderPartnerId));
			station.mDescriptor.auditSetValue(206, partnerId);
			station.mFields.set(206, partnerId);
		}
		// The tuning URI array is stored as the same Array object held by the record; a null or
		// zero-length array leaves field 2023 unset.
		if (this.mChannel.tuningUri != null && this.mChannel.tuningUri.length != 0) {
			Station station = this.mTrioStation;
			Array<String> tuningUri = this.mChannel.tuningUri;
			station.mDescriptor.auditSetValue(2023, tuningUri);
			station.mFields.set(2023, tuningUri);
		}
		if (this.mChannel.name != null && this.mChannel.name.length() != 0) {
			Station station = this.mTrioStation;
			String name = this.mChannel.name;
			station.mDescriptor.auditSetValue(156, name);
			station.mFields.set(156, name);
		}
		// Building or fetching the channel lets the station reuse the channel's rules object, so
		// both hold the same StreamingAndRecordingRules instance instead of a second copy.
		TrioObject trioChannel = this.createTrioChannel();
		// Field 940 is marked in mHasCalled before mFields is read directly for the null check.
		trioChannel.mHasCalled.set(940, true);
		if ((trioChannel.mFields.get(940) != null)) {
			Station station = this.mTrioStation;
			Channel channel = this.mTrioChannel;
			channel.mDescriptor.auditGetValue(940, channel.mHasCalled.exists(940), channel.mFields.exists(940));
			StreamingAndRecordingRules rules = ((StreamingAndRecordingRules) (channel.mFields.get(940)));
			station.mDescriptor.auditSetValue(940, rules);
			station.mFields.set(940, rules);
		}
		return this.mTrioStation;
	}

	// Recording rules come from the first policy with restricted capabilities, streaming
	// restrictions from the first policy with linear streaming restrictions.
	public StreamingAndRecordingRules createTrioStreamingRules() {
		if (this.mPolicies == null) {
			return null;
		}
		// rules stays null unless a recording section or a non-empty set of streaming restrictions
		// is found.
		StreamingAndRecordingRules rules = null;
		{
			Array<StationPolicy> policies = this.mPolicies;
			int i = 0;
			while (i < policies.length) {
				StationPolicy policy = policies.__get(i);
				++i;
				if (policy.recordingRules == null) {
					continue;
				}
				// Policies with no capability list, or an empty one, are skipped. For example,
				// with policies [no recording rules, capabilities [], capabilities
				// [allowRecording]] only the third contributes, and the break stops any later
				// policy from adding more.
				if (policy.recordingRules.restrictedCapability == null
						|| (policy.recordingRules.restrictedCapability.length == 0)) {
					continue;
				}
				NpvrRecordingRules recordingRules = NpvrRecordingRules.create(null, false, 0, 0, 0, 0);
				{
					Array<NpvrRecordingCapabilities> capabilities = policy.recordingRules.restrictedCapability;
					int j = 0;
					while (j < capabilities.length) {
						NpvrRecordingCapabilities capability = capabilities.__get(j);
						++j;
						// Each cloud capability is converted by name to the trio enum and appended
						// to the list in field 1611, which must already hold an array.
						recordingRules.mDescriptor.auditGetValue(1611, recordingRules.mHasCalled.exists(1611),
								recordingRules.mFields.exists(1611));
						((Array<Object>) recordingRules.mFields.get(1611)).push(
								Type
										.createEnumIndex(com.torvatro.core.trio.NpvrRecordingCapabilities.class,
												TrioHelpers.enumIndexFromNumber(
														TrioHelpers.enumNumberFromName(
																Type.enumConstructor(capability),
																NpvrRecordingCapabilitiesUtils.gNameToNumber,
																"com.torvatro.core.trio.NpvrRecordingCapabilities.fromString() - unknown string:"),
														NpvrRecordingCapabilitiesUtils.gNumbers,
														"com.torvatro.core.trio.NpvrRecordingCapabilities.fromString() - unknown index:"),
												null));
					}
				}
				// The outer rules object is created only once a qualifying recording section
				// exists.
				rules = StreamingAndRecordingRules.create();
				rules.mDescriptor.auditSetValue(2034, recordingRules);
				rules.mFields.set(2034, recordingRules);
				break;
			}
		}
		// The restrictions object is always created but is attached to the result only if it ends
		// up with at least one entry.
		StreamingRestrictionsInternal restrictions = StreamingRestrictionsInternal.create();
		Array<StreamingDeviceType> deviceTypes = null;
		Array<TrickplayRestrictionType> trickplayRestrictions = null;
		{
			Array<StationPolicy> policies = this.mPolicies;
			int i = 0;
			while (i < policies.length) {
				StationPolicy policy = policies.__get(i);
				++i;
				// A policy missing any link in this chain is skipped. The first policy that has
				// linear streaming restrictions supplies both lists, even if one or both are null
				// or empty, and no later policy is consulted.
				if (policy.linearStationRules == null || policy.linearStationRules.streamingRules == null
						|| policy.linearStationRules.streamingRules.linearStreamingRestrictions == null) {
					continue;
				}
				StreamingRestrictions streamingRestrictions = policy.linearStationRules.streamingRules.linearStreamingRestrictions;
				deviceTypes = streamingRestrictions.restrictedDeviceType;
				trickplayRestrictions = streamingRestrictions.trickplayRestriction;
				break;
			}
		}
		// A null or empty device-type list adds nothing; otherwise each cloud type is mapped by
		// name into the trio enum list in field 2051.
		if (deviceTypes != null && (deviceTypes.length != 0)) {
			{
				int i = 0;
				while (i < deviceTypes.length) {
					StreamingDeviceType deviceType = deviceTypes.__get(i);
					++i;
					restrictions.mDescriptor.auditGetValue(2051, restrictions.mHasCalled.exists(2051),
							restrictions.mFields.exists(2051));
					((Array<Object>) restrictions.mFields.get(2051)).push(Type.createEnumIndex(com.torvatro.core.trio.StreamingDeviceType.class,
							TrioHelpers.enumIndexFromNumber(
									TrioHelpers.enumNumberFromName(
											Type.enumConstructor(deviceType), StreamingDeviceTypeUtils.gNameToNumber,
											"com.torvatro.core.trio.StreamingDeviceType.fromString() - unknown string:"),
									StreamingDeviceTypeUtils.gNumbers,
									"com.torvatro.core.trio.StreamingDeviceType.fromString() - unknown index:"),
							null));
				}
			}
		}
		// Trickplay restrictions are mapped the same way into field 2053.
		if (trickplayRestrictions != null && (trickplayRestrictions.length != 0)) {
			{
				int i = 0;
				while (i < trickplayRestrictions.length) {
					TrickplayRestrictionType trickplayRestriction = trickplayRestrictions.__get(i);
					++i;
					restrictions.mDescriptor.auditGetValue(2053, restrictions.mHasCalled.exists(2053),
							restrictions.mFields.exists(2053));
					((Array<Object>) restrictions.mFields.get(2053)).push(
							Type.createEnumIndex(com.torvatro.core.trio.TrickplayRestrictionType.class,
									TrioHelpers.enumIndexFromNumber(
											TrioHelpers.enumNumberFromName(
													Type.enumConstructor(trickplayRestriction),
													TrickplayRestrictionTypeUtils.gNameToNumber,
													"com.torvatro.core.trio.TrickplayRestrictionType.fromString() - unknown string:"),
											TrickplayRestrictionTypeUtils.gNumbers,
											"com.torvatro.core.trio.TrickplayRestrictionType.fromString() - unknown index:"),
									null));
				}
			}
		}
		// Both lists are read back from the restrictions object. These reads need fields 2051 and
		// 2053 to hold arrays even when nothing was pushed.
		restrictions.mDescriptor.auditGetValue(2051, restrictions.mHasCalled.exists(2051),
				restrictions.mFields.exists(2051));
		Object deviceTypeField = restrictions.mFields.get(2051);
		Array<Object> restrictedDeviceTypes = ((Array<Object>) (deviceTypeField));
		restrictions.mDescriptor.auditGetValue(2053, restrictions.mHasCalled.exists(2053),
				restrictions.mFields.exists(2053));
		Object trickplayField = restrictions.mFields.get(2053);
		Array<Object> restrictedTrickplay = ((Array<Object>) (trickplayField));
		// For example, 2 device types and 0 trickplay entries sum to 2, so the restrictions are
		// attached. If no recording section was found, a fresh rules object is created here, so
		// the result can carry streaming rules alone. With 0 and 0 the rules are returned
		// untouched, possibly null.
		if ((restrictedDeviceTypes.length + restrictedTrickplay.length) > 0) {
			if (rules == null) {
				rules = StreamingAndRecordingRules.create();
			}
			StreamingRulesInternal streamingRules = StreamingRulesInternal.create();
			streamingRules.mDescriptor.auditSetValue(2055, restrictions);
			streamingRules.mFields.set(2055, restrictions);
			rules.mDescriptor.auditSetValue(2037, streamingRules);
			rules.mFields.set(2037, streamingRules);
		}
		return rules;
	}

	/**
	 * Builds the trio channel if needed, then reads the number (163), source type (165) and
	 * station id (166) from it. Any unset field is passed as null; for example, a jump channel
	 * gives a null source type and an unparseable channel number gives a null number.
	 */
	public ViewBroadcast createViewWhat() {
		this.createTrioChannel();
		ChannelNumber number = null;
		{
			Object numberField = this.mTrioChannel.mFields.get(163);
			if (numberField != null) {
				number = (com.torvatro.core.trio.ChannelNumber) numberField;
			} else {
				number = null;
			}
		}
		ChannelSourceType sourceType = null;
		{
			Object sourceTypeField = this.mTrioChannel.mFields.get(165);
			if (sourceTypeField != null) {
				sourceType = (com.torvatro.core.trio.ChannelSourceType) sourceTypeField;
			} else {
				sourceType = null;
			}
		}
		Id stationId = null;
		{
			Object stationIdField = this.mTrioChannel.mFields.get(166);
			if (stationIdField != null) {
				stationId = (Id) stationIdField;
			} else {
				stationId = null;
			}
		}
		ViewBroadcast viewBroadcast = ViewBroadcast.create(number, sourceType, stationId);
		return viewBroadcast;
	}

	/**
	 * Destroys the cached action list and drops both listeners. The record, the trio caches and
	 * the launch data are kept, and a later getActionListModel builds a fresh list.
	 */
	public void destroy() {
		if (this.mActionListModel != null) {
			this.mActionListModel.destroy();
			this.mActionListModel = null;
		}
		this.mWatchOnTvFlowListener = null;
		this.mChangeListener = null;
	}

	/**
	 * Checks run in order and stop at the first missing piece, so at most one reason is recorded:
	 * no network info, then no destination id, then a parameter that is absent or is not a
	 * LinearChannelSprintfUriParam2. An empty destination id string passes the null check and is
	 * wrapped as is.
	 */
	public void extractPartnerChannelParam() {
		if (this.mChannel.channelNetworkInfo == null) {
			this.mDirectTuneErrorReason = DirectTuneErrorReason.MISSING_CHANNEL_NETWORK_INFO;
			return;
		}
		String destId = this.mChannel.channelNetworkInfo.uiDestinationId;
		if (destId == null) {
			this.mDirectTuneErrorReason = DirectTuneErrorReason.MISSING_UI_DESTINATION_ID;
			return;
		}
		OneOfOpenApiObjectImpl appParams = this.mChannel.channelNetworkInfo.applicationParameter;
		// The instanceof test also rejects a parameter object whose value is null.
		if (appParams != null && appParams.value instanceof LinearChannelSprintfUriParam2) {
			this.mPartnerChannelParam = ((LinearChannelSprintfUriParam2) appParams.value);
			this.mPartnerChannelDestinationId = new Id(Runtime.toString(destId));
		} else {
			this.mDirectTuneErrorReason = DirectTuneErrorReason.MISSING_OR_INVALID_APPLICATION_PARAMETER;
		}
	}

	@Override
	public ActionListModel getActionListModel() {
		if (this.mActionListModel != null) {
			return this.mActionListModel;
		}
		// The new list is stored before the source-type branch because setWatchOnTvFlowListener
		// returns early while mActionListModel is null.
		this.mActionListModel = new ActionListModel2();
		{
			ActionListModel2 actionListModel = this.mActionListModel;
			FavoriteAction favoriteAction = null;
			ActionType actionType = null;
			// A favorite channel gets the remove action and any other gets the add action; the
			// action type also serves as the key in addAction.
			if (this.mChannel.isFavorite == true) {
				actionType = ActionType.REMOVE_CHANNEL_FAVORITE;
				favoriteAction = new FavoriteAction(actionType, ((ChannelItemModel) (this)));
			} else {
				actionType = ActionType.ADD_CHANNEL_FAVORITE;
				favoriteAction = new FavoriteAction(actionType, ((ChannelItemModel) (this)));
			}
			actionListModel.addAction(actionType, favoriteAction);
		}
		// App-linear channels get a direct tune action whether or not launch data can be built.
		if (this.mChannel.sourceType == SourceType.appLinear) {
			this.mActionListModel.addAction(ActionType.DIRECT_TUNE,
					new AppLinearChannelTuneAction(this));
		} else if (this.mChannel.sourceType == SourceType.jumpChannel) {
			// Jump channels take the first network info from field 135 of the trio channel; when
			// that list is null or empty, no tuning action is added.
			this.createTrioChannel();
			{
				Channel channel = this.mTrioChannel;
				channel.mDescriptor.auditGetValue(135, channel.mHasCalled.exists(135), channel.mFields.exists(135));
				Array<Object> networkInfos = ((Array<Object>) (channel.mFields.get(135)));
				DirectTuneAction directTuneAction = null;
				boolean isEmpty;
				if (networkInfos == null) {
					isEmpty = true;
				} else {
					Channel trioChannel = this.mTrioChannel;
					trioChannel.mDescriptor.auditGetValue(135, trioChannel.mHasCalled.exists(135),
							trioChannel.mFields.exists(135));
					isEmpty = (((Array<Object>) trioChannel.mFields.get(135)).length == 0);
				}
				// Only entry 0 is used, even if the list holds more.
				if (isEmpty == false) {
					Channel trioChannel = this.mTrioChannel;
					trioChannel.mDescriptor.auditGetValue(135, trioChannel.mHasCalled.exists(135),
							trioChannel.mFields.exists(135));
					ChannelNetworkInfo networkInfo = ((ChannelNetworkInfo) ((Array<Object>) trioChannel.mFields.get(135))
							.__get(0));
					directTuneAction = new DirectTuneAction(this.mTrioChannel, networkInfo);
					this.mActionListModel.addAction(ActionType.DIRECT_TUNE, directTuneAction);
				}
			}
		} else {
			// Other source types re-apply the stored listener. That call adds a live-TV action
			// only for ip-stream channels with the feature flag on, so, for example, an ip-stream
			// channel with the flag off ends up with just the favorite action.
			this.setWatchOnTvFlowListener(this.mWatchOnTvFlowListener);
		}
		return this.mActionListModel;
	}

	// On Apple TV the launch data comes from the partner's UI destination for that device type;
	// elsewhere it is built from the Android app launch details.
	public Object getAppLinearChannelData() {
		// Work is done only while nothing is cached and a partner parameter exists; otherwise the
		// cached value, possibly null, is returned at the end. A failed attempt leaves the cache
		// null, so later calls try again.
		if (this.mAppLinearData == null && this.mPartnerChannelParam != null) {
			// The trio device-type constant named appleTv is resolved through the same
			// name/number/index tables used elsewhere and compared by identity with the device
			// type the UI reports.
			com.torvatro.core.trio.StreamingDeviceType appleTv = (com.torvatro.core.trio.StreamingDeviceType) Type.createEnumIndex(
					com.torvatro.core.trio.StreamingDeviceType.class,
					TrioHelpers.enumIndexFromNumber(
							TrioHelpers.enumNumberFromName("appleTv",
									StreamingDeviceTypeUtils.gNameToNumber,
									"com.torvatro.core.trio.StreamingDeviceType.fromString() - unknown string:"),
							StreamingDeviceTypeUtils.gNumbers,
							"com.torvatro.core.trio.StreamingDeviceType.fromString() - unknown index:"),
					null);
			Object appLinearData = null;
			if (StreamingDeviceTypes.getStreamingDeviceTypeForUi() == appleTv) {
				UiDestinationInstance destination = null;
				PartnerInfoModel partnerInfoModel = null;
				// Partner info is looked up only when extraction produced a destination id.
				if (this.mPartnerChannelDestinationId != null) {
					partnerInfoModel = this.getVideoPartnerInfoModel();
				}
				if (partnerInfoModel != null) {
					TrioObject partnerInfo = partnerInfoModel.getPartnerInfo();
					partnerInfo.mDescriptor.auditGetValue(421, partnerInfo.mHasCalled.exists(421),
							partnerInfo.mFields.exists(421));
					Array<UiDestinationInstance> destinations = ((Array<UiDestinationInstance>) (partnerInfo.mFields
							.get(421)));
					// The scan takes the first destination whose field 67 equals that device type
					// and skips entries without field 67. It needs field 421 of the partner info
					// to hold an array.
					int i = 0;
					while (i < destinations.length) {
						UiDestinationInstance candidate = destinations.__get(i);
						++i;
						candidate.mHasCalled.set(67, true);
						if ((candidate.mFields.get(67) != null)) {
							candidate.mDescriptor.auditGetValue(67, candidate.mHasCalled.exists(67),
									candidate.mFields.exists(67));
							if (((com.torvatro.core.trio.StreamingDeviceType) (candidate.mFields.get(67))) == appleTv) {
								destination = candidate;
								break;
							}
						}
					}
				}
				boolean hasAppUri = false;
				if (destination != null) {
					destination.mHasCalled.set(2308, true);
					hasAppUri = (destination.mFields.get(2308) != null);
				}
				// A matching destination without field 2308 leaves the cache null. This branch
				// returns null without recording an error reason.
				if (destination != null && hasAppUri) {
					destination.mDescriptor.auditGetValue(1372, destination.mHasCalled.exists(1372),
							destination.mFields.exists(1372));
					String packageName = Runtime.toString(destination.mFields.get(1372));
					destination.mDescriptor.auditGetValue(2308, destination.mHasCalled.exists(2308),
							destination.mFields.exists(2308));
					// StringTools.replace substitutes every placeholder occurrence in the
					// template. For example, "x/{{playbackUriChannelId}}/y" with
					// playbackUriChannelId "42" gives "x/42/y".
					String appUri = StringTools.replace(Runtime.toString(destination.mFields.get(2308)),
							"{{playbackUriChannelId}}", this.mPartnerChannelParam.playbackUriChannelId);
					// The object carries appUri, the partner channelChangeId as channelId, and the
					// package name read from field 1372.
					this.mAppLinearData = new DynamicObject(
							new String[] { "appUri", "channelId", "packageName" },
							new Object[] { appUri, this.mPartnerChannelParam.channelChangeId, packageName },
							new String[] {}, new double[] {});
				}
				appLinearData = this.mAppLinearData;
			} else {
				// Other device types use the launch details from the first partner destination
				// that has them. A null result, or one lacking the URI template in field 747, logs
				// an error and returns null.
				AndroidAppLaunchDetails launchDetails = this.getLinearAppLaunchDetails();
				boolean missingAppUri = false;
				if (!(launchDetails == null)) {
					launchDetails.mHasCalled.set(747, true);
					missingAppUri = !(launchDetails.mFields.get(747) != null);
				}
				if (launchDetails == null || missingAppUri) {
					// The log tag is the class name after its last dot, for example
					// "a.b.CloudChannelItemModelImpl" gives "CloudChannelItemModelImpl". With no
					// dot, lastIndexOf returns -1, so the substring starts at 0 and keeps the
					// whole name.
					String className = Type.getClassName(Type.getClass(this));
					String tag = StringExt.substr(className,
							(StringExt.lastIndexOf(className, ".", null) + 1), null);
					Logger.feedLogger(LogLevel.ERROR, tag,
							"No linear app URI for " + Std.string(this.mPartnerChannelDestinationId));
					// Any earlier reason is kept; for example, MISSING_PARTNER_INFO set inside
					// getLinearAppLaunchDetails wins over MISSING_APP_LAUNCH_DETAILS.
					if (this.mDirectTuneErrorReason == null) {
						this.mDirectTuneErrorReason = DirectTuneErrorReason.MISSING_APP_LAUNCH_DETAILS;
					}
					return null;
				}
				launchDetails.mDescriptor.auditGetValue(747, launchDetails.mHasCalled.exists(747),
						launchDetails.mFields.exists(747));
				String appUri = StringTools.replace(Runtime.toString(launchDetails.mFields.get(747)),
						"{{playbackUriChannelId}}", this.mPartnerChannelParam.playbackUriChannelId);
				// The base object holds appUri and channelId. action, packageName, className,
				// flags and extra are added below only when their source fields are present.
				this.mAppLinearData = new DynamicObject(new String[] { "appUri", "channelId" },
						new Object[] { appUri, this.mPartnerChannelParam.channelChangeId }, new String[] {},
						new double[] {});
				// Each optional field is marked in mHasCalled, then read and copied only if
				// mFields holds a value for it.
				launchDetails.mHasCalled.set(745, true);
				if (launchDetails.mFields.get(745) != null) {
					launchDetails.mDescriptor.auditGetValue(745, launchDetails.mHasCalled.exists(745),
							launchDetails.mFields.exists(745));
					String action = Runtime.toString(launchDetails.mFields.get(745));
					Runtime.setField(this.mAppLinearData, "action", action);
				}
				launchDetails.mHasCalled.set(750, true);
				if (launchDetails.mFields.get(750) != null) {
					launchDetails.mDescriptor.auditGetValue(750, launchDetails.mHasCalled.exists(750),
							launchDetails.mFields.exists(750));
					String packageName = Runtime.toString(launchDetails.mFields.get(750));
					Runtime.setField(this.mAppLinearData, "packageName", packageName);
				}
				launchDetails.mHasCalled.set(746, true);
				if (launchDetails.mFields.get(746) != null) {
					launchDetails.mDescriptor.auditGetValue(746, launchDetails.mHasCalled.exists(746),
							launchDetails.mFields.exists(746));
					String activityClassName = Runtime.toString(launchDetails.mFields.get(746));
					Runtime.setField(this.mAppLinearData, "className", activityClassName);
				}
				{
					launchDetails.mDescriptor.auditGetValue(749, launchDetails.mHasCalled.exists(749),
							launchDetails.mFields.exists(749));
					// The flag list in field 749 must be an array, and its entries are OR-ed into
					// one int. For example, [4, 1, 4] gives 5. An empty list, or one of all zeros,
					// leaves the flags key unset.
					Array<Object> flagList = ((Array<Object>) (launchDetails.mFields.get(749)));
					int i = 0;
					int flags = 0;
					while (i < flagList.length) {
						int flag = Runtime.toInt(flagList.__get(i));
						++i;
						flags |= flag;
					}
					if (flags != 0) {
						Runtime.setField_f(this.mAppLinearData, "flags", flags);
					}
				}
				// Each param with a value in field 16 becomes a {key, value} object whose key
				// comes from field 403; params without a value are skipped. The extra key is set
				// only when at least one entry exists.
				Array<Object> extras = new Array<>();
				{
					launchDetails.mDescriptor.auditGetValue(748, launchDetails.mHasCalled.exists(748),
							launchDetails.mFields.exists(748));
					Array<AndroidAppLaunchParams> params = ((Array<AndroidAppLaunchParams>) (launchDetails.mFields
							.get(748)));
					int i = 0;
					while (i < params.length) {
						AndroidAppLaunchParams param = params.__get(i);
						++i;
						param.mHasCalled.set(16, true);
						if ((param.mFields.get(16) != null)) {
							param.mDescriptor.auditGetValue(403, param.mHasCalled.exists(403), param.mFields.exists(403));
							String key = Runtime.toString(param.mFields.get(403));
							param.mDescriptor.auditGetValue(16, param.mHasCalled.exists(16), param.mFields.exists(16));
							String value = Runtime.toString(param.mFields.get(16));
							extras.push(new DynamicObject(new String[] { "key", "value" },
									new Object[] { key, value }, new String[] {}, new double[] {}));
						}
					}
				}
				if (extras.length > 0) {
					Runtime.setField(this.mAppLinearData, "extra", extras);
				}
				appLinearData = this.mAppLinearData;
			}
			// Returns this attempt's result, which on success is the object just cached.
			return appLinearData;
		}
		return this.mAppLinearData;
	}

	@Override
	public Channel getChannel() {
		// Delegates to createTrioChannel, so the first call builds the cache and later calls
		// return the same Channel.
		return this.createTrioChannel();
	}

	@Override
	public String getChannelAffiliate() {
		return this.mChannel.affiliate;
	}

	@Override
	public String getChannelCallSign() {
		return this.mChannel.callSign;
	}

	@Override
	public Id getChannelId() {
		// An empty or missing id gives null; otherwise a new Id object is made on every call.
		return ((this.mChannel.channelId == null) || (this.mChannel.channelId.length() == 0)) ? null
				: new Id(Runtime.toString(this.mChannel.channelId));
	}

	@Override
	public String getChannelIdString() {
		return this.mChannel.channelId;
	}

	/**
	 * Serializes eleven values in a fixed order into one string. Nulls are replaced by defaults:
	 * "" for ids, call sign and station, "-1" for the channel number, "UNKNOWN" for the source
	 * type. Positions three, seven and ten hold the constants -1, true and null. isStreamable
	 * comes last, so the tuning URIs also shape the string.
	 */
	@Override
	public String getChannelItemModelIdentifier() {
		Serializer s = new Serializer();
		s.serialize((this.mChannel.channelId == null) ? "" : this.mChannel.channelId);
		s.serialize((this.mChannel.channelNumber == null) ? "-1" : this.mChannel.channelNumber);
		s.serialize(-1);
		s.serialize((this.mChannel.callSign == null) ? "" : this.mChannel.callSign);
		s.serialize((this.mChannel.stationId == null) ? "" : this.mChannel.stationId);
		s.serialize((this.mChannel.sourceType == null) ? "UNKNOWN" : this.mChannel.sourceType);
		s.serialize(true);
		s.serialize(this.mIsEntitled);
		s.serialize(this.mChannel.isFavorite);
		s.serialize(null);
		s.serialize(this.isStreamable());
		return s.toString();
	}

	@Override
	public String getChannelLogoUrl(int width, int height) {
		// A logo index above zero, with a current device, builds the URL from that device's logo
		// base. A zero or negative index, or no device, falls back to the partner source logo, and
		// the result is null without partner info.
		if (this.mChannel.logoIndex > 0) {
			Device2 device = this.getDevice();
			if (device != null) {
				return ChannelLogoUrlBuilder.getChannelLogoUrl(device.getChannelLogoBaseUrl(),
						this.mChannel.logoIndex, width, height);
			}
		}
		PartnerInfoModel partnerInfoModel = this.getVideoPartnerInfoModel();
		return (partnerInfoModel != null) ? partnerInfoModel.getSourceLogoUrl(width, height, false) : null;
	}

	public CloudChannelModelImpl getChannelModel() {
		// Returns null when there is no current device or when the device's channel model is not
		// the cloud implementation.
		Device2 device = this.getDevice();
		if (device != null) {
			ChannelModel channelModel = device.getChannelModelInternal();
			return (channelModel instanceof CloudChannelModelImpl)
					? ((CloudChannelModelImpl) (channelModel))
					: null;
		}
		return null;
	}

	@Override
	public String getChannelName() {
		return this.mChannel.name;
	}

	@Override
	public String getChannelNumberString() {
		return this.mChannel.channelNumber;
	}

	@Override
	public ChannelGeneralSourceType getChannelSourceType() {
		{
			// jumpChannel maps to UNKNOWN here, although isJump treats it as a jump channel.
			final SourceType sourceType = this.mChannel.sourceType;
			if (sourceType == null) {
				return ChannelGeneralSourceType.UNKNOWN;
			} else if (sourceType == SourceType.appLinear) {
				return ChannelGeneralSourceType.APP_LINEAR;
			} else if (sourceType == SourceType.ipStream) {
				return ChannelGeneralSourceType.IP_STREAM;
			} else {
				return ChannelGeneralSourceType.UNKNOWN;
			}
		}
	}

	@Override
	public ChannelViewModel getChannelViewModel() {
		return new ChannelViewModelImpl(((ChannelItemModel) (this)));
	}

	@Override
	public String getDescription() {
		return (this.mChannel
				.channelNetworkInfo != null) ? this.mChannel.channelNetworkInfo.description : null;
	}

	public Device2 getDevice() {
		// The device is fetched anew on each call, so every device-dependent answer follows
		// whichever device is current at that moment.
		return CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
	}

	public DirectTuneErrorReason getDirectTuneErrorReason() {
		// UNKNOWN is reported whenever no reason was recorded, which includes successful
		// extraction and all non-app-linear channels.
		return (this.mDirectTuneErrorReason != null) ? this.mDirectTuneErrorReason
				: DirectTuneErrorReason.UNKNOWN;
	}

	/**
	 * Partner info is looked up only when extraction set a destination id. Missing partner info
	 * records MISSING_PARTNER_INFO unless a reason already exists. The first destination with
	 * field 14 set supplies the result. When none has it, null is returned without recording a
	 * reason, leaving that to the caller.
	 */
	public AndroidAppLaunchDetails getLinearAppLaunchDetails() {
		UiDestinationInstance found = null;
		PartnerInfoModel partnerInfoModel = null;
		if (this.mPartnerChannelDestinationId != null) {
			partnerInfoModel = this.getVideoPartnerInfoModel();
		}
		if (partnerInfoModel == null) {
			if (this.mDirectTuneErrorReason == null) {
				this.mDirectTuneErrorReason = DirectTuneErrorReason.MISSING_PARTNER_INFO;
			}
			return null;
		}
		TrioObject partnerInfo = partnerInfoModel.getPartnerInfo();
		{
			partnerInfo.mDescriptor.auditGetValue(421, partnerInfo.mHasCalled.exists(421),
					partnerInfo.mFields.exists(421));
			Array<UiDestinationInstance> destinations = ((Array<UiDestinationInstance>) (partnerInfo.mFields
					.get(421)));
			int i = 0;
			while (i < destinations.length) {
				UiDestinationInstance candidate = destinations.__get(i);
				++i;
				candidate.mHasCalled.set(14, true);
				if ((candidate.mFields.get(14) != null)) {
					found = candidate;
					break;
				}
			}
		}
		UiDestinationInstance instance = found;
		if (instance == null) {
			return null;
		}
		instance.mDescriptor.auditGetValue(14, instance.mHasCalled.exists(14), instance.mFields.exists(14));
		return ((AndroidAppLaunchDetails) (instance.mFields.get(14)));
	}

	@Override
	public int getLogoIndex() {
		return this.mChannel.logoIndex;
	}

	public Id getPartnerChannelDestinationId() {
		return this.mPartnerChannelDestinationId;
	}

	public LinearChannelSprintfUriParam2 getPartnerChannelParam() {
		return this.mPartnerChannelParam;
	}

	@Override
	public String getPartnerStationIdString() {
		return this.mChannel.partnerStationId;
	}

	@Override
	public Object getPosition() {
		// Looks up this item in the current cloud model's channel array and returns the index
		// boxed. The result is null when there is no such model or indexOf yields -1.
		CloudChannelModelImpl channelModel = this.getChannelModel();
		if (channelModel == null) {
			return null;
		}
		int index = channelModel.getChannelArrayInternal().indexOf(((ChannelItemModelInternal) (this)), null);
		return (index == -1) ? null : index;
	}

	@Override
	public String getPreferredQualityChannelIdString() {
		return null;
	}

	@Override
	public ResolutionType getResolutionType() {
		{
			// The resolution is turned into a string and matched with a string switch whose case
			// labels are the strings' hashCodes; for example, "HD" is 72*31+68 = 2300. A different
			// string with the same hash fails the equals check and gets SD, as does every other
			// value, including a missing resolution.
			final String resolution = Std.string(this.mChannel.videoResolution);
			switch ((resolution == null ? 0 : resolution.hashCode())) {
				case 2300: {
					if (resolution.equals("HD")) {
						return ResolutionType.HD;
					} else {
						return ResolutionType.SD;
					}
				}

				case 83985: {
					if (resolution.equals("UHD")) {
						return ResolutionType.UHD;
					} else {
						return ResolutionType.SD;
					}
				}

				default: {
					return ResolutionType.SD;
				}
			}
		}
	}

	@Override
	public String getShortDescription() {
		return (this.mChannel
				.channelNetworkInfo != null) ? this.mChannel.channelNetworkInfo.shortDescription : null;
	}

	@Override
	public String getStationIdString() {
		return this.mChannel.stationId;
	}

	@Override
	public String getStbChannelIdString() {
		return null;
	}

	@Override
	public StreamChannelPlayability getStreamPlayability() {
		// Defaults to PLAYABLE when there is no cloud channel model or the record has no station
		// id; otherwise the model judges the station. An empty station id string is still passed
		// through.
		CloudChannelModelImpl channelModel = this.getChannelModel();
		return (channelModel != null && this.mChannel.stationId != null)
				? channelModel.isStationStreamingValid(new Id(Runtime.toString(this.mChannel.stationId)))
				: StreamChannelPlayability.PLAYABLE;
	}

	@Override
	public ThumbsModel getThumbsModel() {
		return null;
	}

	@Override
	public PartnerInfoModel getVideoPartnerInfoModel() {
		Device2 device;
		// Returns null unless a current device, network info and a destination id all exist. It
		// reads the record directly, so it still works when extraction rejected the application
		// parameter.
		return ((device = this.getDevice()) != null && this.mChannel
				.channelNetworkInfo != null
				&& this.mChannel.channelNetworkInfo.uiDestinationId != null) ? device
						.getPartnerInfoModelByUiDestinationId(
								new Id(Runtime.toString(this.mChannel.channelNetworkInfo.uiDestinationId)))
								: null;
	}

	@Override
	public boolean hasNotRecordableDecoration() {
		// App-linear channels answer with the entitlement flag. Entitled ip-stream channels on a
		// recording-capable device answer with the opposite of isRecordable. Everything else,
		// including unentitled and jump channels, answers false.
		if (this.mChannel.sourceType == SourceType.appLinear) {
			return this.mIsEntitled;
		}
		if (this.mIsEntitled && this.mChannel.sourceType == SourceType.ipStream) {
			Device2 device = this.getDevice();
			if (device != null && device.canRecord()) {
				return !this.isRecordable();
			}
		}
		return false;
	}

	@Override
	public boolean hasStreamingDecoration() {
		// Needs entitlement plus PLAYABLE. Because getStreamPlayability defaults to PLAYABLE, an
		// entitled channel with no model or no station id also shows the decoration.
		return this.mIsEntitled
				? (this.getStreamPlayability() == StreamChannelPlayability.PLAYABLE)
				: false;
	}

	@Override
	public boolean isAllChannels() {
		return false;
	}

	@Override
	public boolean isChannelSubscribed() {
		return this.mIsEntitled;
	}

	@Override
	public boolean isEmergencyAlertInterruptProhibited() {
		return this.mChannel.preventEasInterruption;
	}

	@Override
	public boolean isEntitled() {
		return this.mIsEntitled;
	}

	@Override
	public boolean isEqual(ChannelItem item) {
		// Equality is by channel id string alone, compared by value; an item that is not a
		// ChannelItemModel is never equal.
		ChannelItemModel itemModel = (item instanceof ChannelItemModel)
				? ((ChannelItemModel) (item))
				: null;
		return (itemModel != null && Runtime.valEq(itemModel.getChannelIdString(), this.mChannel.channelId));
	}

	@Override
	public boolean isFavorite() {
		return this.mChannel.isFavorite;
	}

	@Override
	public boolean isJump() {
		{
			// Both jumpChannel and appLinear count as jump; ipStream, any other type and a null
			// type do not.
			final SourceType sourceType = this.mChannel.sourceType;
			if (sourceType == null) {
				return false;
			} else if (sourceType == SourceType.jumpChannel) {
				return true;
			} else if (sourceType == SourceType.appLinear) {
				return true;
			} else {
				return false;
			}
		}
	}

	public boolean isLocked() {
		return this.mChannel.isBlocked;
	}

	@Override
	public boolean isPartnerAppLaunchable() {
		// Besides answering, this can build and cache launch data and record an error reason as a
		// side effect. It then asks AppInstallChecker about the packageName and appUri values of
		// that data.
		if (this.mChannel.sourceType != SourceType.appLinear) {
			return false;
		}
		Object appLinearData = this.getAppLinearChannelData();
		return (appLinearData != null && AppInstallChecker.isApplicationInstalled(
				Runtime.toString(Runtime.getField(appLinearData, "packageName", true)),
				Runtime.toString(Runtime.getField(appLinearData, "appUri", true))));
	}

	@Override
	public boolean isPayPerView() {
		return this.mChannel.isPayPerView;
	}

	@Override
	public boolean isReceived() {
		return this.mIsEntitled;
	}

	@Override
	public boolean isRecordable() {
		Device2 device;
		// With no device, or a device that does not enforce entitlements, every channel is
		// recordable. Otherwise a policy whose restricted capability list contains allowRecording
		// is required; for example, [capabilities [x], capabilities [allowRecording]] succeeds at
		// the second. Unlike createTrioStreamingRules, this scans every policy, not just the first
		// with a non-empty list.
		if ((device = this.getDevice()) != null && device.requiresEnforcingEntitlements()) {
			Array<StationPolicy> policies = this.mPolicies;
			if (policies == null) {
				return false;
			}
			{
				int i = 0;
				while (i < policies.length) {
					StationPolicy policy = policies.__get(i);
					++i;
					if (policy.recordingRules != null && policy.recordingRules.restrictedCapability != null
							&& Runtime.toBool(Lambda.has(policy.recordingRules.restrictedCapability,
									NpvrRecordingCapabilities.allowRecording))) {
						return true;
					}
				}
			}
			return false;
		}
		return true;
	}

	public boolean isRegular() {
		// Regular means an ip-stream source with a non-empty channel id.
		return (this.mChannel.sourceType == SourceType.ipStream && (this.mChannel.channelId != null
				&& this.mChannel.channelId.length() != 0)) ? true : false;
	}

	@Override
	public boolean isStreamable() {
		// The filter is kept in a static INSTANCE created on first use. The answer depends on
		// whether Lambda.find locates a tuning URI the filter accepts. A null URI list gives false
		// without consulting the filter.
		if (this.mChannel.tuningUri != null) {
			IpLinearTuningUriFilter filter = IpLinearTuningUriFilter.INSTANCE;
			if (filter == null) {
				filter = new IpLinearTuningUriFilter();
				IpLinearTuningUriFilter.INSTANCE = filter;
			}
			return Runtime.toString(Lambda.find(this.mChannel.tuningUri, filter)) != null;
		}
		return false;
	}

	@Override
	public boolean isStreamableInInHomeMode() {
		return false;
	}

	@Override
	public boolean isTivoPlus() {
		// A missing device, provisioning info, linear provider partner id or matching instructions
		// each gives false. Otherwise the session manager type in field 1336 of the instructions
		// is compared with one enum constant.
		Device2 device = this.getDevice();
		if (device == null || device.getProvisioningInfo() == null) {
			return false;
		}
		if (this.mChannel.linearProviderPartnerId == null
				|| this.mChannel.linearProviderPartnerId.length() == 0) {
			return false;
		}
		TrioObject instructions = device.getProvisioningInfo()
				.getIpLinearInstructionsById(new Id(Runtime.toString(this.mChannel.linearProviderPartnerId)));
		if (instructions == null) {
			return false;
		}
		instructions.mDescriptor.auditGetValue(1336, instructions.mHasCalled.exists(1336),
				instructions.mFields.exists(1336));
		return (((IpVodSessionManagerType) (instructions.mFields.get(1336))) == IpVodSessionManagerType.TRIO_SODI_TI_VO_PLUS);
	}

	@Override
	public boolean isWatchableOn3rdPartyApps() {
		return this.mChannel.sourceType == SourceType.appLinear;
	}

	@Override
	public void persistChannelNumber() {
		// Only a non-empty channel number is written under the InitialChannelPrefV2 key and
		// committed at once; otherwise the stored value is left alone.
		if ((this.mChannel.channelNumber != null) && (this.mChannel.channelNumber.length() != 0)) {
			AppModels.getSharedPreferences().getEditor()
					.putString("InitialChannelPrefV2",
							this.mChannel.channelNumber, false)
					.commit();
		}
	}

	public void sendDeepLinkViewEvent() {
		// The view descriptor comes from createViewWhat, so this builds the trio channel if needed
		// before sending a live-TV view event.
		DeepLinkEvents.createAndSendDeepLinkViewEvent(0, ViewSource.LIVE_TV, this.createViewWhat(), true);
	}

	@Override
	public void setActionListener(ActionListener listener) {
	}

	/**
	 * The order matters: update the record, drop the stale action list, patch the cached trio
	 * channel, then notify the listener once everything is consistent.
	 */
	public void setFavorite(boolean isFavorite) {
		this.mChannel.isFavorite = isFavorite;
		if (this.mActionListModel != null) {
			// Dropping the list makes the next getActionListModel build the opposite favorite
			// action.
			this.mActionListModel.destroy();
			this.mActionListModel = null;
		}
		// An unbuilt trio channel needs no patch, because createTrioChannel reads isFavorite from
		// the record when it runs.
		if (this.mTrioChannel != null) {
			{
				Channel channel = this.mTrioChannel;
				Boolean favorite = isFavorite;
				channel.mDescriptor.auditSetValue(146, favorite);
				channel.mFields.set(146, favorite);
			}
		}
		if (this.mChangeListener != null) {
			this.mChangeListener.onModelChanged();
		}
	}

	@Override
	public void setModelChangeListener(ModelChangeListener listener) {
		this.mChangeListener = listener;
	}

	@Override
	public void setWatchOnTvFlowListener(WatchOnTvFlowListener listener) {
		// Both conditions must hold; otherwise the call is ignored and the stored listener is left
		// unchanged.
		if ((FeatureFlags.getBool(
				RuntimeValueEnum.USE_SCREEN_ARGUMENTS_FOR_WATCH_ACTIONS, null, null))
				&& this.mChannel.sourceType == SourceType.ipStream) {
			this.mWatchOnTvFlowListener = listener;
			// Before the list exists the listener is only stored, and getActionListModel applies
			// it when it builds the list.
			if (this.mActionListModel == null) {
				return;
			}
			ActionType actionType = ActionType.LIVE_TV;
			// Removing before adding keeps a single LIVE_TV action, bound to the latest listener
			// and the cached trio channel.
			this.mActionListModel.removeAction(actionType);
			this.mActionListModel.addAction(actionType, new WatchOnTvAction(actionType, this.createTrioChannel(),
					this.mWatchOnTvFlowListener, null, null, null));
		}
	}

	@Override
	public String toString() {
		// Joins channel id, channel number, station id, general source type and the isTivoPlus
		// result into one line. Null record fields print as "null" through string concatenation.
		return ((((((((((this.mChannel.channelId + " (")
						+ this.mChannel.channelNumber) + ", ") + this.mChannel.stationId) + ", ")
						+ Std.string(this.getChannelSourceType())) + ", TiVo+ ") + Std.string(this.isTivoPlus()))
								+ ")"));
	}

	/**
	 * Only mAppLinearData has a numeric setter. The case label is the hash of that name, and
	 * equals guards against collisions. The double is stored boxed, and every other name is passed
	 * to super.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		{
			switch (field.hashCode()) {
				case -1076051453: {
					if (field.equals("mAppLinearData")) {
						this.mAppLinearData = value;
						return value;
					}
					break;
				}
			}
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		{
			// Assigns fields by name with plain casts. mIsEntitled goes through Runtime.toBool,
			// and unknown names fall through to super. Replacing mChannel or mPolicies this way
			// leaves trio objects already built unchanged.
			switch (field) {
				case "mDirectTuneErrorReason": {
					this.mDirectTuneErrorReason = ((com.torvatro.uimodels.model.contentmodel.DirectTuneErrorReason) (value));
					return value;
				}

				case "mWatchOnTvFlowListener": {
					this.mWatchOnTvFlowListener = ((com.torvatro.uimodels.model.watchvideo.WatchOnTvFlowListener) (value));
					return value;
				}

				case "mTrioStation": {
					this.mTrioStation = ((com.torvatro.core.trio.Station) (value));
					return value;
				}

				case "mAppLinearData": {
					this.mAppLinearData = value;
					return value;
				}

				case "mChannel": {
					this.mChannel = ((com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2) (value));
					return value;
				}

				case "mPartnerChannelDestinationId": {
					this.mPartnerChannelDestinationId = ((Id) (value));
					return value;
				}

				case "mActionListModel": {
					this.mActionListModel = ((com.torvatro.uimodels.model.contentmodel.ActionListModel2) (value));
					return value;
				}

				case "mIsEntitled": {
					this.mIsEntitled = Runtime.toBool(value);
					return value;
				}

				case "mPolicies": {
					this.mPolicies = ((Array<StationPolicy>) (value));
					return value;
				}

				case "mChangeListener": {
					this.mChangeListener = ((com.torvatro.uimodels.model.ModelChangeListener) (value));
					return value;
				}

				case "mTrioChannel": {
					this.mTrioChannel = ((com.torvatro.core.trio.Channel) (value));
					return value;
				}

				case "mPartnerChannelParam": {
					this.mPartnerChannelParam = ((LinearChannelSprintfUriParam2) (value));
					return value;
				}
			}
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// Appends the twelve instance field names before the superclass adds its own.
		baseArr.push("mDirectTuneErrorReason");
		baseArr.push("mTrioStation");
		baseArr.push("mTrioChannel");
		baseArr.push("mChangeListener");
		baseArr.push("mWatchOnTvFlowListener");
		baseArr.push("mActionListModel");
		baseArr.push("mIsEntitled");
		baseArr.push("mAppLinearData");
		baseArr.push("mPartnerChannelDestinationId");
		baseArr.push("mPartnerChannelParam");
		baseArr.push("mPolicies");
		baseArr.push("mChannel");
		super.__hx_getFields(baseArr);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		{
			switch (field.hashCode()) {
				case -1076051453: {
					if (field.equals("mAppLinearData")) {
						return Runtime.toDouble(this.mAppLinearData);
					}
					break;
				}
			}
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheckOnly, boolean handleProperties) {
		{
			// Field names return current values, with mIsEntitled boxed. Method names return a
			// Closure bound to this instance that later invokes the method by name. Unknown names
			// go to super.
			switch (field) {
				case "getVideoPartnerInfoModel": {
					return new Closure(((Object) (this)), "getVideoPartnerInfoModel");
				}

				case "mDirectTuneErrorReason": {
					return ((Object) (this.mDirectTuneErrorReason));
				}

				case "createTrioStreamingRules": {
					return new Closure(((Object) (this)), "createTrioStreamingRules");
				}

				case "extractPartnerChannelParam": {
					return new Closure(((Object) (this)), "extractPartnerChannelParam");
				}

				case "toString": {
					return new Closure(((Object) (this)), "toString");
				}

				case "getThumbsModel": {
					return new Closure(((Object) (this)), "getThumbsModel");
				}

				case "isReceived": {
					return new Closure(((Object) (this)), "isReceived");
				}

				case "getLogoIndex": {
					return new Closure(((Object) (this)), "getLogoIndex");
				}

				case "getPosition": {
					return new Closure(((Object) (this)), "getPosition");
				}

				case "getChannelViewModel": {
					return new Closure(((Object) (this)), "getChannelViewModel");
				}

				case "mWatchOnTvFlowListener": {
					return ((Object) (this.mWatchOnTvFlowListener));
				}

				case "hasStreamingDecoration": {
					return new Closure(((Object) (this)), "hasStreamingDecoration");
				}

				case "isRecordable": {
					return new Closure(((Object) (this)), "isRecordable");
				}

				case "setFavorite": {
					return new Closure(((Object) (this)), "setFavorite");
				}

				case "mTrioStation": {
					return ((Object) (this.mTrioStation));
				}

				case "hasNotRecordableDecoration": {
					return new Closure(((Object) (this)), "hasNotRecordableDecoration");
				}

				case "isJump": {
					return new Closure(((Object) (this)), "isJump");
				}

				case "mAppLinearData": {
					return this.mAppLinearData;
				}

				case "createContentViewModel": {
					return new Closure(((Object) (this)), "createContentViewModel");
				}

				case "mChannel": {
					return ((Object) (this.mChannel));
				}

				case "getChannelSourceType": {
					return new Closure(((Object) (this)), "getChannelSourceType");
				}

				case "setWatchOnTvFlowListener": {
					return new Closure(((Object) (this)), "setWatchOnTvFlowListener");
				}

				case "getChannelLogoUrl": {
					return new Closure(((Object) (this)), "getChannelLogoUrl");
				}

				case "isStreamableInInHomeMode": {
					return new Closure(((Object) (this)), "isStreamableInInHomeMode");
				}

				case "getLinearAppLaunchDetails": {
					return new Closure(((Object) (this)), "getLinearAppLaunchDetails");
				}

				case "createTrioChannel": {
					return new Closure(((Object) (this)), "createTrioChannel");
				}

				case "isPartnerAppLaunchable": {
					return new Closure(((Object) (this)), "isPartnerAppLaunchable");
				}

				case "getChannelIdString": {
					return new Closure(((Object) (this)), "getChannelIdString");
				}

				case "getChannelNumberString": {
					return new Closure(((Object) (this)), "getChannelNumberString");
				}

				case "getDirectTuneErrorReason": {
					return new Closure(((Object) (this)), "getDirectTuneErrorReason");
				}

				case "getAppLinearChannelData": {
					return new Closure(((Object) (this)), "getAppLinearChannelData");
				}

				case "setModelChangeListener": {
					return new Closure(((Object) (this)), "setModelChangeListener");
				}

				case "getPartnerChannelParam": {
					return new Closure(((Object) (this)), "getPartnerChannelParam");
				}

				case "isPayPerView": {
					return new Closure(((Object) (this)), "isPayPerView");
				}

				case "isLocked": {
					return new Closure(((Object) (this)), "isLocked");
				}

				case "getChannelName": {
					return new Closure(((Object) (this)), "getChannelName");
				}

				case "isWatchableOn3rdPartyApps": {
					return new Closure(((Object) (this)), "isWatchableOn3rdPartyApps");
				}

				case "getChannelCallSign": {
					return new Closure(((Object) (this)), "getChannelCallSign");
				}

				case "persistChannelNumber": {
					return new Closure(((Object) (this)), "persistChannelNumber");
				}

				case "getResolutionType": {
					return new Closure(((Object) (this)), "getResolutionType");
				}

				case "mPartnerChannelDestinationId": {
					return ((Object) (this.mPartnerChannelDestinationId));
				}

				case "getStbChannelIdString": {
					return new Closure(((Object) (this)), "getStbChannelIdString");
				}

				case "getPartnerStationIdString": {
					return new Closure(((Object) (this)), "getPartnerStationIdString");
				}

				case "isChannelSubscribed": {
					return new Closure(((Object) (this)), "isChannelSubscribed");
				}

				case "getStationIdString": {
					return new Closure(((Object) (this)), "getStationIdString");
				}

				case "sendDeepLinkViewEvent": {
					return new Closure(((Object) (this)), "sendDeepLinkViewEvent");
				}

				case "isAllChannels": {
					return new Closure(((Object) (this)), "isAllChannels");
				}

				case "setActionListener": {
					return new Closure(((Object) (this)), "setActionListener");
				}

				case "isFavorite": {
					return new Closure(((Object) (this)), "isFavorite");
				}

				case "getDevice": {
					return new Closure(((Object) (this)), "getDevice");
				}

				case "getShortDescription": {
					return new Closure(((Object) (this)), "getShortDescription");
				}

				case "getPreferredQualityChannelIdString": {
					return new Closure(((Object) (this)), "getPreferredQualityChannelIdString");
				}

				case "isRegular": {
					return new Closure(((Object) (this)), "isRegular");
				}

				case "getStreamPlayability": {
					return new Closure(((Object) (this)), "getStreamPlayability");
				}

				case "mActionListModel": {
					return ((Object) (this.mActionListModel));
				}

				case "getPartnerChannelDestinationId": {
					return new Closure(((Object) (this)), "getPartnerChannelDestinationId");
				}

				case "mIsEntitled": {
					return this.mIsEntitled;
				}

				case "isEmergencyAlertInterruptProhibited": {
					return new Closure(((Object) (this)), "isEmergencyAlertInterruptProhibited");
				}

				case "getActionListModel": {
					return new Closure(((Object) (this)), "getActionListModel");
				}

				case "isStreamable": {
					return new Closure(((Object) (this)), "isStreamable");
				}

				case "createTrioStation": {
					return new Closure(((Object) (this)), "createTrioStation");
				}

				case "mPolicies": {
					return ((Object) (this.mPolicies));
				}

				case "mChangeListener": {
					return ((Object) (this.mChangeListener));
				}

				case "getChannelItemModelIdentifier": {
					return new Closure(((Object) (this)), "getChannelItemModelIdentifier");
				}

				case "isEntitled": {
					return new Closure(((Object) (this)), "isEntitled");
				}

				case "mTrioChannel": {
					return ((Object) (this.mTrioChannel));
				}

				case "getChannelId": {
					return new Closure(((Object) (this)), "getChannelId");
				}

				case "getChannelModel": {
					return new Closure(((Object) (this)), "getChannelModel");
				}

				case "destroy": {
					return new Closure(((Object) (this)), "destroy");
				}

				case "isTivoPlus": {
					return new Closure(((Object) (this)), "isTivoPlus");
				}

				case "getChannelAffiliate": {
					return new Closure(((Object) (this)), "getChannelAffiliate");
				}

				case "getChannel": {
					return new Closure(((Object) (this)), "getChannel");
				}

				case "getDescription": {
					return new Closure(((Object) (this)), "getDescription");
				}

				case "mPartnerChannelParam": {
					return ((Object) (this.mPartnerChannelParam));
				}

				case "isEqual": {
					return new Closure(((Object) (this)), "isEqual");
				}

				case "createViewWhat": {
					return new Closure(((Object) (this)), "createViewWhat");
				}
			}
		}
		return super.__hx_getField(field, throwErrors, isCheckOnly, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		{
			// Dispatches a call by name, unpacking dynargs by position and converting where
			// needed. Void methods return null, and unknown names go to super.
			switch (field) {
				case "getVideoPartnerInfoModel": {
					return this.getVideoPartnerInfoModel();
				}

				case "createTrioStreamingRules": {
					return this.createTrioStreamingRules();
				}

				case "extractPartnerChannelParam": {
					this.extractPartnerChannelParam();
					return null;
				}

				case "toString": {
					return this.toString();
				}

				case "getThumbsModel": {
					return this.getThumbsModel();
				}

				case "isReceived": {
					return this.isReceived();
				}

				case "getLogoIndex": {
					return this.getLogoIndex();
				}

				case "getPosition": {
					return this.getPosition();
				}

				case "getChannelViewModel": {
					return this.getChannelViewModel();
				}

				case "hasStreamingDecoration": {
					return this.hasStreamingDecoration();
				}

				case "isRecordable": {
					return this.isRecordable();
				}

				case "setFavorite": {
					// The single argument at position 0 is converted with Runtime.toBool before
					// setFavorite runs.
					this.setFavorite(Runtime.toBool(dynargs.__get(0)));
					return null;
				}

				case "hasNotRecordableDecoration": {
					return this.hasNotRecordableDecoration();
				}

				case "isJump": {
					return this.isJump();
				}

				case "createContentViewModel": {
					return this.createContentViewModel(((ContentDetailLevel) (dynargs.__get(0))));
				}

				case "getChannelSourceType": {
					return this.getChannelSourceType();
				}

				case "setWatchOnTvFlowListener": {
					this.setWatchOnTvFlowListener(
							((com.torvatro.uimodels.model.watchvideo.WatchOnTvFlowListener) (dynargs.__get(0))));
					return null;
				}

				case "getChannelLogoUrl": {
					// Width and height come from positions 0 and 1, each converted with
					// Runtime.toInt.
					return this.getChannelLogoUrl(Runtime.toInt(dynargs.__get(0)),
							Runtime.toInt(dynargs.__get(1)));
				}

				case "isStreamableInInHomeMode": {
					return this.isStreamableInInHomeMode();
				}

				case "getLinearAppLaunchDetails": {
					return this.getLinearAppLaunchDetails();
				}

				case "createTrioChannel": {
					return this.createTrioChannel();
				}

				case "isPartnerAppLaunchable": {
					return this.isPartnerAppLaunchable();
				}

				case "getChannelIdString": {
					return this.getChannelIdString();
				}

				case "getChannelNumberString": {
					return this.getChannelNumberString();
				}

				case "getDirectTuneErrorReason": {
					return this.getDirectTuneErrorReason();
				}

				case "getAppLinearChannelData": {
					return this.getAppLinearChannelData();
				}

				case "setModelChangeListener": {
					this.setModelChangeListener(
							((com.torvatro.uimodels.model.ModelChangeListener) (dynargs.__get(0))));
					return null;
				}

				case "getPartnerChannelParam": {
					return this.getPartnerChannelParam();
				}

				case "isPayPerView": {
					return this.isPayPerView();
				}

				case "isLocked": {
					return this.isLocked();
				}

				case "getChannelName": {
					return this.getChannelName();
				}

				case "isWatchableOn3rdPartyApps": {
					return this.isWatchableOn3rdPartyApps();
				}

				case "getChannelCallSign": {
					return this.getChannelCallSign();
				}

				case "persistChannelNumber": {
					this.persistChannelNumber();
					return null;
				}

				case "getResolutionType": {
					return this.getResolutionType();
				}

				case "getStbChannelIdString": {
					return this.getStbChannelIdString();
				}

				case "getPartnerStationIdString": {
					return this.getPartnerStationIdString();
				}

				case "isChannelSubscribed": {
					return this.isChannelSubscribed();
				}

				case "getStationIdString": {
					return this.getStationIdString();
				}

				case "sendDeepLinkViewEvent": {
					this.sendDeepLinkViewEvent();
					return null;
				}

				case "isAllChannels": {
					return this.isAllChannels();
				}

				case "setActionListener": {
					this.setActionListener(((com.torvatro.uimodels.model.home.ActionListener) (dynargs.__get(0))));
					return null;
				}

				case "isFavorite": {
					return this.isFavorite();
				}

				case "getDevice": {
					return ((Object) (this.getDevice()));
				}

				case "getShortDescription": {
					return this.getShortDescription();
				}

				case "getPreferredQualityChannelIdString": {
					return this.getPreferredQualityChannelIdString();
				}

				case "isRegular": {
					return this.isRegular();
				}

				case "getStreamPlayability": {
					return ((Object) (this.getStreamPlayability()));
				}

				case "getPartnerChannelDestinationId": {
					return this.getPartnerChannelDestinationId();
				}

				case "isEmergencyAlertInterruptProhibited": {
					return this.isEmergencyAlertInterruptProhibited();
				}

				case "getActionListModel": {
					return this.getActionListModel();
				}

				case "isStreamable": {
					return this.isStreamable();
				}

				case "createTrioStation": {
					return ((Object) (this.createTrioStation()));
				}

				case "getChannelItemModelIdentifier": {
					return this.getChannelItemModelIdentifier();
				}

				case "isEntitled": {
					return this.isEntitled();
				}

				case "getChannelId": {
					return this.getChannelId();
				}

				case "getChannelModel": {
					return this.getChannelModel();
				}

				case "destroy": {
					this.destroy();
					return null;
				}

				case "isTivoPlus": {
					return this.isTivoPlus();
				}

				case "getChannelAffiliate": {
					return this.getChannelAffiliate();
				}

				case "getChannel": {
					return ((Object) (this.getChannel()));
				}

				case "getDescription": {
					return this.getDescription();
				}

				case "isEqual": {
					return this.isEqual(((ChannelItem) (dynargs.__get(0))));
				}

				case "createViewWhat": {
					return ((Object) (this.createViewWhat()));
				}
			}
		}
		return super.__hx_invokeField(field, dynargs);
	}
}
