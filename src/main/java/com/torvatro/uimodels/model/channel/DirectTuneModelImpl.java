/*
 * Keeps the device's direct-tune configurations in memory and rewrites matching channels with
 * direct-tune network info. start() builds a DirectTuneInstructionsGet query for the body id, then
 * either asks the persistent query cache for a stored copy or runs the query at once. Cached data
 * and query responses both end in one parsing step that replaces mDirectTuneConfigInstructions and
 * tells the model listener; query responses are also written back through the cache store given by
 * onRefreshCache, and errors mark that store failed. mergeDirectTuneInfoIntoChannel reads the
 * stored list, which stays empty, so no channel changes, until a response or cached copy is
 * parsed.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.ChannelNetworkInfo;
import com.torvatro.core.trio.ChannelNetworkInfoDirectTuneUiDestinationId;
import com.torvatro.core.trio.ChannelNumber;
import com.torvatro.core.trio.DirectTuneApplication;
import com.torvatro.core.trio.DirectTuneApplicationReference;
import com.torvatro.core.trio.DirectTuneChannelAssociation;
import com.torvatro.core.trio.DirectTuneConfiguration;
import com.torvatro.core.trio.DirectTuneInstructions;
import com.torvatro.core.trio.DirectTuneUiDestinationIdAppReference;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager;
import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheStore;
import com.torvatro.uimodels.model.persistentquerycache.ResponseGetter;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import java.util.GregorianCalendar;

import unnamed.QueryRequest;

/**
 * Serves as both the DirectTuneModel for channel screens and a persistent query cache listener, so
 * the cache manager can drive start, cached-data and refresh steps.
 */
public class DirectTuneModelImpl extends haxe.lang.HxObject implements com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheListener, com.torvatro.uimodels.model.channel.DirectTuneModel
{
	/**
	 * Builds an instance with every field left at its Java default; nothing is registered with a
	 * cache and no query exists until fields are set by name or start() runs.
	 */
	public DirectTuneModelImpl(haxe.lang.EmptyObject empty){
	}
	
	/**
	 * Also passed as the query tag when start() creates the question-answer query.
	 */
	public static String TAG = "DirectTuneModelImpl";
	/**
	 * Debug environment whose level check gates the trace output at the top of the handlers.
	 */
	public static com.torvatro.core.util.DebugEnv gDebugEnv = com.torvatro.core.util.DebugEnv.INTERNAL_getDebugEnv("DirectTuneModelImpl");
	
