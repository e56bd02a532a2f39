/*
 * Turns the cloud channel list for one body id into channel item models for the guide, and answers
 * lookups, filtering and streaming checks against them. start attaches a listener to the shared
 * CloudChannelData for mBodyId. When channels arrive, onChannelDataReady drops unavailable
 * channels, merges direct tune info into jump channels, applies entitlement windows and the
 * entitled-only setting, rebuilds mItems and mFaces, and notifies listeners and the station
 * facade. A filtered view is cached in mFiltered and cleared whenever the filter, the data or the
 * favorites change, and a DelayedAction rebuilds the list when the nearest entitlement window
 * opens or closes.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.cloudcore.openapi.channelsiptv.ApplicationParameterOneOf;
import com.torvatro.core.cloudcore.openapi.channelsiptv.Channel2;
import com.torvatro.core.cloudcore.openapi.channelsiptv.ChannelNetworkInfo2;
import com.torvatro.core.cloudcore.openapi.channelsiptv.LinearChannelSprintfUriParam2;
import com.torvatro.core.cloudcore.openapi.channelsiptv.SourceType;
import com.torvatro.core.cloudcore.openapi.channelsiptv.StationPolicy;
import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.trio.ChannelIdentifier;
import com.torvatro.core.trio.ChannelNumber;
import com.torvatro.core.trio.DirectTuneAppParameter;
import com.torvatro.core.trio.DirectTuneApplication;
import com.torvatro.core.trio.DirectTuneApplicationReference;
import com.torvatro.core.trio.DirectTuneAssociation;
import com.torvatro.core.trio.DirectTuneChannelAssociation;
import com.torvatro.core.trio.DirectTuneConfiguration;
import com.torvatro.core.trio.DirectTuneUiDestinationIdAppReference;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ErrorCodeUtils;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.IpLinearConfiguration;
import com.torvatro.core.trio.LinearChannelSprintfUriParam;
import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.StreamingDeviceTypeUtils;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.util.DebouncedAction;
import com.torvatro.shared.util.DelayedAction;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.uimodels.Core;
import com.torvatro.uimodels.common.ModelState;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.AssetSubtitleFactory;
import com.torvatro.uimodels.model.CvmRefreshListener;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.guide.GuideCategoryFilterType;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;
import com.torvatro.uimodels.model.partners.VideoPartnersUiDelegate;
import com.torvatro.uimodels.model.watchvideo.VideoPlaybackModel;
import com.torvatro.uimodels.model.watchvideo.VideoPlaybackModelImpl;
import com.torvatro.uimodels.stream.StreamingConfigUtils;

import haxe.ds.StringMap;
import haxe.format.JsonPrinter;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Lambda;
import haxe.root.List;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import java.util.GregorianCalendar;

import unnamed.StationModelFacade;
import unnamed.FeatureFlags;
import unnamed.CallbackScheduler;
import unnamed.ChannelTuner2;
import unnamed.LiveCatchUpSettings;
import unnamed.ChannelSettingsModel;
import unnamed.FavoriteFlagBatchUpdate;
import unnamed.PartnerChannelChangeCallback;

/**
 * Acts as a ChannelModel and also receives onModelStarted, onModelReady and onModelError
 * callbacks, of which only onModelReady does anything. Reflection by field name is served by the
 * __hx_ methods at the end, so the name strings there must match the members.
 */