	/**
	 * All setup happens in the static initialiser below, so reflective creation through
	 * __hx_create and direct construction share one path.
	 */
	public DirectTuneModelImpl(String bodyId, com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager queryCacheManager)
	{
		com.torvatro.uimodels.model.channel.DirectTuneModelImpl.__hx_ctor_com_torvatro_uimodels_model_channel_DirectTuneModelImpl(this, bodyId, queryCacheManager);
	}
	
	
	public static Object __hx_create(Array arr)
	{
		// Expects the body id string at index 0 and the cache manager at index 1 of the argument
		// array.
		return new DirectTuneModelImpl(haxe.lang.Runtime.toString(arr.__get(0)), ((PersistentQueryCacheManager) (arr.__get(1)) ));
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new DirectTuneModelImpl(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Order matters only in that the listener registration comes last, after every field it might
	 * read is set.
	 */
	public static void __hx_ctor_com_torvatro_uimodels_model_channel_DirectTuneModelImpl(com.torvatro.uimodels.model.channel.DirectTuneModelImpl __hx_this, String bodyId, com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager queryCacheManager)
	{
		__hx_this.mResponseGetter = null;
		__hx_this.mResponseSetter = null;
		// Starts with an empty list, so a merge before any data arrives loops zero times and
		// leaves the channel unchanged.
		__hx_this.mDirectTuneConfigInstructions = new Array<com.torvatro.core.trio.DirectTuneConfiguration>(new com.torvatro.core.trio.DirectTuneConfiguration[]{});
		// The same Id is sent as the request body id and used as the cache lookup key in start().
		__hx_this.mBodyId = new com.torvatro.core.trio.Id(bodyId);
		// With a null manager no cache listener is registered here; start() then queries the
		// network directly as long as mResponseGetter stays null.
		if (queryCacheManager != null)
		{
			queryCacheManager.setCacheListener(com.torvatro.uimodels.model.persistentquerycache.CallbackGroupName.CHANNEL_SEARCH_GROUP, com.torvatro.uimodels.model.persistentquerycache.UpdateNodeName.DIRECT_TUNE_INSTRUCTIONS, __hx_this);
		}
		
	}
	
	
	/**
	 * Set by onInitialize; when present, start() asks the cache for a stored response before going
	 * to the network.
	 */
	public com.torvatro.uimodels.model.persistentquerycache.ResponseGetter mResponseGetter;
	
	/**
	 * Set by onRefreshCache; successful responses are stored through it and errors call
	 * failedToUpdate(true) on it.
	 */
	public com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheStore mResponseSetter;
	
	/**
	 * Replaced by each start() call; onContinueStart calls start on it, so start() must have run
	 * before onContinueStart or onRefreshCache.
	 */
	public com.torvatro.core.querypatterns.IQueryQuestionAnswer mDirectTuneInstructionGetQuery;
	
	/**
	 * Replaced wholesale by each parsed response; it becomes null when a DirectTuneInstructions
	 * object has no value under key 1131.
	 */
	public Array<com.torvatro.core.trio.DirectTuneConfiguration> mDirectTuneConfigInstructions;
	
	/**
	 * Optional; every notification checks for null first.
	 */
	public com.torvatro.uimodels.model.ModelListener2 mModelListener;
	
	public com.torvatro.core.trio.Id mBodyId;
	
	@Override
	public void destroy()
	{
		// Destroying does the same as stop(): it schedules cancellation of the current query.
		this.destroyDirectTuneInstructionQuery();
	}
	
	
	public void destroyDirectTuneInstructionQuery()
	{
		// The canceller is built around this model and handed to the core thread, so the work does
		// not run on the caller's thread.
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new com.torvatro.uimodels.model.channel.DirectTuneQueryCanceller(this));
	}
	
	
	/**
	 * Returns the live list, not a copy, so callers see later replacements only if they call
	 * again.
	 */
	public Array<com.torvatro.core.trio.DirectTuneConfiguration> getData()
	{
		return this.mDirectTuneConfigInstructions;
	}
	
	
	public void handleDirectTuneInstructionsGetQueryError()
	{
		// Trace output is produced only when the debug level check for level 1 passes.
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) (gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "handleDirectTuneInstructionsGetQueryError");
		}
		
		String className = Type.getClassName(Type.getClass(this));
		// The log tag is the text after the last dot of the runtime class name. For example,
		// "a.b.DirectTuneModelImpl" gives "DirectTuneModelImpl". With no dot, lastIndexOf
		// gives -1, so the whole name is used.
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, (StringExt.lastIndexOf(className, ".", null) + 1), null), "DirectTuneInstructionsGet gets error!!");
		// The cache store is told the update failed only if a refresh supplied one; a plain
		// start() without cache gets only the listener error.
		if (( this.mResponseSetter != null ))
		{
			this.mResponseSetter.failedToUpdate(true);
		}
		
		if (( this.mModelListener != null ))
		{
			// The error carries no detail object; listeners get null.
			this.mModelListener.onModelError(null);
		}
		
	}
	
	
	public void handleDirectTuneInstructionsGetQueryResponse()
	{
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) (gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "handleDirectTuneInstructionsGetQueryResponse");
		}
		
		// The response is parsed first, so the listener hears onModelReady before the cache is
		// written or an error is raised.
		this.handleDirectTuneInstructionsGetQueryResponseInternal(this.mDirectTuneInstructionGetQuery.get_response());
		if (( this.mResponseSetter != null ))
		{
			// Only a DirectTuneInstructions response is written to the cache; any other type is
			// treated as an error, so a listener can then see onModelReady followed by
			// onModelError for the same response.
			if (this.mDirectTuneInstructionGetQuery.get_response() instanceof com.torvatro.core.trio.DirectTuneInstructions)
			{
				this.mResponseSetter.setObject(this.mDirectTuneInstructionGetQuery.get_response(), null);
			}
			else
			{
				this.handleDirectTuneInstructionsGetQueryError();
			}
			
		}
		
	}
	
	
	/**
	 * Shared by the network path and the cache path; it never writes to the cache itself.
	 */
	public void handleDirectTuneInstructionsGetQueryResponseInternal(QueryRequest response)
	{
		// Stays 0 for a response of another type or a null list, so the log then reports 0
		// channels.
		int allInstructionsLength = 0;
		// For a response of another type the stored list is left as it was, but the listener is
		// still told the model is ready.
		if (response instanceof DirectTuneInstructions)
		{
			DirectTuneInstructions tempResponse = ((DirectTuneInstructions) (response) );
			// Records the read of key 1131 with the descriptor before the raw field map is read
			// directly.
			tempResponse.mDescriptor.auditGetValue(1131, tempResponse.mHasCalled.exists(1131), tempResponse.mFields.exists(1131));
			Array<DirectTuneConfiguration> instructions = ((Array<DirectTuneConfiguration>) (tempResponse.mFields.get(1131)) );
			// Assigned before the null check, so a missing list replaces earlier data with null
			// and later merges find nothing.
			this.mDirectTuneConfigInstructions = instructions;
			if (instructions != null)
			{
				allInstructionsLength = instructions.length;
			}
			
		}
		
		// Logs the count under the short class name, derived as in the error handler.
		String className = Type.getClassName(Type.getClass(this));
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, (StringExt.lastIndexOf(className, ".", null) + 1), null), (( "DirectTuneInstructions has " + allInstructionsLength ) + " channels"));
		if (( this.mModelListener != null ))
		{
			this.mModelListener.onModelReady();
		}
		
	}
	
	
	/**
	 * Returns true only when fields 148, 166 and 165 are all null; each later field is read only
	 * if the earlier one was null, so a channel with field 148 set needs one lookup.
	 */
	public boolean isDummyDirectTuneChannel(com.torvatro.core.trio.Channel channel)
	{
		boolean isIdMissing = false;
		boolean isChannelNumberMissing = false;
		boolean isChannelNameIdMissing = false;
		// Marks the field as read in mHasCalled instead of calling auditGetValue, then reads the
		// raw value.
		channel.mHasCalled.set(148, Boolean.TRUE);
		isIdMissing = ( channel.mFields.get(148) == null );
		if (isIdMissing)
		{
			channel.mHasCalled.set(166, Boolean.TRUE);
			isChannelNumberMissing = ( channel.mFields.get(166) == null );
			if (isChannelNumberMissing)
			{
				channel.mHasCalled.set(165, Boolean.TRUE);
				isChannelNameIdMissing = ( channel.mFields.get(165) == null );
			}
			
		}
		
		// Example: 148 null, 166 null, 165 set gives false; all three null gives true.
		boolean dummyDirectTuneChannelConditions = ( ( ( ( isIdMissing && isChannelNumberMissing ) ) && isChannelNameIdMissing ) );
		return dummyDirectTuneChannelConditions;
	}
	
	
	/**
	 * Changes the channel only when isDummyDirectTuneChannel holds and field 163 is set; otherwise
	 * it returns without touching the channel.
	 */
	@Override
	public void mergeDirectTuneInfoIntoChannel(com.torvatro.core.trio.Channel channel)
	{
		boolean isDirectTuneChannel = this.isDummyDirectTuneChannel(channel);
		boolean shouldUseDirectInfo = false;
		if (isDirectTuneChannel)
		{
			channel.mHasCalled.set(163, Boolean.TRUE);
			// Field 163 is the value compared against each association's number below, so a
			// channel without it cannot match.
			shouldUseDirectInfo = ( channel.mFields.get(163) != null );
		}
		
		if (shouldUseDirectInfo)
		{
			// Reads the current list once; a null list skips the loop entirely.
			Array<DirectTuneConfiguration> instructions = this.mDirectTuneConfigInstructions;
			int index = 0;
			// Scans in list order and stops at the first configuration that both matches the
			// number and has a UI-destination app reference.
			while (( instructions != null ) && ( index < instructions.length ))
			{
				DirectTuneConfiguration instruction = ((DirectTuneConfiguration) (instructions.__get(index)) );
				index++;
				instruction.mDescriptor.auditGetValue(1127, instruction.mHasCalled.exists(1127), instruction.mFields.exists(1127));
				// Configurations whose field 1127 is missing or of another type are skipped.
				if (instruction.mFields.get(1127) instanceof DirectTuneChannelAssociation)
				{
					instruction.mDescriptor.auditGetValue(1127, instruction.mHasCalled.exists(1127), instruction.mFields.exists(1127));
					DirectTuneChannelAssociation association = ((DirectTuneChannelAssociation) (instruction.mFields.get(1127)) );
					association.mDescriptor.auditGetValue(1126, association.mHasCalled.exists(1126), association.mFields.exists(1126));
					// Numbers are compared by their string forms, so two ChannelNumber objects
					// match whenever toString gives equal text.
					String channelNum = ((ChannelNumber) (association.mFields.get(1126)) ).toString();
					channel.mDescriptor.auditGetValue(163, channel.mHasCalled.exists(163), channel.mFields.exists(163));
					if (haxe.lang.Runtime.valEq(channelNum, ((ChannelNumber) (channel.mFields.get(163)) ).toString()))
					{
						instruction.mDescriptor.auditGetValue(1071, instruction.mHasCalled.exists(1071), instruction.mFields.exists(1071));
						DirectTuneApplication directTuneApp = ((DirectTuneApplication) (instruction.mFields.get(1071)) );
						directTuneApp.mDescriptor.auditGetValue(930, directTuneApp.mHasCalled.exists(930), directTuneApp.mFields.exists(930));
						// A number match with any other kind of app reference is skipped and the
						// scan goes on, so a later configuration with the same number can still
						// win.
						if (((DirectTuneApplicationReference) (directTuneApp.mFields.get(930)) ) instanceof DirectTuneUiDestinationIdAppReference)
						{
							// Builds a fresh network-info object from the app reference, the
							// association and the configuration.
							ChannelNetworkInfoDirectTuneUiDestinationId networkInfo = ChannelNetworkInfoDirectTuneUiDestinationId.create();
							instruction.mDescriptor.auditGetValue(1071, instruction.mHasCalled.exists(1071), instruction.mFields.exists(1071));
							DirectTuneApplication application = ((DirectTuneApplication) (instruction.mFields.get(1071)) );
							application.mDescriptor.auditGetValue(930, application.mHasCalled.exists(930), application.mFields.exists(930));
							DirectTuneUiDestinationIdAppReference appRef = ((DirectTuneUiDestinationIdAppReference) (application.mFields.get(930)) );
							appRef.mDescriptor.auditGetValue(955, appRef.mHasCalled.exists(955), appRef.mFields.exists(955));
							Id uiDestinationId = ((Id) (appRef.mFields.get(955)) );
							networkInfo.mDescriptor.auditSetValue(955, uiDestinationId);
							networkInfo.mFields.set(955, uiDestinationId);
							Object _hx_obj = association.mFields.get(227);
							// A missing value stays null rather than becoming a string, so the
							// network info holds null for that field.
							String deliverySystem = ( ( ( _hx_obj == null )) ? (((String) (null) )) : (haxe.lang.Runtime.toString(_hx_obj)) );
							networkInfo.mDescriptor.auditSetValue(227, deliverySystem);
							networkInfo.mFields.set(227, deliverySystem);
							Object _hx_obj2 = association.mFields.get(1125);
							String deliveryInfo = ( ( ( _hx_obj2 == null )) ? (((String) (null) )) : (haxe.lang.Runtime.toString(_hx_obj2)) );
							networkInfo.mDescriptor.auditSetValue(463, deliveryInfo);
							networkInfo.mFields.set(463, deliveryInfo);
							instruction.mDescriptor.auditGetValue(954, instruction.mHasCalled.exists(954), instruction.mFields.exists(954));
							Array uiDestinationIds = ((Array) (instruction.mFields.get(954)) );
							networkInfo.mDescriptor.auditSetValue(954, uiDestinationIds);
							networkInfo.mFields.set(954, uiDestinationIds);
							// The channel's field 135 is replaced by a new one-element array, so
							// any network info it held before is dropped.
							Array newNetworkInfo = new Array<ChannelNetworkInfo>(new ChannelNetworkInfo[]{});
							channel.mDescriptor.auditSetValue(135, newNetworkInfo);
							channel.mFields.set(135, newNetworkInfo);
							channel.mDescriptor.auditGetValue(135, channel.mHasCalled.exists(135), channel.mFields.exists(135));
							((Array) (channel.mFields.get(135)) ).push(networkInfo);
							// Field 139 is both cleared through the descriptor and removed from
							// the read marks, so later reads see it as never set.
							channel.mDescriptor.clearField(channel, 139);
							channel.mHasCalled.remove(139);
							// Flag field 145 is set to true on every successful merge.
							Boolean isDirectTuneableRef = Boolean.TRUE;
							channel.mDescriptor.auditSetValue(145, isDirectTuneableRef);
							channel.mFields.set(145, isDirectTuneableRef);
							association.mDescriptor.auditGetValue(996, association.mHasCalled.exists(996), association.mFields.exists(996));
							// Fields 131 and 156 are both filled from association field 996, read
							// twice.
							String deliveredChannelName = haxe.lang.Runtime.toString(association.mFields.get(996));
							channel.mDescriptor.auditSetValue(131, deliveredChannelName);
							channel.mFields.set(131, deliveredChannelName);
							association.mDescriptor.auditGetValue(996, association.mHasCalled.exists(996), association.mFields.exists(996));
							String callSign = haxe.lang.Runtime.toString(association.mFields.get(996));
							channel.mDescriptor.auditSetValue(156, callSign);
							channel.mFields.set(156, callSign);
							// Returns after the first successful merge, so later configurations
							// never override it.
							return;
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
	
	@Override
	public void onCacheModelStartOrRefresh(boolean isStart)
	{
		// Both the first start and every refresh request rebuild the query through start(); the
		// flag is not used.
		this.start();
	}
	
	
	@Override
	public void onCachedData(Array<QueryRequest> objects)
	{
		// Asserts there is exactly one cached object before reading index 0.
		if (( ( objects == null ) || ( objects.length != 1 ) ))
		{
			Asserts.INTERNAL_fail(false, false, "objects != null && objects.length == 1", "Should be exactly one object", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.channel.DirectTuneModelImpl", "DirectTuneModelImpl.hx", "onCachedData"}, new String[]{"lineNumber"}, new double[]{112.0}));
		}
		
		if (! ( objects.__get(0) instanceof ITrioObject ))
		{
			// Asserts the cached object is an ITrioObject before it is cast and parsed.
			Asserts.INTERNAL_fail(false, false, "Std.is(objects[0], ITrioObject)", null, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.channel.DirectTuneModelImpl", "DirectTuneModelImpl.hx", "onCachedData"}, new String[]{"lineNumber"}, new double[]{114.0}));
		}
		
		// Parsing here tells the listener onModelReady but writes nothing back to the cache.
		this.handleDirectTuneInstructionsGetQueryResponseInternal(((ITrioObject) (objects.__get(0)) ));
	}
	
	
	public void onContinueStart()
	{
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) (gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "onContinueStart");
		}
		
		// Uses the query built by the last start(); without one this call fails on null.
		this.mDirectTuneInstructionGetQuery.start(null, null);
	}
	
	
	@Override
	public void onInitialize(com.torvatro.uimodels.model.persistentquerycache.ResponseGetter responseGetter)
	{
		// Storing the getter makes later start() calls try the cache before the network.
		this.mResponseGetter = responseGetter;
	}
	
	
	@Override
	public void onRefreshCache(com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheStore responseSetter, String messageId)
	{
		// The store is saved before the query starts, so the response handler can write into it.
		this.mResponseSetter = responseSetter;
		this.onContinueStart();
	}
	
	
	@Override
	public void setListener(com.torvatro.uimodels.model.ModelListener2 modelListener)
	{
		this.mModelListener = modelListener;
	}
	
	
	/**
	 * Each call creates a new query and registers handlers on it; the previous query object is
	 * simply replaced here.
	 */
	@Override
	public void start()
	{
		Date nowTime = TimeSource.getNowTime();
		// Builds the local calendar from the UTC calendar's milliseconds when it is missing, so
		// the next line can read the time.
		if (nowTime.calendar == null)
		{
			(nowTime.calendar = new GregorianCalendar()).setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
		}
		
		// Request timestamp in whole seconds
		String sourceId = Std.string((int) (haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis()) / 1000.0));
		// The app version string is sent with the request as the client version.
		String clientVersion = com.torvatro.uimodels.CoreImpl.getInstanceInternal().getApplicationModel().getApplicationInfo().getApplicationVersionString();
		com.torvatro.core.trio.DirectTuneInstructionsGet request = com.torvatro.core.trio.DirectTuneInstructionsGet.create(this.mBodyId, sourceId, clientVersion, false);
		// The device type chosen for the UI is written into request field 394 after creation.
		com.torvatro.core.trio.StreamingDeviceType deviceTypeForUi = com.torvatro.shim.net.StreamingDeviceTypes.getStreamingDeviceTypeForUi();
		request.mDescriptor.auditSetValue(394, deviceTypeForUi);
		request.mFields.set(394, deviceTypeForUi);
		// The query runs on the standard long remote query channel and is tagged with TAG.
		this.mDirectTuneInstructionGetQuery = com.torvatro.core.querypatterns.QueryFactory.get_factory().createQuestionAnswer(request, com.torvatro.uimodels.model.channel.DirectTuneModelImpl.TAG, null, com.torvatro.core.trio.mindrpc.MindRpcChannel.STANDARD_LONG_REMOTE_QUERY);
		// Handlers are bound by method name, so renaming the handler methods breaks these
		// bindings.
		this.mDirectTuneInstructionGetQuery.get_responseSignal().add(new haxe.lang.Closure(this, "handleDirectTuneInstructionsGetQueryResponse"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.channel.DirectTuneModelImpl", "DirectTuneModelImpl.hx", "start"}, new String[]{"lineNumber"}, new double[]{77.0}));
		this.mDirectTuneInstructionGetQuery.get_errorSignal().add(new haxe.lang.Closure(this, "handleDirectTuneInstructionsGetQueryError"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.channel.DirectTuneModelImpl", "DirectTuneModelImpl.hx", "start"}, new String[]{"lineNumber"}, new double[]{78.0}));
		// With a cache getter the query waits; it starts later through onRefreshCache, and cached
		// data can arrive through onCachedData.
		if (( this.mResponseGetter != null ))
		{
			this.mResponseGetter.fetchCacheIfExists(this.mBodyId);
		}
		else
		{
			this.onContinueStart();
		}
		
	}
	
	
	@Override
	public void stop()
	{
		// Stopping cancels the query through the core thread; the stored configuration list is
		// kept.
		this.destroyDirectTuneInstructionQuery();
	}
	
	
	/**
	 * Sets one of the six instance fields by name and returns the value; any other name goes to
	 * the parent class.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "mDirectTuneConfigInstructions":
			{
				this.mDirectTuneConfigInstructions = ((Array<DirectTuneConfiguration>) (value) );
				return value;
			}
			
			
			case "mModelListener":
			{
				this.mModelListener = ((ModelListener2) (value) );
				return value;
			}
			
			
			case "mDirectTuneInstructionGetQuery":
			{
				this.mDirectTuneInstructionGetQuery = ((IQueryQuestionAnswer) (value) );
				return value;
			}
			
			
			case "mResponseGetter":
			{
				this.mResponseGetter = ((ResponseGetter) (value) );
				return value;
			}
			
			
			case "mBodyId":
			{
				this.mBodyId = ((Id) (value) );
				return value;
			}
			
			
			case "mResponseSetter":
			{
				this.mResponseSetter = ((PersistentQueryCacheStore) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Returns a bound closure for each method name and the current value for each field name;
	 * unknown names go to the parent class.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "onCacheModelStartOrRefresh":
			{
				return new Closure(this, "onCacheModelStartOrRefresh");
			}
			
			
			case "handleDirectTuneInstructionsGetQueryError":
			{
				return new Closure(this, "handleDirectTuneInstructionsGetQueryError");
			}
			
			
			case "destroyDirectTuneInstructionQuery":
			{
				return new Closure(this, "destroyDirectTuneInstructionQuery");
			}
			
			
			case "handleDirectTuneInstructionsGetQueryResponse":
			{
				return new Closure(this, "handleDirectTuneInstructionsGetQueryResponse");
			}
			
			
			case "mDirectTuneConfigInstructions":
			{
				return this.mDirectTuneConfigInstructions;
			}
			
			
			case "mModelListener":
			{
				return this.mModelListener;
			}
			
			
			case "onContinueStart":
			{
				return new Closure(this, "onContinueStart");
			}
			
			
			case "setListener":
			{
				return new Closure(this, "setListener");
			}
			
			
			case "onCachedData":
			{
				return new Closure(this, "onCachedData");
			}
			
			
			case "isDummyDirectTuneChannel":
			{
				return new Closure(this, "isDummyDirectTuneChannel");
			}
			
			
			case "mDirectTuneInstructionGetQuery":
			{
				return this.mDirectTuneInstructionGetQuery;
			}
			
			
			case "handleDirectTuneInstructionsGetQueryResponseInternal":
			{
				return new Closure(this, "handleDirectTuneInstructionsGetQueryResponseInternal");
			}
			
			
			case "mResponseGetter":
			{
				return this.mResponseGetter;
			}
			
			
			case "onInitialize":
			{
				return new Closure(this, "onInitialize");
			}
			
			
			case "getData":
			{
				return new Closure(this, "getData");
			}
			
			
			case "mBodyId":
			{
				return this.mBodyId;
			}
			
			
			case "stop":
			{
				return new Closure(this, "stop");
			}
			
			
			case "start":
			{
				return new Closure(this, "start");
			}
			
			
			case "mResponseSetter":
			{
				return this.mResponseSetter;
			}
			
			
			case "mergeDirectTuneInfoIntoChannel":
			{
				return new Closure(this, "mergeDirectTuneInfoIntoChannel");
			}
			
			
			case "destroy":
			{
				return new Closure(this, "destroy");
			}
			
			
			case "onRefreshCache":
			{
				return new Closure(this, "onRefreshCache");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Calls a method by name with arguments taken from the array by position; only
	 * isDummyDirectTuneChannel and getData return a value, the other listed methods fall through
	 * to return null.
	 */
	@Override public Object __hx_invokeField(String field, Array dynargs)
	{
		switch (field)
		{
			case "onCacheModelStartOrRefresh":
			{
				this.onCacheModelStartOrRefresh(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			
			case "handleDirectTuneInstructionsGetQueryError":
			{
				this.handleDirectTuneInstructionsGetQueryError();
				break;
			}
			
			
			case "destroyDirectTuneInstructionQuery":
			{
				this.destroyDirectTuneInstructionQuery();
				break;
			}
			
			
			case "handleDirectTuneInstructionsGetQueryResponse":
			{
				this.handleDirectTuneInstructionsGetQueryResponse();
				break;
			}
			
			
			case "onContinueStart":
			{
				this.onContinueStart();
				break;
			}
			
			
			case "setListener":
			{
				this.setListener(((ModelListener2) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "onCachedData":
			{
				this.onCachedData(((Array) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "isDummyDirectTuneChannel":
			{
				return this.isDummyDirectTuneChannel(((Channel) (dynargs.__get(0)) ));
			}
			
			
			case "handleDirectTuneInstructionsGetQueryResponseInternal":
			{
				this.handleDirectTuneInstructionsGetQueryResponseInternal(((QueryRequest) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "onInitialize":
			{
				this.onInitialize(((ResponseGetter) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "getData":
			{
				return this.getData();
			}
			
			
			case "stop":
			{
				this.stop();
				break;
			}
			
			
			case "start":
			{
				this.start();
				break;
			}
			
			
			case "mergeDirectTuneInfoIntoChannel":
			{
				this.mergeDirectTuneInfoIntoChannel(((Channel) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "destroy":
			{
				this.destroy();
				break;
			}
			
			
			case "onRefreshCache":
			{
				this.onRefreshCache(((PersistentQueryCacheStore) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Adds this class's six instance field names before the parent's, so callers get the full
	 * field list.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("mResponseGetter");
		baseArr.push("mResponseSetter");
		baseArr.push("mDirectTuneConfigInstructions");
		baseArr.push("mDirectTuneInstructionGetQuery");
		baseArr.push("mModelListener");
		baseArr.push("mBodyId");
		super.__hx_getFields(baseArr);
	}
	
	
}