public class CloudChannelModelImpl extends HxObject implements ChannelModel
{
	/**
	 * Leaves every field null, including mListeners and mItems, for reflective creation through
	 * __hx_createEmpty; those fields must be set, for example through __hx_setField, before
	 * methods that read them are called.
	 */
	public CloudChannelModelImpl(EmptyObject empty)
	{
	}
	
	
	/**
	 * Only sets up empty lists and the UNKNOWN state; no data is requested until start or
	 * refreshForSearch runs.
	 */
	public CloudChannelModelImpl(String bodyId)
	{
		__hx_ctor_com_torvatro_uimodels_model_channel_CloudChannelModelImpl(this, bodyId);
	}
	
	
	/**
	 * Reflective factory: the first array element is converted to a string and used as the body
	 * id.
	 */
	public static   Object __hx_create(Array args)
	{
		return new CloudChannelModelImpl(haxe.lang.Runtime.toString(args.__get(0)));
	}
	
	
	public static   Object __hx_createEmpty()
	{
		return new CloudChannelModelImpl(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Shared constructor body. mItems and mFaces start empty, so the readiness checks report false
	 * until onChannelDataReady builds items; mChannelFilter, mChannelData and mFiltered stay null
	 * and are filled lazily by start and getChannelArrayInternal. The StationModelFacade is given
	 * this model.
	 */
	public static   void __hx_ctor_com_torvatro_uimodels_model_channel_CloudChannelModelImpl(CloudChannelModelImpl model, String bodyId)
	{
		model.mBodyId = bodyId;
		model.mListeners = new List<>();
		model.mFaces = new Array<>(new ChannelItemModelInternal[0]);
		model.mItems = new Array<>(new CloudChannelItemModelImpl[0]);
		model.mStationModelFacade = new StationModelFacade(model);
		model.mState = ModelState.UNKNOWN;
	}
	
	
	/**
	 * Same item objects as mItems, typed as ChannelItemModelInternal and replaced by a new array
	 * on each rebuild; getAllChannelArray and getAllChannelArrayInternal hand out this array
	 * itself, so callers share it.
	 */
	public Array<ChannelItemModelInternal> mFaces;
	
	/**
	 * Items owned by this model; each is destroyed before the list is rebuilt in
	 * onChannelDataReady. Lookups by station id, channel number and partner channel id search this
	 * list, never the filtered view.
	 */
	public Array<CloudChannelItemModelImpl> mItems;
	
	/**
	 * Cached result of getChannelArrayInternal; null means it must be recomputed. Cleared by
	 * refreshForSearch, setGuideChannelFilter, onChannelDataReady and handleFavoritesChange.
	 */
	public Array<ChannelItemModelInternal> mFiltered;
	
	/**
	 * Must begin with tsn: for start to proceed; also the key passed to CloudChannelData.get.
	 */
	public String mBodyId;
	
	/**
	 * Null until start attaches to it and again after destroy; refreshForSearch takes null as the
	 * signal to call start.
	 */
	public CloudChannelData mChannelData;
	
	public List<ChannelModelListener> mListeners;
	
	/**
	 * Null until loadChannelFilter or setGuideChannelFilter sets it; getGuideChannelFilter reports
	 * ALL_CHANNELS for null, while getChannelArrayInternal yields an empty list.
	 */
	public GuideChannelFilterType mChannelFilter;
	
	public ModelState mState;
	
	/**
	 * Registered on mChannelData in start and removed in destroy.
	 */
	public ModelListener mDataListener;
	
	/**
	 * Non-null means a settings-ready listener is already registered, which keeps
	 * onChannelDataReady from adding a second one.
	 */
	public ModelListener mSettingsListener;
	
	/**
	 * Pending rebuild at the next entitlement window change; cancelled at the start of each
	 * rebuild and in destroy.
	 */
	public DelayedAction mItemListUpdate;
	
	/**
	 * Created on demand by refreshChannelDataLater and dropped once fresh data arrives in
	 * onChannelDataReady.
	 */
	public DebouncedAction mDebouncedRefresh;
	
	/**
	 * Collects favorite flag changes until handleFavoritesChange runs, then is discarded so the
	 * next change starts a new batch.
	 */
	public FavoriteFlagBatchUpdate mFavoriteFlagBatchUpdate;
	
	/**
	 * True once the tuner service accepted the current app list; reset when the item list, the
	 * filter or the favorites change so the next startPartnerChannelChangeService call sends a new
	 * list.
	 */
	public boolean mIsPccServiceStarted;
	
	public PartnerChannelChangeCallback mPartnerChannelChangeCallback;
	
	/**
	 * Receives the data ready and data error dispatches and is what getStationModel returns.
	 */
	public StationModelFacade mStationModelFacade;
	
	
	/**
	 * Linear search of mItems for the first item whose partner channel parameter carries the given
	 * channelChangeId, compared with valEq. handlePartnerChannelChange uses it to map the ids the
	 * tuner service reports back to items; items without a parameter are skipped, and a null id or
	 * no match gives null.
	 */
	public   CloudChannelItemModelImpl getPartnerChannelChangeItem(String channelChangeId)
	{
		if (( channelChangeId == null ))
		{
			return null;
		}
		
		int index = 0;
		Array<CloudChannelItemModelImpl> items = this.mItems;
		while (( index < items.length ))
		{
			CloudChannelItemModelImpl item = items.__get(index);
			++ index;
			LinearChannelSprintfUriParam2 param = item.getPartnerChannelParam();
			if (( param != null && haxe.lang.Runtime.valEq(param.channelChangeId, channelChangeId) ))
			{
				return item;
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Restores the filter saved by setGuideChannelFilter under the ChannelFilterStickyDataV2 key.
	 * An absent or empty value falls back to the device default; with no current device
	 * mChannelFilter is left unchanged and may stay null.
	 */
	public   void loadChannelFilter()
	{
		String channelFilterStickyDataValue = AppModels.getSharedPreferences().getString("ChannelFilterStickyDataV2", null);
		if (( ( channelFilterStickyDataValue == null ) || ( channelFilterStickyDataValue.length() == 0 ) ))
		{
			Device device = this.getDevice();
			if (( device != null ))
			{
				this.mChannelFilter = device.getDefaultGuideChannelFilterType();
			}
			
			return;
		}
		
		// The stored string is the enum constructor name written by Std.string in
		// setGuideChannelFilter, so createEnum turns it back into the same GuideChannelFilterType
		// value.
		this.mChannelFilter = (GuideChannelFilterType) Type.createEnum(GuideChannelFilterType.class, channelFilterStickyDataValue, null);
	}
	
	
	/**
	 * Asks the shared CloudChannelData for this body to refresh through a DebouncedAction with a
	 * 20000 delay, built once and committed on every call. The closure is bound to the
	 * CloudChannelData instance current when the action is built; onChannelDataReady destroys the
	 * action, so a later call builds a new one.
	 */
	public   void refreshChannelDataLater()
	{
		if (( this.mDebouncedRefresh == null ))
		{
			this.mDebouncedRefresh = new DebouncedAction(new Closure(CloudChannelData.get(this.mBodyId), "refresh"), 20000.0);
		}
		
		this.mDebouncedRefresh.commit();
	}
	
	
	/**
	 * True only after onChannelDataReady has built at least one item; isChannelDataReady and
	 * isAllChannelDataReady use the same test.
	 */
	@Override public   boolean isReadyForSearch()
	{
		return ( this.mItems.length > 0 );
	}
	
	
	public   Device getDevice()
	{
		return Core.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
	}
	
	
	/**
	 * Returns the current device's settings model only when it is a ChannelSettingsModel; null
	 * when there is no device or the settings are of another type, in which case
	 * onChannelDataReady treats the entitled-only rule as off.
	 */
	public   ChannelSettingsModel getSettingsModel()
	{
		Device device = this.getDevice();
		if (( device != null ))
		{
			LiveCatchUpSettings settingsModel = device.getSettingsModel();
			if (( settingsModel instanceof ChannelSettingsModel ))
			{
				return (ChannelSettingsModel) settingsModel;
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Returns the device's direct tune model only when the
	 * ENABLE_JUMP_CHANNEL_MERGE_HACK_DELETE_ME flag is on and the model is a DirectTuneModelImpl.
	 * Otherwise null, which makes injectDirectTuneData do nothing and keeps start from starting
	 * the direct tune model.
	 */
	public   DirectTuneModelImpl getDirectTuneModel()
	{
		if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_JUMP_CHANNEL_MERGE_HACK_DELETE_ME, null, null))
		{
			Device device = this.getDevice();
			if (( device != null ))
			{
				DirectTuneModel dt = device.getDirectTuneModel();
				if (( dt instanceof DirectTuneModelImpl ))
				{
					return (DirectTuneModelImpl) dt;
				}
				
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Merges direct tune configuration into the jump channels of the given list, in place. It
	 * first maps channel number strings to a new ChannelNetworkInfo2 for each usable
	 * configuration; then each channel accepted by JumpChannelFilter gets the info for its number
	 * and takes the short description as call sign and name, or is removed from the list when no
	 * configuration matches. With no direct tune data at all the list is left untouched.
	 */
	public   void injectDirectTuneData(Array<Channel2> channels)
	{
		DirectTuneModelImpl dtModel = this.getDirectTuneModel();
		Array dtArray = (( dtModel == null ))?null:dtModel.getData();
		if (( ( dtArray == null ) || ( dtArray.length == 0 ) ))
		{
			return;
		}
		
		// Keys are ChannelNumber.toString values and are matched against Channel2.channelNumber,
		// so both must use the same text form. A later configuration with the same number replaces
		// an earlier one.
		StringMap infoByChannelNumber = new StringMap<>();
		int configIndex = 0;
		while (( configIndex < dtArray.length ))
		{
			DirectTuneConfiguration config = (DirectTuneConfiguration) dtArray.__get(configIndex);
			++ configIndex;
			// Each mFields read in this loop follows an auditGetValue call with the same field
			// number; new reads keep that audit-then-read order.
			config.mDescriptor.auditGetValue(1127, config.mHasCalled.exists(1127), config.mFields.exists(1127));
			DirectTuneAssociation dta = (DirectTuneAssociation) config.mFields.get(1127);
			DirectTuneChannelAssociation castDta = null;
			if (( dta instanceof DirectTuneChannelAssociation ))
			{
				castDta = (DirectTuneChannelAssociation) dta;
			}
			
			// Only channel associations with a channel number and a UI destination reference are applied
			if (( castDta == null ))
			{
				continue;
			}
			
			castDta.mDescriptor.auditGetValue(1126, castDta.mHasCalled.exists(1126), castDta.mFields.exists(1126));
			if (( (ChannelNumber) castDta.mFields.get(1126) == null ))
			{
				continue;
			}
			
			config.mDescriptor.auditGetValue(1071, config.mHasCalled.exists(1071), config.mFields.exists(1071));
			if (( (DirectTuneApplication) config.mFields.get(1071) == null ))
			{
				continue;
			}
			
			config.mDescriptor.auditGetValue(1071, config.mHasCalled.exists(1071), config.mFields.exists(1071));
			DirectTuneApplication checkedApplication = (DirectTuneApplication) config.mFields.get(1071);
			checkedApplication.mDescriptor.auditGetValue(930, checkedApplication.mHasCalled.exists(930), checkedApplication.mFields.exists(930));
			if (!( (DirectTuneApplicationReference) checkedApplication.mFields.get(930) instanceof DirectTuneUiDestinationIdAppReference ))
			{
				continue;
			}
			
			ChannelNetworkInfo2 info = ChannelNetworkInfo2.create();
			castDta.mDescriptor.auditGetValue(1126, castDta.mHasCalled.exists(1126), castDta.mFields.exists(1126));
			// The info object is stored before its fields are filled; the map holds the same
			// reference, so the assignments below still reach the stored entry.
			infoByChannelNumber.set(((ChannelNumber) castDta.mFields.get(1126)).toString(), info);
			config.mDescriptor.auditGetValue(1071, config.mHasCalled.exists(1071), config.mFields.exists(1071));
			DirectTuneApplication application = (DirectTuneApplication) config.mFields.get(1071);
			application.mDescriptor.auditGetValue(930, application.mHasCalled.exists(930), application.mFields.exists(930));
			// The instanceof check on the same reference earlier in this iteration ensures this
			// cast succeeds.
			DirectTuneUiDestinationIdAppReference castRef = (DirectTuneUiDestinationIdAppReference) (DirectTuneApplicationReference) application.mFields.get(930);
			castRef.mDescriptor.auditGetValue(955, castRef.mHasCalled.exists(955), castRef.mFields.exists(955));
			info.uiDestinationId = ((Id) castRef.mFields.get(955)).toString();
			Object description = castDta.mFields.get(227);
			// The description stays null when absent; otherwise its string form is stored.
			info.description = ( description == null ) ? null : haxe.lang.Runtime.toString(description);
			castDta.mDescriptor.auditGetValue(996, castDta.mHasCalled.exists(996), castDta.mFields.exists(996));
			info.shortDescription = haxe.lang.Runtime.toString(castDta.mFields.get(996));
			config.mDescriptor.auditGetValue(954, config.mHasCalled.exists(954), config.mFields.exists(954));
			// hasParameters is true only for a present, non-empty parameter array; a missing array
			// leaves uriTemplate null and no applicationParameter is set.
			boolean hasParameters = false;
			if (( (Array) config.mFields.get(954) != null ))
			{
				config.mDescriptor.auditGetValue(954, config.mHasCalled.exists(954), config.mFields.exists(954));
				hasParameters = ( ((Array) config.mFields.get(954)).length != 0 );
			}
			
			LinearChannelSprintfUriParam uriTemplate = null;
			if (hasParameters)
			{
				config.mDescriptor.auditGetValue(954, config.mHasCalled.exists(954), config.mFields.exists(954));
				Array parameters = (Array) config.mFields.get(954);
				int paramIndex = 0;
				// Stops at the first LinearChannelSprintfUriParam and ignores later ones. Example:
				// parameters [other, sprintf A, sprintf B] select A.
				while (( uriTemplate == null && paramIndex < parameters.length ))
				{
					DirectTuneAppParameter setting = (DirectTuneAppParameter) parameters.__get(paramIndex);
					++ paramIndex;
					if (( setting instanceof LinearChannelSprintfUriParam ))
					{
						uriTemplate = (LinearChannelSprintfUriParam) setting;
					}
					
				}
				
			}
			
			if (( uriTemplate != null ))
			{
				uriTemplate.mDescriptor.auditGetValue(1381, uriTemplate.mHasCalled.exists(1381), uriTemplate.mFields.exists(1381));
				String uriTemplateString = haxe.lang.Runtime.toString(uriTemplate.mFields.get(1381));
				uriTemplate.mDescriptor.auditGetValue(1382, uriTemplate.mHasCalled.exists(1382), uriTemplate.mFields.exists(1382));
				// Converts the configuration's parameter into the cloud
				// LinearChannelSprintfUriParam2, keeping the descriptor type, and wraps it in an
				// ApplicationParameterOneOf for the channel info.
				LinearChannelSprintfUriParam2 param = LinearChannelSprintfUriParam2.create(uriTemplateString, haxe.lang.Runtime.toString(uriTemplate.mFields.get(1382)), uriTemplate.mDescriptor.type);
				ApplicationParameterOneOf container = ApplicationParameterOneOf.create();
				container.set_value(param);
				info.applicationParameter = container;
			}
			
		}
		
		// An empty map means no configuration qualified; returning here leaves jump channels in
		// the list without direct tune info instead of removing them.
		if (( !(haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(infoByChannelNumber.keys(), "hasNext", null))) ))
		{
			return;
		}
		
		// The log tag is the class name after its last dot, for example CloudChannelModelImpl; the
		// same expression tags every log call in this class.
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Injecting DT info");
		// Filter instance created on first use and kept in JumpChannelFilter.INSTANCE for reuse;
		// FavoriteEntitledFilter and PartnerChannelFilter are handled the same way below.
		JumpChannelFilter jumpChannelFilter = JumpChannelFilter.INSTANCE;
		if (( jumpChannelFilter == null ))
		{
			jumpChannelFilter = new JumpChannelFilter();
			JumpChannelFilter.INSTANCE = jumpChannelFilter;
		}
		
		// The loop runs over this filtered copy, so removing entries from channels below does not
		// disturb it, while the Channel2 objects changed here are the same ones held in channels.
		Array<Channel2> jumpChannels = channels.filter(jumpChannelFilter);
		int channelIndex = 0;
		while (( channelIndex < jumpChannels.length ))
		{
			Channel2 channel = jumpChannels.__get(channelIndex);
			++ channelIndex;
			// Example: with info stored under 501, a jump channel numbered 501 gets it, while a
			// jump channel 502 with no configuration is removed from channels and never becomes an
			// item.
			ChannelNetworkInfo2 info = (ChannelNetworkInfo2) infoByChannelNumber.get(channel.channelNumber);
			channel.channelNetworkInfo = info;
			if (( info == null ))
			{
				channels.remove(channel);
				Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Removed inapplicable DT #" + channel.channelNumber);
				continue;
			}
			
			// Without a short description the channel keeps its own call sign and name.
			if (( info.shortDescription != null ))
			{
				channel.callSign = info.shortDescription;
				channel.name = info.shortDescription;
			}
			
		}
		
	}
	
	
	/**
	 * Ignores null and already registered listeners. A listener added after items exist is told at
	 * once that the model is ready for search, because that event has already gone out.
	 */
	@Override public   void addListener(ChannelModelListener listener)
	{
		if (( ( listener != null ) && (! (haxe.lang.Runtime.toBool(Lambda.has(this.mListeners, listener))) ) ))
		{
			this.mListeners.add(listener);
			if (( this.mItems.length > 0 ))
			{
				listener.onChannelModelReadyForSearch();
			}
			
		}
		
	}
	
	
	@Override public   void freeze(boolean freeze)
	{
	}
	
	
	/**
	 * Detaches from the channel data and settings model, drops listeners, resets the state to
	 * UNKNOWN and cancels the pending item update, favorite batch, debounced refresh and partner
	 * callback. Because mChannelData becomes null, a later refreshForSearch calls start again and
	 * reattaches.
	 */
	@Override public   void destroy()
	{
		if (( this.mChannelData != null ))
		{
			this.mChannelData.removeListener(this.mDataListener);
			this.mChannelData = null;
		}
		
		if (( this.mSettingsListener != null ))
		{
			// The settings model is fetched anew from the current device rather than kept from
			// registration time.
			ChannelSettingsModel settingsModel = this.getSettingsModel();
			if (( settingsModel != null ))
			{
				settingsModel.removeListener(this.mSettingsListener);
			}
			
			this.mSettingsListener = null;
		}
		
		this.mListeners.clear();
		this.mState = ModelState.UNKNOWN;
		if (( this.mItemListUpdate != null ))
		{
			this.mItemListUpdate.destroy();
			this.mItemListUpdate = null;
		}
		
		if (( this.mFavoriteFlagBatchUpdate != null ))
		{
			this.mFavoriteFlagBatchUpdate.destroy();
			this.mFavoriteFlagBatchUpdate = null;
		}
		
		if (( this.mDebouncedRefresh != null ))
		{
			this.mDebouncedRefresh.destroy();
			this.mDebouncedRefresh = null;
		}
		
		if (( this.mPartnerChannelChangeCallback != null ))
		{
			this.mPartnerChannelChangeCallback.destroy();
			this.mPartnerChannelChangeCallback = null;
		}
		
	}
	
	
	@Override public   ModelState getModelState()
	{
		return this.mState;
	}
	
	
	/**
	 * Logs the message at error level and reports it to each listener through
	 * onChannelSearchFailed as a TrioError built from the message.
	 */
	public   void reportError(String message)
	{
		Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), message);
		TrioError error = TrioError.create(null, message);
		// Walks the list's cells directly: each cell holds the listener at index 0 and the next
		// cell at index 1, and the next cell is read before the callback runs. Every notification
		// loop in this class walks the list this way.
		Array head = this.mListeners.h;
		while (( head != null ))
		{
			Object value = head.__get(0);
			head = (Array) head.__get(1);
			((ChannelModelListener) value).onChannelSearchFailed(error);
		}
		
	}
	
	
	/**
	 * Clears the filtered cache and either starts the model, when no data source is attached yet,
	 * or schedules a RefreshForSearchCallback. A null filter counts as a simple filter request,
	 * since only ALL_CHANNELS yields false.
	 */
	@Override public   void refreshForSearch()
	{
		this.mFiltered = null;
		if (( this.mChannelData == null ))
		{
			this.start();
			return;
		}
		
		boolean simpleFilterRequest = ( this.mChannelFilter != GuideChannelFilterType.ALL_CHANNELS );
		CallbackScheduler.callBack(new RefreshForSearchCallback(simpleFilterRequest, this), null);
	}
	
	
	/**
	 * Same as refreshForSearch.
	 */
	@Override public   void refresh()
	{
		this.refreshForSearch();
	}
	
	
	@Override public   void removeListener(ChannelModelListener listener)
	{
		this.mListeners.remove(listener);
	}
	
	
	@Override public   GuideChannelFilterType getCurrentChannelFilter()
	{
		return this.getGuideChannelFilter();
	}
	
	
	/**
	 * Reports ALL_CHANNELS while no filter has been loaded or set.
	 */
	@Override public   GuideChannelFilterType getGuideChannelFilter()
	{
		return ((this.mChannelFilter == null)) ? GuideChannelFilterType.ALL_CHANNELS : this.mChannelFilter;
	}
	
	
	/**
	 * Returns false and does nothing when the filter is unchanged. Otherwise it clears the cache,
	 * saves the filter for loadChannelFilter, schedules a ChannelFilterChangeCallback and marks
	 * the partner service for a new start, since the app list it receives depends on the favorites
	 * filter.
	 */
	@Override public   boolean setGuideChannelFilter(GuideChannelFilterType filter)
	{
		if (( this.mChannelFilter == filter ))
		{
			return false;
		}
		
		this.mFiltered = null;
		this.mChannelFilter = filter;
		AppModels.getSharedPreferences().getEditor().putString("ChannelFilterStickyDataV2", Std.string(this.mChannelFilter), false).commit();
		CallbackScheduler.callBack(new ChannelFilterChangeCallback(this), null);
		this.mIsPccServiceStarted = false;
		return true;
	}
	
	
	@Override public   void setGuideCategoryFilter(GuideCategoryFilterType filter)
	{
	}
	
	
	/**
	 * The category filter is ignored; only the channel filter is applied and its result returned.
	 */
	@Override public   boolean setGuideCategoryAndChannelFilter(GuideCategoryFilterType categoryFilter, GuideChannelFilterType channelFilter)
	{
		return this.setGuideChannelFilter(channelFilter);
	}
	
	
	@Override public   boolean isChannelDataReady()
	{
		return ( this.mItems.length > 0 );
	}
	
	
	@Override public   boolean isAllChannelDataReady()
	{
		return ( this.mItems.length > 0 );
	}
	
	
	/**
	 * Brings the model up in steps: checks the body id, loads the saved filter once, attaches the
	 * data listener once and starts the direct tune model if it has no data, then builds items
	 * right away when channels are already present. Repeated calls with items in place do nothing
	 * beyond logging.
	 */
	public   void start()
	{
		// Example: a body id of null, or one not starting with tsn:, sets CONTEXT_NOT_READY and
		// stops before any data is requested.
		if (( ( this.mBodyId == null ) || (! this.mBodyId.startsWith("tsn:") ) ))
		{
			Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Bad Body ID " + this.mBodyId);
			this.mState = ModelState.CONTEXT_NOT_READY;
			return;
		}
		
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "STARTED");
		if (( this.mChannelFilter == null ))
		{
			this.loadChannelFilter();
		}
		
		if (( this.mChannelData == null ))
		{
			this.mChannelData = CloudChannelData.get(this.mBodyId);
			// The data listener calls onChannelDataReady or onChannelDataError by name, so those
			// method names must stay in step with the __hx_invokeField switch.
			this.mDataListener = new CvmRefreshListener(null, new Closure(this, "onChannelDataReady"), new Closure(this, "onChannelDataError"));
			this.mChannelData.addListener(this.mDataListener);
			DirectTuneModelImpl dtModelImpl = this.getDirectTuneModel();
			// The direct tune model is only started while it holds no data.
			if (( dtModelImpl != null && ( dtModelImpl.getData() == null || dtModelImpl.getData().length == 0 ) ))
			{
				dtModelImpl.start();
			}
			
		}
		
		// No channels yet: the state becomes QUERY_INPROGRESS and the build waits for the data
		// listener to call onChannelDataReady.
		if (( this.mChannelData.getChannels() == null || this.mChannelData.getChannels().length == 0 ))
		{
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Waiting for channel data");
			this.mState = ModelState.QUERY_INPROGRESS;
			return;
		}
		
		if (( this.mItems.length == 0 ))
		{
			this.onChannelDataReady();
		}
		
	}
	
	
	@Override public  void onModelStarted(boolean failed)
	{
	}
	
	
	/**
	 * Direct tune data arriving later triggers a full rebuild, so injectDirectTuneData can apply
	 * it to the jump channels.
	 */
	@Override public  void onModelReady()
	{
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "DT info ready");
		this.onChannelDataReady();
	}
	
	
	@Override public  void onModelError(ModelError error)
	{
	}
	
	
	/**
	 * Rebuilds the whole item list from the current channel data, in this order: drop channels
	 * rejected by the availability filter, inject direct tune info, apply entitlement windows and
	 * the entitled-only setting, create one CloudChannelItemModelImpl per kept channel, schedule
	 * the next rebuild at the nearest window change, then publish mFaces, set READY and notify.
	 * Empty data sets EMPTY_RESPONSE and keeps the previous items.
	 */
	public   void onChannelDataReady()
	{
		Array fullList = ((this.mChannelData != null)) ? this.mChannelData.getChannels() : null;
		if (( ( fullList == null ) || ( fullList.length == 0 ) ))
		{
			this.mState = ModelState.EMPTY_RESPONSE;
			return;
		}
		
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "READY");
		// The pending rebuild and the debounced refresh are cancelled because this rebuild
		// supersedes them; a new rebuild is scheduled below if a window change is near.
		if (( this.mItemListUpdate != null ))
		{
			this.mItemListUpdate.destroy();
			this.mItemListUpdate = null;
		}
		
		if (( this.mDebouncedRefresh != null ))
		{
			this.mDebouncedRefresh.destroy();
			this.mDebouncedRefresh = null;
		}
		
		Date nowDate = TimeSource.getNowTime();
		// The local calendar is built lazily from the UTC calendar; the same step is repeated for
		// each window date before its milliseconds are read.
		if (( nowDate.calendar == null ))
		{
			(nowDate.calendar = new GregorianCalendar()).setTimeInMillis(nowDate.utcCalendar.getTimeInMillis());
		}
		
		// All comparisons below use local calendar milliseconds for now, window starts and window
		// ends.
		double nowTime = haxe.lang.Runtime.toDouble(nowDate.calendar.getTimeInMillis());
		// Shared with the availability filter, which also lowers it
		double[] nextAvailabilityChangeLocalTimeMillis = { Double.POSITIVE_INFINITY };
		int initialSize = fullList.length;
		// The filter may lower the shared next change time. Example: 100 channels in and 97 kept
		// logs Excluded 3 unavailable.
		Array nowOrFutureEntitledChannels = fullList.filter(new AvailabilityWindowFilter(nextAvailabilityChangeLocalTimeMillis, nowTime));
		if (( initialSize != nowOrFutureEntitledChannels.length ))
		{
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Excluded " + (initialSize - nowOrFutureEntitledChannels.length) + " unavailable");
		}
		
		// Runs on the availability-filtered list, so jump channels without matching direct tune
		// info are removed before items are built.
		this.injectDirectTuneData(nowOrFutureEntitledChannels);
		ChannelSettingsModel settingsModel = this.getSettingsModel();
		// Without a settings model restrictToEntitled is false and every kept channel becomes an
		// item.
		boolean restrictToEntitled = ( settingsModel == null ) ? false : settingsModel.restrictToOnlyEntitledChannels();
		// If the settings are not ready, items are still built now with the current rule, and a
		// one-time SettingsReadyListener is registered; the non-null mSettingsListener stops later
		// rebuilds from registering another.
		if (( ( settingsModel != null ) && ( this.mSettingsListener == null ) && (! settingsModel.isModelReady() ) ))
		{
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Settings not ready");
			this.mSettingsListener = new CvmRefreshListener(null, new SettingsReadyListener(settingsModel, restrictToEntitled, this), null);
			settingsModel.addListener(this.mSettingsListener);
		}
		
		// Old items are destroyed before the new list is made, while mFaces still refers to them
		// until it is replaced further down.
		Array<CloudChannelItemModelImpl> oldItems = this.mItems;
		int oldIndex = 0;
		while (( oldIndex < oldItems.length ))
		{
			CloudChannelItemModelImpl item = oldItems.__get(oldIndex);
			++ oldIndex;
			item.destroy();
		}
		
		this.mItems = new Array<>(new CloudChannelItemModelImpl[0]);
		int channelIndex = 0;
		while (( channelIndex < nowOrFutureEntitledChannels.length ))
		{
			Channel2 channel = (Channel2) nowOrFutureEntitledChannels.__get(channelIndex);
			++ channelIndex;
			boolean isEntitled = true;
			// Jump channels skip the window checks and always count as entitled.
			if (( channel.sourceType != SourceType.jumpChannel ))
			{
				Date windowStart = channel.entitlementWindowStart;
				boolean startsLater = false;
				if (( windowStart != null ))
				{
					if (( windowStart.calendar == null ))
					{
						(windowStart.calendar = new GregorianCalendar()).setTimeInMillis(windowStart.utcCalendar.getTimeInMillis());
					}
					
					// Example: now 1000 ms and a window start of 5000 ms give startsLater true;
					// the channel is unentitled and the next change time drops to 5000.
					startsLater = ( haxe.lang.Runtime.toDouble(windowStart.calendar.getTimeInMillis()) > nowTime );
				}
				
				if (startsLater)
				{
					double windowStartMillis = haxe.lang.Runtime.toDouble(windowStart.calendar.getTimeInMillis());
					nextAvailabilityChangeLocalTimeMillis[0] = Math.min(nextAvailabilityChangeLocalTimeMillis[0], windowStartMillis);
					isEntitled = false;
				}
				
				else
				{
					Date windowEnd = channel.entitlementWindowEnd;
					boolean endedBefore = false;
					if (( windowEnd != null ))
					{
						if (( windowEnd.calendar == null ))
						{
							(windowEnd.calendar = new GregorianCalendar()).setTimeInMillis(windowEnd.utcCalendar.getTimeInMillis());
						}
						
						// A window end in the past makes the channel unentitled without recording
						// a change time; an end still ahead, or no end, leaves it entitled, and
						// only a present end is recorded.
						endedBefore = ( haxe.lang.Runtime.toDouble(windowEnd.calendar.getTimeInMillis()) < nowTime );
					}
					
					if (endedBefore)
					{
						isEntitled = false;
					}
					
					else
					{
						if (( windowEnd != null ))
						{
							double windowEndMillis = haxe.lang.Runtime.toDouble(windowEnd.calendar.getTimeInMillis());
							nextAvailabilityChangeLocalTimeMillis[0] = Math.min(nextAvailabilityChangeLocalTimeMillis[0], windowEndMillis);
						}
						
						isEntitled = true;
					}
					
				}
				
			}
			
			// Unentitled channels are kept when the entitled-only rule is off, and the item learns
			// its status through the isEntitled argument.
			if (( isEntitled || (! restrictToEntitled) ))
			{
				Array policyArray = new Array<>(new StationPolicy[0]);
				Array policyNames = channel.policyName;
				// Policy names are resolved through the channel data; unknown names are dropped,
				// and an empty result is passed on as null rather than an empty array.
				if (( policyNames != null && policyNames.length != 0 ))
				{
					int policyIndex = 0;
					while (( policyIndex < policyNames.length ))
					{
						String policyName = (String) policyNames.__get(policyIndex);
						++ policyIndex;
						StationPolicy policy = this.mChannelData.getPolicy(policyName);
						if (( policy != null ))
						{
							policyArray.push(policy);
						}
						
					}
					
				}
				
				policyArray = ( policyArray.length <= 0 ) ? null : policyArray;
				this.mItems.push(new CloudChannelItemModelImpl(channel, policyArray, isEntitled));
			}
			
		}
		
		// Example: 50 channels with 5 unentitled under the rule give 45 items and log Excluded 5
		// unentitled.
		if (restrictToEntitled)
		{
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Restricted to entitled");
			if (( this.mItems.length != nowOrFutureEntitledChannels.length ))
			{
				Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Excluded " + (nowOrFutureEntitledChannels.length - this.mItems.length) + " unentitled");
			}
			
		}
		
		// Only schedule an update for availability changes within the next 30 days
		if (( ( 2.592E09 + nowTime ) > nextAvailabilityChangeLocalTimeMillis[0] ))
		{
			// One extra second is added so the rebuild runs after the change time. Example: now
			// 1,000,000 ms and the nearest window end at 4,600,000 ms give a delay of 3,601,000
			// ms; with no window ahead the value stays infinite and nothing is scheduled.
			double delay = ( nextAvailabilityChangeLocalTimeMillis[0] - nowTime ) + 1000.0;
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Item list update in " + haxe.lang.Runtime.toString(Double.valueOf(delay)) + " ms");
			this.mItemListUpdate = new DelayedAction(new ItemListUpdateCallback(this), delay);
		}
		
		// mFaces becomes a new array holding the same item objects as mItems.
		Array out = new Array<>(new ChannelItemModelInternal[0]);
		Array<CloudChannelItemModelImpl> items = this.mItems;
		int itemIndex = 0;
		while (( itemIndex < items.length ))
		{
			CloudChannelItemModelImpl item = items.__get(itemIndex);
			++ itemIndex;
			out.push(item);
		}
		
		this.mFaces = out;
		// The cache, the partner service flag and the state are reset only after both arrays are
		// complete, so the READY state and the listeners see the new list.
		this.mFiltered = null;
		this.mIsPccServiceStarted = false;
		this.mState = ModelState.READY;
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Created " + this.mItems.length + " items");
		this.mStationModelFacade.dispatchDataReady();
		// Each listener is told, in this order, that all channels changed, that the filtered
		// channels changed and that the model is ready for search.
		Array head = this.mListeners.h;
		while (( head != null ))
		{
			Object value = head.__get(0);
			head = (Array) head.__get(1);
			ChannelModelListener listener = (ChannelModelListener) value;
			listener.onAllChannelsChanged();
			listener.onFilteredChannelsChanged();
			listener.onChannelModelReadyForSearch();
		}
		
	}
	
	
	/**
	 * Marks the query failed, forwards the error to the station facade and reports it to every
	 * listener as a TrioError with the resourceUnavailable code and the error's production
	 * message, or a null message when no error is given. Existing items and mFaces are kept.
	 */
	public   void onChannelDataError(ModelError error)
	{
		this.mState = ModelState.QUERY_FAILED;
		this.mStationModelFacade.dispatchDataError(error);
		// The ErrorCode is found by name through the ErrorCodeUtils name and number tables, then
		// built from its enum index.
		TrioError trioError = TrioError.create((ErrorCode) Type.createEnumIndex(ErrorCode.class,
				TrioHelpers.enumIndexFromNumber(TrioHelpers.enumNumberFromName("resourceUnavailable",
				ErrorCodeUtils.gNameToNumber, "com.torvatro.core.trio.ErrorCode.fromString() - unknown string:"),
				ErrorCodeUtils.gNumbers, "com.torvatro.core.trio.ErrorCode.fromString() - unknown index:"), null),
				(((error == null)) ? null : error.getProductionMessage()));
		Array head = this.mListeners.h;
		while (( head != null ))
		{
			Object value = head.__get(0);
			head = (Array) head.__get(1);
			((ChannelModelListener) value).onChannelSearchFailed(trioError);
		}
		
	}
	
	
	/**
	 * Returns the live mFaces array, not a copy.
	 */
	@Override public  Array<ChannelItemModelInternal> getAllChannelArrayInternal()
	{
		return this.mFaces;
	}
	
	
	/**
	 * Builds and caches the view for the current filter. FAVORITE_CHANNELS keeps the items
	 * FavoriteEntitledFilter accepts, ALL_CHANNELS reuses mFaces itself, and any other filter or a
	 * null filter gives an empty list. The cache lasts until one of the methods that clear
	 * mFiltered runs.
	 */
	@Override public  Array<ChannelItemModelInternal> getChannelArrayInternal()
	{
		if (( this.mFiltered != null ))
		{
			return this.mFiltered;
		}
		
		Array filtered;
		if (( this.mChannelFilter == null ))
		{
			filtered = new Array<>(new ChannelItemModelInternal[0]);
		}
		
		else
		{
			switch (this.mChannelFilter)
			{
				case FAVORITE_CHANNELS:
				{
					FavoriteEntitledFilter favoriteEntitledFilter = FavoriteEntitledFilter.INSTANCE;
					if (( favoriteEntitledFilter == null ))
					{
						favoriteEntitledFilter = new FavoriteEntitledFilter();
						FavoriteEntitledFilter.INSTANCE = favoriteEntitledFilter;
					}
					
					filtered = this.mFaces.filter(favoriteEntitledFilter);
					break;
				}
				
				case ALL_CHANNELS:
				{
					filtered = this.mFaces;
					break;
				}
				
				default:
				{
					filtered = new Array<>(new ChannelItemModelInternal[0]);
					break;
				}
				
			}
			
		}
		
		this.mFiltered = filtered;
		return this.mFiltered;
	}
	
	
	/**
	 * Casts the raw array to the public item type; the array returned is mFaces itself.
	 */
	@Override public   Array<ChannelItemModel> getAllChannelArray()
	{
		return (Array<ChannelItemModel>) (Array) this.mFaces;
	}
	
	
	@Override public   Array<ChannelItemModel> getChannelArray()
	{
		return (Array<ChannelItemModel>) (Array) this.getChannelArrayInternal();
	}
	
	
	@Override public   int getAllChannelCount()
	{
		return this.mFaces.length;
	}
	
	
	@Override public   int getChannelCount()
	{
		return this.getChannelArrayInternal().length;
	}
	
	
	/**
	 * The end index is offset plus count, exclusive. Example: offset 10 and count 5 return items
	 * 10 to 14 of the filtered list; Array.slice returns fewer when the list is shorter.
	 */
	@Override public   Array<ChannelItemModelInternal> getChannelArrayByCountOffset(int offset, int count)
	{
		return this.getChannelArrayInternal().slice(offset, (count + offset));
	}
	
	
	/**
	 * Out-of-range indexes, including negative ones, give null.
	 */
	@Override public   ChannelItemModel getChannelItemModelFromAllChannels(int index)
	{
		if (( ( index >= 0 ) && ( index < this.mFaces.length ) ))
		{
			return this.mFaces.__get(index);
		}
		
		return null;
	}
	
	
	@Override public   ChannelItemModel getChannelItemModel(int index)
	{
		Array<ChannelItemModelInternal> channelList = this.getChannelArrayInternal();
		if (( ( index >= 0 ) && ( index < channelList.length ) ))
		{
			return channelList.__get(index);
		}
		
		return null;
	}
	
	
	/**
	 * Searches either all items or the filtered view. The target's channel number and station id
	 * go to ChannelSearchHelper.findNearestChannelIndex, and the item at the returned index is the
	 * result. A null target or an empty list gives null.
	 */
	@Override public   ChannelItemModel getClosestChannelItemModelByCim(ChannelItemModel cim, boolean searchAllChannels, boolean matchExactType)
	{
		Array searchListOfChannels;
		if (searchAllChannels)
		{
			searchListOfChannels = this.mFaces;
		}
		
		else
		{
			searchListOfChannels = this.getChannelArrayInternal();
		}
		
		if (( ( cim == null ) || ( searchListOfChannels.length == 0 ) ))
		{
			return null;
		}
		
		ChannelNumber desiredChannelNumber = ChannelSearchHelper.getChannelNumber(cim);
		String desiredStationId = cim.getStationIdString();
		int bestMatchIndex = ChannelSearchHelper.findNearestChannelIndex(desiredChannelNumber, desiredStationId, null, searchListOfChannels, matchExactType);
		return (ChannelItemModel) searchListOfChannels.__get(bestMatchIndex);
	}
	
	
	/**
	 * Tries an exact match by station id or channel number first. If that fails and the identifier
	 * has a channel number, the filtered view is searched for the nearest channel, passing the
	 * station id when present; with no channel number, or an empty view, the result is null.
	 */
	@Override public   ChannelItemModel getClosestChannelItemModelByChannelIdentifier(ChannelIdentifier channelIdentifier)
	{
		if (( channelIdentifier == null ))
		{
			return null;
		}
		
		ChannelItemModel channelModel = this.getChannelItemModelByChannelIdentifier(channelIdentifier);
		boolean hasChannelNumber = true;
		if (( channelModel == null ))
		{
			channelIdentifier.mHasCalled.set(163, Boolean.TRUE);
			hasChannelNumber = ( channelIdentifier.mFields.get(163) != null );
		}
		
		// Nearest-channel search is only possible with a channel number
		if (( channelModel != null || !hasChannelNumber ))
		{
			return channelModel;
		}
		
		Array<ChannelItemModelInternal> listOfChannels = this.getChannelArrayInternal();
		if (( listOfChannels.length == 0 ))
		{
			return null;
		}
		
		channelIdentifier.mDescriptor.auditGetValue(163, channelIdentifier.mHasCalled.exists(163), channelIdentifier.mFields.exists(163));
		ChannelNumber desiredChannelNumber = (ChannelNumber) channelIdentifier.mFields.get(163);
		channelIdentifier.mHasCalled.set(166, Boolean.TRUE);
		String desiredStationIdString = null;
		if (( channelIdentifier.mFields.get(166) != null ))
		{
			channelIdentifier.mDescriptor.auditGetValue(166, channelIdentifier.mHasCalled.exists(166), channelIdentifier.mFields.exists(166));
			desiredStationIdString = ((Id) channelIdentifier.mFields.get(166)).toString();
		}
		
		int bestMatchIndex = ChannelSearchHelper.findNearestChannelIndex(desiredChannelNumber, desiredStationIdString, null, listOfChannels, false);
		return listOfChannels.__get(bestMatchIndex);
	}
	
	
	/**
	 * Station id takes precedence: when it is present only a station id lookup is tried, even if
	 * it finds nothing and a channel number is also set. An identifier with neither gives null.
	 */
	@Override public   ChannelItemModel getChannelItemModelByChannelIdentifier(ChannelIdentifier channelIdentifier)
	{
		// Field 166 holds the station id, 163 the channel number
		channelIdentifier.mHasCalled.set(166, Boolean.TRUE);
		if (( channelIdentifier.mFields.get(166) != null ))
		{
			channelIdentifier.mDescriptor.auditGetValue(166, channelIdentifier.mHasCalled.exists(166), channelIdentifier.mFields.exists(166));
			return this.getChannelItemModelByStationId((Id) channelIdentifier.mFields.get(166), null);
		}
		
		channelIdentifier.mHasCalled.set(163, Boolean.TRUE);
		if (( channelIdentifier.mFields.get(163) != null ))
		{
			channelIdentifier.mDescriptor.auditGetValue(163, channelIdentifier.mHasCalled.exists(163), channelIdentifier.mFields.exists(163));
			return this.getChannelItemModelByChannelNumber((ChannelNumber) channelIdentifier.mFields.get(163));
		}
		
		return null;
	}
	
	
	/**
	 * Searches all items, not the filtered view, by the station id's string form.
	 */
	@Override public   ChannelItemModelInternal getChannelItemModelByStationId(Id stationId, Object doGetFavoriteStatus)
	{
		if (!haxe.lang.Runtime.eq(doGetFavoriteStatus, null))
		{
			haxe.lang.Runtime.toBool(doGetFavoriteStatus);
		}
		
		String stationIdString = stationId.toString();
		return this.getItemByStationId(stationIdString);
	}
	
	
	/**
	 * Always null for this model.
	 */
	@Override public   ChannelItemModel getChannelItemModelByStbChannelIdString(String stbChannelIdString)
	{
		return null;
	}
	
	
	/**
	 * First item in mItems whose station id matches the given string, or null.
	 */
	public  CloudChannelItemModelImpl getItemByStationId(String stationId)
	{
		return (CloudChannelItemModelImpl) Lambda.find(this.mItems, new StationIdFilter(stationId));
	}
	
	
	/**
	 * First item with a matching channel number among all items, or null; the current filter does
	 * not apply.
	 */
	@Override public   ChannelItemModelInternal getChannelItemModelByChannelNumber(ChannelNumber channelNumber)
	{
		return (CloudChannelItemModelImpl) Lambda.find(this.mItems, new ChannelNumberFilter(channelNumber));
	}
	
	
	/**
	 * Returns the Station made by the matching item's createTrioStation, or null for a null or
	 * unknown id.
	 */
	public   Station getStation(Id stationId)
	{
		if (( stationId == null ))
		{
			return null;
		}
		
		CloudChannelItemModelImpl item = this.getItemByStationId(stationId.toString());
		if (( item != null ))
		{
			return item.createTrioStation();
		}
		
		return null;
	}
	
	
	/**
	 * Collects the ids of streamable items in list order, rebuilding each Id from the item's
	 * station id string.
	 */
	public   Array<Id> getStreamableStationIds()
	{
		Array ids = new Array<>(new Id[0]);
		Array<CloudChannelItemModelImpl> items = this.mItems;
		int index = 0;
		while (( index < items.length ))
		{
			CloudChannelItemModelImpl item = items.__get(index);
			++ index;
			if (item.isStreamable())
			{
				ids.push(new Id(haxe.lang.Runtime.toString(item.getStationIdString())));
			}
			
		}
		
		return ids;
	}
	
	
	/**
	 * Checks in order: no matching or non-streamable item gives UNPLAYABLE_NO_TUNING_URIS; no
	 * device or no IP linear configuration for the station gives UNPLAYABLE_NO_CONFIG; an empty
	 * configuration gives UNPLAYABLE_NO_CONFIG when field 1332 is set and UNPLAYABLE_NO_DRM_SERVER
	 * otherwise; no linear streaming URL for the UI's device type gives UNPLAYABLE_NO_MATCH;
	 * anything else is PLAYABLE.
	 */
	public   StreamChannelPlayability isStationStreamingValid(Id stationId)
	{
		CloudChannelItemModelImpl stationItem = null;
		if (( stationId != null ))
		{
			stationItem = this.getItemByStationId(stationId.toString());
		}
		
		if (( ( stationItem != null ) && stationItem.isStreamable() ))
		{
			Station trioStation = stationItem.createTrioStation();
			Device currentDevice = Core.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
			IpLinearConfiguration config = null;
			if (( currentDevice != null ))
			{
				config = currentDevice.getProvisioningInfo().getIpLinearConfiguration(trioStation);
			}
			
			if (( config == null ))
			{
				return StreamChannelPlayability.UNPLAYABLE_NO_CONFIG;
			}
			
			if (StreamingConfigUtils.isEmptyConfiguration(config))
			{
				config.mHasCalled.set(1332, Boolean.TRUE);
				if (( config.mFields.get(1332) != null ))
				{
					return StreamChannelPlayability.UNPLAYABLE_NO_CONFIG;
				}
				
				return StreamChannelPlayability.UNPLAYABLE_NO_DRM_SERVER;
			}
			
			if (( StreamingConfigUtils.getLinearStreamingUrl(trioStation, StreamingDeviceTypes.getStreamingDeviceTypeForUi()) == null ))
			{
				return StreamChannelPlayability.UNPLAYABLE_NO_MATCH;
			}
			
			return StreamChannelPlayability.PLAYABLE;
		}
		
		return StreamChannelPlayability.UNPLAYABLE_NO_TUNING_URIS;
	}
	
	
	public   StationModel getStationModel()
	{
		return this.mStationModelFacade;
	}
	
	
	@Override public   boolean isCcmChannelAvailable()
	{
		return false;
	}
	
	
	/**
	 * Rewrites the stream URIs of the Station returned by getStation, replacing prefixToRemove
	 * with prefixToAdd in each one and storing the new array back on that Station. Nothing happens
	 * for an unknown station or a null or empty prefixToAdd.
	 */
	public  void updateStationUri(Id stationId, StreamingDeviceType androidDeviceType, String prefixToRemove, String prefixToAdd)
	{
		Station station = this.getStation(stationId);
		if (( station != null && prefixToAdd != null && prefixToAdd.length() != 0 ))
		{
			// Text ahead of the streaming URL prefix is cut off. Example: with the prefix found at
			// position 4, the first four characters are dropped; at position 0 or not found,
			// prefixToAdd is used unchanged.
			int pos = StringExt.indexOf(prefixToAdd, StreamingConfigUtils.STREAMING_URL_PREFIX, null);
			if (( pos > 0 ))
			{
				prefixToAdd = StringExt.substring(prefixToAdd, pos, null);
			}
			
			Array newUris = new Array<>(new String[0]);
			station.mDescriptor.auditGetValue(2023, station.mHasCalled.exists(2023), station.mFields.exists(2023));
			Array uris = (Array) station.mFields.get(2023);
			int index = 0;
			while (( index < uris.length ))
			{
				String uri = (String) uris.__get(index);
				++ index;
				// StringTools.replace replaces every occurrence, not only a leading one.
				newUris.push(StringTools.replace(uri, prefixToRemove, prefixToAdd));
			}
			
			// The audit call comes before the field is set, the same audit-then-access order used
			// for reads.
			station.mDescriptor.auditSetValue(2023, newUris);
			station.mFields.set(2023, newUris);
		}
		
	}
	
	
	/**
	 * Runs once per batch of favorite flag changes. Drops the finished batch so the next change
	 * starts a new one, asks for a debounced data refresh and tells listeners all channels
	 * changed. Only under the favorites filter does it also clear the filtered cache, mark the
	 * partner service for a new start and send onFilteredChannelsChanged.
	 */
	public  void handleFavoritesChange()
	{
		if (( this.mFavoriteFlagBatchUpdate != null ))
		{
			this.mFavoriteFlagBatchUpdate.destroy();
			this.mFavoriteFlagBatchUpdate = null;
		}
		
		this.refreshChannelDataLater();
		Array head = this.mListeners.h;
		while (( head != null ))
		{
			Object value = head.__get(0);
			head = (Array) head.__get(1);
			((ChannelModelListener) value).onAllChannelsChanged();
		}
		
		if (( this.mChannelFilter != GuideChannelFilterType.FAVORITE_CHANNELS ))
		{
			return;
		}
		
		this.mFiltered = null;
		this.mIsPccServiceStarted = false;
		Array filteredHead = this.mListeners.h;
		while (( filteredHead != null ))
		{
			Object value = filteredHead.__get(0);
			filteredHead = (Array) filteredHead.__get(1);
			((ChannelModelListener) value).onFilteredChannelsChanged();
		}
		
	}
	
	
	/**
	 * Adds the item to the current batch, creating one bound to handleFavoritesChange when none is
	 * pending.
	 */
	public   void runFavoriteFlagChangeAction(CloudChannelItemModelImpl item)
	{
		if (( this.mFavoriteFlagBatchUpdate == null ))
		{
			this.mFavoriteFlagBatchUpdate = new FavoriteFlagBatchUpdate(new Closure(this, "handleFavoritesChange"));
		}
		
		this.mFavoriteFlagBatchUpdate.add(item);
	}
	
	
	/**
	 * Sends the tuner service an ordered JSON list of partner app channels and regular channel
	 * ids, and records success in mIsPccServiceStarted so later calls return true at once. It
	 * returns false on other device types, without ready video partner info or with no usable
	 * entries, and under the favorites filter uses only the items PartnerChannelFilter accepts.
	 */
	public   boolean startPartnerChannelChangeService()
	{
		if (this.mIsPccServiceStarted)
		{
			return true;
		}
		
		// Only the managedAndroidTv device type, looked up by name, may start the service.
		if (( StreamingDeviceTypes.getStreamingDeviceTypeForUi()
				!= (StreamingDeviceType) Type.createEnumIndex(StreamingDeviceType.class,
				TrioHelpers.enumIndexFromNumber(TrioHelpers.enumNumberFromName("managedAndroidTv",
				StreamingDeviceTypeUtils.gNameToNumber,
				"com.torvatro.core.trio.StreamingDeviceType.fromString() - unknown string:"),
				StreamingDeviceTypeUtils.gNumbers,
				"com.torvatro.core.trio.StreamingDeviceType.fromString() - unknown index:"), null) ))
		{
			return false;
		}
		
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "PCCS start requested");
		Device currentDevice = this.getDevice();
		VideoPartnersUiDelegate videoPartners;
		if (( currentDevice == null || ( videoPartners = currentDevice.getVideoPartnersForUiDelegate() ) == null || !videoPartners.isReady() ))
		{
			Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Video partners info unavailable");
			return false;
		}
		
		Array linearApps = new Array<>();
		Array itemsArray = this.mItems;
		if (( this.mChannelFilter == GuideChannelFilterType.FAVORITE_CHANNELS ))
		{
			PartnerChannelFilter partnerChannelFilter = PartnerChannelFilter.INSTANCE;
			if (( partnerChannelFilter == null ))
			{
				partnerChannelFilter = new PartnerChannelFilter();
				PartnerChannelFilter.INSTANCE = partnerChannelFilter;
			}
			
			itemsArray = itemsArray.filter(partnerChannelFilter);
		}
		
		// Regular channels around app channels are added as plain channel ids
		CloudChannelItemModelImpl pendingRegular = null;
		// Example: items R1, A1, A2, R2, R3, A3 (R regular, A entitled app with an appUri) build
		// R1, A1, A2, R2, R3, A3: R1 waits as pending and is flushed before A1, R2 follows A2 at
		// once, R3 waits and is flushed before A3. Of several regular channels waiting between
		// apps, only the last one is kept.
		int i = -1;
		while (( ++ i < itemsArray.length ))
		{
			CloudChannelItemModelImpl item = (CloudChannelItemModelImpl) itemsArray.__get(i);
			Object jsonData = item.getAppLinearChannelData();
			if (( jsonData == null ))
			{
				if (item.isRegular())
				{
					// A regular channel directly after an app entry is appended at once, closing
					// that run of apps.
					if (( linearApps.length > 0 && haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(linearApps.__get(linearApps.length - 1), "appUri", true)) != null ))
					{
						linearApps.push(new DynamicObject(new String[]{"channelId"}, new Object[]{item.getChannelIdString()}, new String[]{}, new double[]{}));
						continue;
					}
					
					pendingRegular = item;
				}
				
				continue;
			}
			
			// Unentitled app channels are skipped entirely and do not flush the pending regular
			// channel.
			if (!item.isEntitled())
			{
				continue;
			}
			
			if (( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(jsonData, "appUri", true)) != null
					&& haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(jsonData, "appUri", true)).length() != 0 ))
			{
				if (( pendingRegular != null ))
				{
					linearApps.push(new DynamicObject(new String[]{"channelId"}, new Object[]{pendingRegular.getChannelIdString()}, new String[]{}, new double[]{}));
					pendingRegular = null;
				}
				
				linearApps.push(jsonData);
				continue;
			}
			
			// An app channel with an empty appUri is only logged and left out.
			Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "No linear app URI for " + Std.string(item.getPartnerChannelDestinationId()));
		}
		
		if (( linearApps.length == 0 ))
		{
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "PCCS channels not found");
			return false;
		}
		
		// When the list starts with an app, the last regular channel among the items is put in
		// front. In the example R1 is already first, so nothing is inserted.
		if (( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(linearApps.__get(0), "appUri", true)) != null ))
		{
			int i2 = itemsArray.length;
			while (( -- i2 >= 0 ))
			{
				CloudChannelItemModelImpl item3 = (CloudChannelItemModelImpl) itemsArray.__get(i2);
				if (item3.isRegular())
				{
					linearApps.insert(0, new DynamicObject(new String[]{"channelId"}, new Object[]{item3.getChannelIdString()}, new String[]{}, new double[]{}));
					break;
				}
				
			}
			
		}
		
		// When the list ends with an app, the first regular channel is appended. In the example A3
		// is last, so R1 is added again, giving R1, A1, A2, R2, R3, A3, R1.
		if (( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(linearApps.__get(linearApps.length - 1), "appUri", true)) != null ))
		{
			int i3 = 0;
			while (( i3 < itemsArray.length ))
			{
				CloudChannelItemModelImpl item4 = (CloudChannelItemModelImpl) itemsArray.__get(i3);
				++ i3;
				if (item4.isRegular())
				{
					linearApps.push(new DynamicObject(new String[]{"channelId"}, new Object[]{item4.getChannelIdString()}, new String[]{}, new double[]{}));
					break;
				}
				
			}
			
		}
		
		// Each entry is either an item's app JSON data or an object holding only channelId.
		String appsJson = JsonPrinter.print(linearApps, null, null);
		// The callback is created once and reused across launches; it reaches
		// handlePartnerChannelChange by name.
		if (( this.mPartnerChannelChangeCallback == null ))
		{
			this.mPartnerChannelChangeCallback = new PartnerChannelChangeCallback(new Closure(this, "handlePartnerChannelChange"));
		}
		
		// A false result leaves mIsPccServiceStarted false, so the next call tries again.
		if (ChannelTuner2.launchService(appsJson, this.mPartnerChannelChangeCallback))
		{
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "PCCS start done");
			this.mIsPccServiceStarted = true;
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Maps the before and after ids reported by the tuner service to items and passes both to the
	 * playback model when it is a VideoPlaybackModelImpl; ids without a matching item arrive as
	 * null, and other playback model types get nothing.
	 */
	public   void handlePartnerChannelChange(String beforeId, String afterId)
	{
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Partner channel changed: " + beforeId + " -> " + afterId);
		VideoPlaybackModelImpl videoPlaybackModelImpl = null;
		VideoPlaybackModel videoPlaybackModel = AssetSubtitleFactory.getVideoPlaybackModel();
		if (( videoPlaybackModel instanceof VideoPlaybackModelImpl ))
		{
			videoPlaybackModelImpl = (VideoPlaybackModelImpl) videoPlaybackModel;
		}
		
		if (( videoPlaybackModelImpl != null ))
		{
			videoPlaybackModelImpl.handlePartnerChannelChange(this.getPartnerChannelChangeItem(beforeId), this.getPartnerChannelChangeItem(afterId));
		}
		
	}
	
	
	/**
	 * Assigns a field by name for reflection; names not listed are passed to the superclass.
	 */
	@Override public   Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "mChannelFilter":
				this.mChannelFilter = (GuideChannelFilterType) value;
				return value;
			case "mIsPccServiceStarted":
				this.mIsPccServiceStarted = haxe.lang.Runtime.toBool(value);
				return value;
			case "mSettingsListener":
				this.mSettingsListener = (ModelListener) value;
				return value;
			case "mChannelData":
				this.mChannelData = (CloudChannelData) value;
				return value;
			case "mItemListUpdate":
				this.mItemListUpdate = (DelayedAction) value;
				return value;
			case "mFaces":
				this.mFaces = (Array) value;
				return value;
			case "mItems":
				this.mItems = (Array) value;
				return value;
			case "mState":
				this.mState = (ModelState) value;
				return value;
			case "mPartnerChannelChangeCallback":
				this.mPartnerChannelChangeCallback = (PartnerChannelChangeCallback) value;
				return value;
			case "mStationModelFacade":
				this.mStationModelFacade = (StationModelFacade) value;
				return value;
			case "mFiltered":
				this.mFiltered = (Array) value;
				return value;
			case "mBodyId":
				this.mBodyId = haxe.lang.Runtime.toString(value);
				return value;
			case "mListeners":
				this.mListeners = (List) value;
				return value;
			case "mDataListener":
				this.mDataListener = (ModelListener) value;
				return value;
			case "mFavoriteFlagBatchUpdate":
				this.mFavoriteFlagBatchUpdate = (FavoriteFlagBatchUpdate) value;
				return value;
			case "mDebouncedRefresh":
				this.mDebouncedRefresh = (DebouncedAction) value;
				return value;
			default:
				break;
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Returns a field value, or a Closure bound to a method, by name; names not listed are passed
	 * to the superclass.
	 */
	@Override public   Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "getPartnerChannelChangeItem":
				return new Closure(this, "getPartnerChannelChangeItem");
			case "getChannelItemModel":
				return new Closure(this, "getChannelItemModel");
			case "loadChannelFilter":
				return new Closure(this, "loadChannelFilter");
			case "refreshChannelDataLater":
				return new Closure(this, "refreshChannelDataLater");
			case "isReadyForSearch":
				return new Closure(this, "isReadyForSearch");
			case "handlePartnerChannelChange":
				return new Closure(this, "handlePartnerChannelChange");
			case "getSettingsModel":
				return new Closure(this, "getSettingsModel");
			case "mChannelFilter":
				return this.mChannelFilter;
			case "isStationStreamingValid":
				return new Closure(this, "isStationStreamingValid");
			case "mIsPccServiceStarted":
				return this.mIsPccServiceStarted;
			case "getChannelItemModelByStbChannelIdString":
				return new Closure(this, "getChannelItemModelByStbChannelIdString");
			case "updateStationUri":
				return new Closure(this, "updateStationUri");
			case "getChannelArrayInternal":
				return new Closure(this, "getChannelArrayInternal");
			case "getDirectTuneModel":
				return new Closure(this, "getDirectTuneModel");
			case "freeze":
				return new Closure(this, "freeze");
			case "mSettingsListener":
				return this.mSettingsListener;
			case "getClosestChannelItemModelByCim":
				return new Closure(this, "getClosestChannelItemModelByCim");
			case "mChannelData":
				return this.mChannelData;
			case "mItemListUpdate":
				return this.mItemListUpdate;
			case "mFaces":
				return this.mFaces;
			case "mItems":
				return this.mItems;
			case "mState":
				return this.mState;
			case "mPartnerChannelChangeCallback":
				return this.mPartnerChannelChangeCallback;
			case "setGuideChannelFilter":
				return new Closure(this, "setGuideChannelFilter");
			case "getStation":
				return new Closure(this, "getStation");
			case "mStationModelFacade":
				return this.mStationModelFacade;
			case "getChannelArrayByCountOffset":
				return new Closure(this, "getChannelArrayByCountOffset");
			case "getAllChannelArray":
				return new Closure(this, "getAllChannelArray");
			case "getAllChannelCount":
				return new Closure(this, "getAllChannelCount");
			case "getChannelItemModelByChannelNumber":
				return new Closure(this, "getChannelItemModelByChannelNumber");
			case "getClosestChannelItemModelByChannelIdentifier":
				return new Closure(this, "getClosestChannelItemModelByChannelIdentifier");
			case "setGuideCategoryFilter":
				return new Closure(this, "setGuideCategoryFilter");
			case "reportError":
				return new Closure(this, "reportError");
			case "removeListener":
				return new Closure(this, "removeListener");
			case "isChannelDataReady":
				return new Closure(this, "isChannelDataReady");
			case "mFiltered":
				return this.mFiltered;
			case "onChannelDataError":
				return new Closure(this, "onChannelDataError");
			case "onModelStarted":
				return new Closure(this, "onModelStarted");
			case "refreshForSearch":
				return new Closure(this, "refreshForSearch");
			case "onChannelDataReady":
				return new Closure(this, "onChannelDataReady");
			case "mBodyId":
				return this.mBodyId;
			case "start":
				return new Closure(this, "start");
			case "getAllChannelArrayInternal":
				return new Closure(this, "getAllChannelArrayInternal");
			case "startPartnerChannelChangeService":
				return new Closure(this, "startPartnerChannelChangeService");
			case "runFavoriteFlagChangeAction":
				return new Closure(this, "runFavoriteFlagChangeAction");
			case "getDevice":
				return new Closure(this, "getDevice");
			case "addListener":
				return new Closure(this, "addListener");
			case "getCurrentChannelFilter":
				return new Closure(this, "getCurrentChannelFilter");
			case "getChannelItemModelFromAllChannels":
				return new Closure(this, "getChannelItemModelFromAllChannels");
			case "getGuideChannelFilter":
				return new Closure(this, "getGuideChannelFilter");
			case "mListeners":
				return this.mListeners;
			case "setGuideCategoryAndChannelFilter":
				return new Closure(this, "setGuideCategoryAndChannelFilter");
			case "injectDirectTuneData":
				return new Closure(this, "injectDirectTuneData");
			case "mDataListener":
				return this.mDataListener;
			case "refresh":
				return new Closure(this, "refresh");
			case "onModelError":
				return new Closure(this, "onModelError");
			case "onModelReady":
				return new Closure(this, "onModelReady");
			case "mFavoriteFlagBatchUpdate":
				return this.mFavoriteFlagBatchUpdate;
			case "mDebouncedRefresh":
				return this.mDebouncedRefresh;
			case "getChannelItemModelByChannelIdentifier":
				return new Closure(this, "getChannelItemModelByChannelIdentifier");
			case "getItemByStationId":
				return new Closure(this, "getItemByStationId");
			case "getStreamableStationIds":
				return new Closure(this, "getStreamableStationIds");
			case "getStationModel":
				return new Closure(this, "getStationModel");
			case "getChannelArray":
				return new Closure(this, "getChannelArray");
			case "getChannelCount":
				return new Closure(this, "getChannelCount");
			case "destroy":
				return new Closure(this, "destroy");
			case "handleFavoritesChange":
				return new Closure(this, "handleFavoritesChange");
			case "getModelState":
				return new Closure(this, "getModelState");
			case "isCcmChannelAvailable":
				return new Closure(this, "isCcmChannelAvailable");
			case "getChannelItemModelByStationId":
				return new Closure(this, "getChannelItemModelByStationId");
			case "isAllChannelDataReady":
				return new Closure(this, "isAllChannelDataReady");
			default:
				break;
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Calls a method by name with arguments unpacked from dynargs. The name-based closures made in
	 * start, refreshChannelDataLater, runFavoriteFlagChangeAction and
	 * startPartnerChannelChangeService name methods listed here, so a renamed method needs its
	 * case renamed too. Void methods break out and return null.
	 */
	@Override public   Object __hx_invokeField(String field, Array dynargs)
	{
		switch (field)
		{
			case "getPartnerChannelChangeItem":
				return this.getPartnerChannelChangeItem(haxe.lang.Runtime.toString(dynargs.__get(0)));
			case "getChannelItemModel":
				return this.getChannelItemModel(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "loadChannelFilter":
				this.loadChannelFilter();
				break;
			case "refreshChannelDataLater":
				this.refreshChannelDataLater();
				break;
			case "isReadyForSearch":
				return this.isReadyForSearch();
			case "handlePartnerChannelChange":
				this.handlePartnerChannelChange(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			case "getSettingsModel":
				return this.getSettingsModel();
			case "isStationStreamingValid":
				return this.isStationStreamingValid((Id) dynargs.__get(0));
			case "getChannelItemModelByStbChannelIdString":
				return this.getChannelItemModelByStbChannelIdString(haxe.lang.Runtime.toString(dynargs.__get(0)));
			case "updateStationUri":
				this.updateStationUri((Id) dynargs.__get(0), (StreamingDeviceType) dynargs.__get(1), haxe.lang.Runtime.toString(dynargs.__get(2)), haxe.lang.Runtime.toString(dynargs.__get(3)));
				break;
			case "getChannelArrayInternal":
				return this.getChannelArrayInternal();
			case "getDirectTuneModel":
				return this.getDirectTuneModel();
			case "freeze":
				this.freeze(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			case "getClosestChannelItemModelByCim":
				return this.getClosestChannelItemModelByCim((ChannelItemModel) dynargs.__get(0), haxe.lang.Runtime.toBool(dynargs.__get(1)), haxe.lang.Runtime.toBool(dynargs.__get(2)));
			case "setGuideChannelFilter":
				return this.setGuideChannelFilter((GuideChannelFilterType) dynargs.__get(0));
			case "getStation":
				return this.getStation((Id) dynargs.__get(0));
			case "getChannelArrayByCountOffset":
				return this.getChannelArrayByCountOffset(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
			case "getAllChannelArray":
				return this.getAllChannelArray();
			case "getAllChannelCount":
				return this.getAllChannelCount();
			case "getChannelItemModelByChannelNumber":
				return this.getChannelItemModelByChannelNumber((ChannelNumber) dynargs.__get(0));
			case "getClosestChannelItemModelByChannelIdentifier":
				return this.getClosestChannelItemModelByChannelIdentifier((ChannelIdentifier) dynargs.__get(0));
			case "setGuideCategoryFilter":
				this.setGuideCategoryFilter((GuideCategoryFilterType) dynargs.__get(0));
				break;
			case "reportError":
				this.reportError(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			case "removeListener":
				this.removeListener((ChannelModelListener) dynargs.__get(0));
				break;
			case "isChannelDataReady":
				return this.isChannelDataReady();
			case "onChannelDataError":
				this.onChannelDataError((ModelError) dynargs.__get(0));
				break;
			case "onModelStarted":
				this.onModelStarted(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			case "refreshForSearch":
				this.refreshForSearch();
				break;
			case "onChannelDataReady":
				this.onChannelDataReady();
				break;
			case "start":
				this.start();
				break;
			case "getAllChannelArrayInternal":
				return this.getAllChannelArrayInternal();
			case "startPartnerChannelChangeService":
				return this.startPartnerChannelChangeService();
			case "runFavoriteFlagChangeAction":
				this.runFavoriteFlagChangeAction((CloudChannelItemModelImpl) dynargs.__get(0));
				break;
			case "getDevice":
				return this.getDevice();
			case "addListener":
				this.addListener((ChannelModelListener) dynargs.__get(0));
				break;
			case "getCurrentChannelFilter":
				return this.getCurrentChannelFilter();
			case "getChannelItemModelFromAllChannels":
				return this.getChannelItemModelFromAllChannels(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "getGuideChannelFilter":
				return this.getGuideChannelFilter();
			case "setGuideCategoryAndChannelFilter":
				return this.setGuideCategoryAndChannelFilter((GuideCategoryFilterType) dynargs.__get(0), (GuideChannelFilterType) dynargs.__get(1));
			case "injectDirectTuneData":
				this.injectDirectTuneData((Array) dynargs.__get(0));
				break;
			case "refresh":
				this.refresh();
				break;
			case "onModelError":
				this.onModelError((ModelError) dynargs.__get(0));
				break;
			case "onModelReady":
				this.onModelReady();
				break;
			case "getChannelItemModelByChannelIdentifier":
				return this.getChannelItemModelByChannelIdentifier((ChannelIdentifier) dynargs.__get(0));
			case "getItemByStationId":
				return this.getItemByStationId(haxe.lang.Runtime.toString(dynargs.__get(0)));
			case "getStreamableStationIds":
				return this.getStreamableStationIds();
			case "getStationModel":
				return this.getStationModel();
			case "getChannelArray":
				return this.getChannelArray();
			case "getChannelCount":
				return this.getChannelCount();
			case "destroy":
				this.destroy();
				break;
			case "handleFavoritesChange":
				this.handleFavoritesChange();
				break;
			case "getModelState":
				return this.getModelState();
			case "isCcmChannelAvailable":
				return this.isCcmChannelAvailable();
			case "getChannelItemModelByStationId":
				return this.getChannelItemModelByStationId((Id) dynargs.__get(0), dynargs.__get(1));
			case "isAllChannelDataReady":
				return this.isAllChannelDataReady();
			default:
				return super.__hx_invokeField(field, dynargs);
		}
		
		return null;
	}
	
	
	/**
	 * Adds this class's field names to the reflection list, then lets the superclass add its own.
	 */
	@Override public   void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("mState");
		baseArr.push("mStationModelFacade");
		baseArr.push("mFavoriteFlagBatchUpdate");
		baseArr.push("mIsPccServiceStarted");
		baseArr.push("mPartnerChannelChangeCallback");
		baseArr.push("mDebouncedRefresh");
		baseArr.push("mItemListUpdate");
		baseArr.push("mChannelFilter");
		baseArr.push("mSettingsListener");
		baseArr.push("mListeners");
		baseArr.push("mFiltered");
		baseArr.push("mItems");
		baseArr.push("mFaces");
		baseArr.push("mBodyId");
		baseArr.push("mDataListener");
		baseArr.push("mChannelData");
		super.__hx_getFields(baseArr);
	}
	
	
}
