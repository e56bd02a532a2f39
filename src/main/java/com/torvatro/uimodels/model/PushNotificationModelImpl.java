/*
 * Connects push notifications to the UI layer. It fetches FCM settings, registers the device's FCM
 * token with a messaging service, and turns both FCM messages and command events into PushMessage
 * objects for a PushNotificationModelListener. Config and token events from
 * handlePushNotificationEvent wait in mPendingHandlers until an SLS endpoint query answers.
 * onSlsEndpointSuccess then builds mEndpointUrl and sends a GET for configs or a POST for the
 * token. Replies come back through RequestListener into onHttpResponseBytes, which tells them
 * apart by their JSON fields, stores the project name and configs, and sets up a periodic token
 * refresh. A failed request creates a ModelUpdater bound to this model, and startUpdate resends
 * each request that still has one; start sets up handlers and listeners that destroy removes.
 */
package com.torvatro.uimodels.model;

/**
 * Holds all push state for one model. It extends haxe.lang.HxObject, and the __hx_ methods at the
 * end give name-based access to its fields and methods.
 */
public class PushNotificationModelImpl extends haxe.lang.HxObject implements com.torvatro.uimodels.model.persistentquerycache.PeriodicRefreshListener, unnamed.CloudCoreContext, com.torvatro.uimodels.model.PushNotificationModel, com.torvatro.platform.network.http.HttpResponseListener
{
	/**
	 * Runs the shared constructor body, so an instance built this way starts with mIsNsrStarted
	 * false and an empty pending list.
	 */
	public    PushNotificationModelImpl()
	{
		com.torvatro.uimodels.model.PushNotificationModelImpl.__hx_ctor_com_torvatro_uimodels_model_PushNotificationModelImpl(this);
	}
	
	
	/**
	 * Metadata built in the static block; it tags six methods as test_overridable.
	 */
	public static  java.lang.Object __meta__;
	
	/**
	 * Initialises only the two fields that other code reads before assigning them. The rest stay
	 * null or false until start, an SLS reply or an HTTP reply sets them.
	 */
	public static  void __hx_ctor_com_torvatro_uimodels_model_PushNotificationModelImpl(com.torvatro.uimodels.model.PushNotificationModelImpl __hx_this)
	{
		__hx_this.mIsNsrStarted = false;
		// An empty list rather than null, so handlePushNotificationEvent can push the first queued
		// event at once.
		__hx_this.mPendingHandlers = new haxe.root.Array<com.torvatro.platform.app.PushNotificationEvent>(new com.torvatro.platform.app.PushNotificationEvent[]{});
	}
	
	
	/**
	 * Builds through the EmptyObject constructor, which skips the shared constructor body, so
	 * mPendingHandlers stays null until something assigns it.
	 */
	public static  java.lang.Object __hx_createEmpty()
	{
		return new com.torvatro.uimodels.model.PushNotificationModelImpl(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Leaves every field at its Java default; __hx_createEmpty uses it.
	 */
	public    PushNotificationModelImpl(haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * Ignores the argument array and always builds a fully initialised instance.
	 */
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new com.torvatro.uimodels.model.PushNotificationModelImpl();
	}
	
	
	/**
	 * True from the first start until destroy. It keeps start from adding a second sign-in
	 * listener or a second command event registration.
	 */
	public                          boolean mIsNsrStarted;
	
	/**
	 * The sign-in listener added in start. destroy removes this same object from the sign-in
	 * manager, so it must not be replaced while it is registered.
	 */
	public                          com.torvatro.uimodels.model.SignInListener mSignInListenerDelegate;
	
	/**
	 * The live command event listen query, or null. The command event callbacks read its response;
	 * destroyCommandEventRegisterQuery destroys it and clears the field.
	 */
	public                          com.torvatro.core.querypatterns.IQueryListen mCommandEventQuery;
	
	/**
	 * Set just before each config GET and cleared when a valid config reply arrives.
	 * onHttpResponseError starts or advances the config updater only while this is true.
	 */
	public                          boolean mShouldStartUpdateForConfig;
	
	/**
	 * Follows the same rule as the config flag, for the token POST; a token reply with
	 * callbackInterval clears it.
	 */
	public                          boolean mShouldStartUpdateForToken;
	
	/**
	 * Exists only after a token request has failed. startUpdate resends the token while this is
	 * non-null, and a later token reply destroys it.
	 */
	public                          com.torvatro.uimodels.common.ModelUpdater mModelUpdaterForToken;
	
	/**
	 * Exists only after a config request has failed. startUpdate resends the config GET while this
	 * is non-null, and a later config reply destroys it.
	 */
	public                          com.torvatro.uimodels.common.ModelUpdater mModelUpdaterForConfig;
	
	/**
	 * The last configs taken from a pending type-0 event; startUpdate resends the config request
	 * with them.
	 */
	public                          com.torvatro.platform.app.PushConfigs mConfigs;
	
	/**
	 * The last token taken from a pending type-1 event; retries, the periodic refresh and the POST
	 * body all read it.
	 */
	public                          com.torvatro.platform.app.PushToken mToken;
	
	public                          java.lang.String mEndpointUrl;
	
	/**
	 * Project name from the latest config reply, written into the token POST body. A token sent
	 * before any config reply carries the text null.
	 */
	public                          java.lang.String mProjectName;
	
	/**
	 * Text gathered from the current reply's chunks. RequestListener swaps each request's own
	 * buffer in and out, and the field is reset to null after every complete reply.
	 */
	public                          haxe.root.StringBuf mResponseBuf;
	
	/**
	 * Config and token events waiting for the SLS endpoint. They are processed in arrival order,
	 * and the list is cleared on SLS success or failure.
	 */
	public                          haxe.root.Array<com.torvatro.platform.app.PushNotificationEvent> mPendingHandlers;
	
	/**
	 * Receives each handled message; null until setPushNotificationModelListener runs, and null
	 * again after destroy.
	 */
	public                          com.torvatro.uimodels.model.PushNotificationModelListener mPushNotificationModelListener;
	
	/**
	 * Log tag, also used as the tag of the command event listen query.
	 */
	public static  java.lang.String TAG;
	
	/**
	 * Path appended to mEndpointUrl for the config GET, followed by the app id string.
	 */
	public static  java.lang.String ANDROID_FCM_CONFIG_API;
	
	/**
	 * Path appended to mEndpointUrl for the token POST.
	 */
	public static  java.lang.String FCM_TOKEN_STORE_API;
	
	
	/**
	 * Builds a listen query for the given registration command at the background quiesce level,
	 * tagged with TAG; __meta__ lists it as test_overridable.
	 */
	public  com.torvatro.core.querypatterns.IQueryListen createCommandEventRegisterQuery(com.torvatro.core.trio.CommandEventRegister command)
	{
		return com.torvatro.core.querypatterns.QueryFactory.get_factory().createListen(command, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, com.torvatro.core.pf.quiesce.QuiesceActivityLevel.BACKGROUND, null);
	}
	
	
	/**
	 * Makes a new client for each request, so the config and token requests never share a client.
	 */
	public  com.torvatro.platform.network.http.HttpClient createHttpClient()
	{
		return com.torvatro.platform.network.http.HttpClient.create();
	}
	
	
	/**
	 * Wraps this model as the FeatureModelContract of a new updater, passing null as the second
	 * argument. onHttpResponseError calls it the first time a request fails.
	 */
	public  com.torvatro.uimodels.common.ModelUpdater createModelUpdater(com.torvatro.uimodels.common.FeatureModelContract model)
	{
		return new com.torvatro.uimodels.common.ModelUpdaterImpl(model, null);
	}
	
	
	/**
	 * Undoes start in a set order. It clears the NSR flag so a later start can register again,
	 * stops the token refresh group, and drops the listener so no message is delivered afterwards.
	 * It clears the FCM handler when the feature flag that start checks is on, and removes the
	 * sign-in listener before clearing its reference.
	 */
	@Override public  void destroy()
	{
		this.mIsNsrStarted = false;
		{
			com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager cacheManager = this.getPersistentQueryCacheManager();
			// With no device there is no cache manager, and the group reset is skipped.
			if (( cacheManager != null )) 
			{
				// Clears the token refresh callback that a token reply set up for this group.
				cacheManager.resetAndClearGroup(com.torvatro.uimodels.model.persistentquerycache.CallbackGroupName.PUSH_NOTIFICATION_GROUP);
			}
			
		}
		
		this.mPushNotificationModelListener = null;
		// Checks the same feature flag as start, which is where the handler is installed.
		if (unnamed.FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.ENABLE_USER_MESSAGING_BASED_ON_FIREBASE_REMOVE_IN_IPTV_18207, null, null))
		{
			com.torvatro.platform.app.PushNotificationManager.setPushNotificationHandler(null, null);
		}
		
		// Must run before the field is cleared, because removal needs the same delegate object
		// that start added.
		com.torvatro.uimodels.model.AppModels.getSignInManager().removeSignInListener(this.mSignInListenerDelegate);
		this.mSignInListenerDelegate = null;
		// Queues further teardown on the core thread through a function object bound to this
		// model; it runs after destroy returns.
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new com.torvatro.uimodels.model.PushNotificationModelImpl_destroy_90__Fun(this));
	}
	
	
	/**
	 * A second call only logs, because the query field is already null by then.
	 */
	public  void destroyCommandEventRegisterQuery()
	{
		haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, "Destroy CommandEventRegister."}));
		if (( this.mCommandEventQuery != null )) 
		{
			{
				// The query is destroyed first, then the field is nulled so the command event
				// callbacks can no longer reach it.
				this.mCommandEventQuery.destroy();
			}
			
			{
				this.mCommandEventQuery = null;
			}
			
		}
		
	}
	
	
	/**
	 * Logs the failure twice: a fixed message, then the query's current response rendered by
	 * Std.string. It reads mCommandEventQuery, so the query must still be set when this runs.
	 */
	public  void onCommandEventError()
	{
		com.torvatro.core.util.LogLevel level = com.torvatro.core.util.LogLevel.ERROR;
		haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{level, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, "Command Event error!"}));
		haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{level, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, ( "Error: " + haxe.root.Std.string(this.mCommandEventQuery.get_response()) )}));
	}
	
	
	/**
	 * Turns a command event from the listen query into a push message. A response of any other
	 * class, including null, is ignored.
	 */
	public  void onCommandEventResponse()
	{
		java.lang.Object response = this.mCommandEventQuery.get_response();
		if (( response instanceof com.torvatro.core.trio.CommandEvent )) 
		{
			com.torvatro.core.trio.TrioObject event = ((com.torvatro.core.trio.CommandEvent) (response) );
			// Each field read is preceded by auditGetValue with the field number, whether the
			// field has been read, and whether it exists; the SLS endpoint fields below use the
			// same pattern.
			event.mDescriptor.auditGetValue(1069, event.mHasCalled.exists(1069), event.mFields.exists(1069));
			// Field 1069 is read as a Dict of flat payload keys. Its metaInfo_ keys supply the
			// message's application name, MSO partner id and origin request id.
			com.torvatro.core.trio.Dict payload = ((com.torvatro.core.trio.Dict) (event.mFields.get(1069)) );
			java.lang.String eventPayloadType = payload.getString("payloadType", null);
			// Both supported payload types are turned into push messages and sent through
			// handlePushNotificationEvent as message events, the same route FCM messages take.
			// Unknown types are logged and dropped. A missing payloadType yields null, which is
			// handled as an unknown type.
			switch (java.lang.String.valueOf(eventPayloadType))
			{
				case "featureStatus":
				{
					// The payload type string is passed on as the message's type, and NSR is
					// passed as a fixed value in the seventh argument.
					com.torvatro.platform.app.PushMessage message = com.torvatro.platform.app.FeatureStatusMessage.create(eventPayloadType, null, payload.getString("metaInfo_applicationName", null), payload.getString("metaInfo_msoPartnerId", null), payload.getString("metaInfo_originRequestId", null), null, "NSR", null, null);
					this.handlePushNotificationEvent(com.torvatro.platform.app.PushNotificationEvent.message(message));
					break;
				}
				
				
				case "serviceCall":
				{
					com.torvatro.platform.app.PushMessage message1 = com.torvatro.platform.app.ServiceCallMessage.create(eventPayloadType, null, payload.getString("metaInfo_applicationName", null), payload.getString("metaInfo_msoPartnerId", null), payload.getString("metaInfo_originRequestId", null), null, "NSR", null, null);
					this.handlePushNotificationEvent(com.torvatro.platform.app.PushNotificationEvent.message(message1));
					break;
				}
				
				
				default:
				{
					haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, "Unsupported payload type from CommandEvent: " + eventPayloadType}));
					break;
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Collects one reply's chunks and, when endOfData arrives, parses the whole text as JSON and
	 * acts on it. A chunk with count 0 adds nothing, but a final call with count 0 still finishes
	 * the reply.
	 */
	@Override public  void onHttpResponseBytes(byte[] bytes, int count, boolean endOfData)
	{
		// Created lazily, so the first chunk of each reply starts a fresh buffer after the reset
		// at the end of the previous reply.
		if (( this.mResponseBuf == null )) 
		{
			this.mResponseBuf = new haxe.root.StringBuf();
		}
		
		if (( count > 0 )) 
		{
			{
				// Only the first count bytes are decoded, since the array may be longer than the
				// data it holds.
				this.mResponseBuf.add(haxe.io.Bytes.ofData(bytes).getString(0, count));
			}
			
		}
		
		if (endOfData) 
		{
			{
				try 
				{
					java.lang.String responseText = this.mResponseBuf.toString();
					// A body that is not valid JSON throws here and is handled in the catch below.
					java.lang.Object obj = new haxe.format.JsonParser(haxe.lang.Runtime.toString(responseText)).parseRec();
					// This method serves both the config GET and the token POST, so the body's
					// fields decide which reply this is. All four config keys mean a config reply;
					// otherwise a callbackInterval field means a token-store reply; anything else
					// is only logged as an error.
					if (( haxe.lang.Runtime.getField(obj, "projectName", true) != null ) && ( haxe.lang.Runtime.getField(obj, "applicationId", true) != null ) && ( haxe.lang.Runtime.getField(obj, "apiKey", true) != null ) && ( haxe.lang.Runtime.getField(obj, "projectId", true) != null )) 
					{
						haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, "Get Fcm config"}));
						// Kept for the token POST body, which must name the same project.
						this.mProjectName = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(obj, "projectName", true));
						com.torvatro.uimodels.common.PreferencesEditor editor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
						// Stored so the next start can pass the project id to
						// PushNotificationManager before any config reply arrives; the third
						// argument is false.
						editor.putString("PushNotificationProjectId", haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(obj, "projectId", true)), false);
						editor.commit();
						// Built from applicationId, apiKey and projectId in that order, then
						// handed to PushNotificationManager.
						com.torvatro.platform.app.FcmPushConfigs fcmPushConfig = new com.torvatro.platform.app.FcmPushConfigs(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(obj, "applicationId", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(obj, "apiKey", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(obj, "projectId", true)));
						com.torvatro.platform.app.PushNotificationManager.setPushNotificationConfigs(fcmPushConfig);
						// A valid reply ends any retry cycle: the updater is destroyed and the
						// flag cleared, so later HTTP errors do not restart the config retry.
						if (( this.mModelUpdaterForConfig != null )) 
						{
							this.mModelUpdaterForConfig.destroy();
							this.mModelUpdaterForConfig = null;
						}
						
						this.mShouldStartUpdateForConfig = false;
					}
					else 
					{
						if (( ( haxe.lang.Runtime.getField(obj, "callbackInterval", true) != null )  )) 
						{
							haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, ( "Get callback policy interval: " + haxe.root.Std.string(haxe.lang.Runtime.getField(obj, "callbackInterval", true)) )}));
							com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager cacheManager1 = this.getPersistentQueryCacheManager();
							if (( cacheManager1 != null )) 
							{
								{
									com.torvatro.uimodels.model.persistentquerycache.CallbackGroupName groupName = com.torvatro.uimodels.model.persistentquerycache.CallbackGroupName.PUSH_NOTIFICATION_GROUP;
									// The group is reset before the new callback is added, so it
									// is rebuilt from this reply's interval.
									cacheManager1.resetAndClearGroup(groupName);
									// The interval text goes through Std.parseInt. For
									// callbackInterval 3600 the group gets a customized callback
									// of 3600; no unit is implied here.
									cacheManager1.addCustomizedCallback(groupName, null, haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(obj, "callbackInterval", true)))));
									// The refresh-only delegate wraps this model, a
									// PeriodicRefreshListener, as the listener for the
									// FCM_TOKEN_REFRESH node.
									cacheManager1.setCacheListener(groupName, com.torvatro.uimodels.model.persistentquerycache.UpdateNodeName.FCM_TOKEN_REFRESH, new com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManagerRefreshOnlyDelegate(this));
									cacheManager1.startGroup(groupName, true);
								}
								
							}
							
							// Ends the token retry cycle, the same way the config branch ends its
							// own.
							if (( this.mModelUpdaterForToken != null )) 
							{
								this.mModelUpdaterForToken.destroy();
								this.mModelUpdaterForToken = null;
							}
							
							this.mShouldStartUpdateForToken = false;
						}
						else 
						{
							// A body that parses but matches neither shape is only logged. Neither
							// flag is cleared, so a later HTTP error can still start an updater.
							haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, ( "Error response: " + this.mResponseBuf.toString() )}));
						}
						
					}
					
				}
				catch (java.lang.Throwable ex)
				{
					// Records the throwable for the runtime, then logs the raw text with the
					// unwrapped Haxe value if it is a HaxeException, or the throwable itself
					// otherwise.
					haxe.lang.Exceptions.setException(ex);
					{
						java.lang.Object exception = ( (( ex instanceof haxe.lang.HaxeException )) ? (( (( haxe.lang.HaxeException) (ex) )).obj) : (ex) );
						haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, ( "Could not parse response object: " + this.mResponseBuf.toString() + " because of " + haxe.root.Std.string(exception) )}));
					}
					
				}
				
				// Reset after both success and failure, so the next reply, and RequestListener
				// copying the buffer back, start empty.
				this.mResponseBuf = null;
			}
			
		}
		
	}
	
	
	/**
	 * Acts on every retry flag still set, not only on the request that failed. With a config GET
	 * and a token POST both outstanding, one error starts or advances both updaters. The first
	 * failure creates and starts an updater; later failures report onModelError(null) to it.
	 */
	@Override public  void onHttpResponseError(com.torvatro.platform.network.http.HttpError error)
	{
		if (this.mShouldStartUpdateForConfig) 
		{
			if (( this.mModelUpdaterForConfig == null )) 
			{
				{
					this.mModelUpdaterForConfig = this.createModelUpdater(this);
					this.mModelUpdaterForConfig.start();
				}
				
			}
			else 
			{
				this.mModelUpdaterForConfig.onModelError(null);
			}
			
		}
		
		if (this.mShouldStartUpdateForToken) 
		{
			if (( this.mModelUpdaterForToken == null )) 
			{
				{
					this.mModelUpdaterForToken = this.createModelUpdater(this);
					this.mModelUpdaterForToken.start();
				}
				
			}
			else 
			{
				this.mModelUpdaterForToken.onModelError(null);
			}
			
		}
		
	}
	
	
	/**
	 * Only logs. Error bodies change no flag, so a retry depends on onHttpResponseError.
	 */
	@Override public  void onHttpResponseErrorBytes(byte[] bytes, int count, boolean endOfData)
	{
		haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, ( "onHttpResponseErrorBytes count: " + count + " endOfData: " + haxe.root.Std.string(java.lang.Boolean.valueOf(endOfData)) + " bytes: " + haxe.root.Std.string(bytes) )}));
	}
	
	
	/**
	 * Only logs. The status code is not stored; onHttpResponseBytes decides from the body alone.
	 */
	@Override public  void onHttpResponseStart(int statusCode)
	{
		haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, ( "Response code is " + statusCode )}));
	}
	
	
	/**
	 * The listener of one request. The config GET and the token POST may run at once and their
	 * chunks arrive interleaved, so each request collects its reply in a buffer of its own, which
	 * is the model's mResponseBuf while one of its chunks is handled.
	 */
	public static class RequestListener extends haxe.lang.HxObject implements com.torvatro.platform.network.http.HttpResponseListener
	{
		/**
		 * Binds the listener to one model. Its buffer starts null, and the model creates one on
		 * the first chunk.
		 */
		public RequestListener(com.torvatro.uimodels.model.PushNotificationModelImpl model)
		{
			this.model = model;
		}
		
		
		public com.torvatro.uimodels.model.PushNotificationModelImpl model;
		
		public haxe.root.StringBuf responseBuf;
		
		@Override public  void onHttpResponseStart(int statusCode)
		{
			this.model.onHttpResponseStart(statusCode);
		}
		
		
		@Override public  void onHttpResponseBytes(byte[] bytes, int count, boolean endOfData)
		{
			// Lends this request's buffer to the model for the call, then keeps whatever the model
			// left: a grown buffer mid-reply, or null after the final chunk. Replies stay apart
			// only while calls for different requests do not overlap.
			this.model.mResponseBuf = this.responseBuf;
			this.model.onHttpResponseBytes(bytes, count, endOfData);
			this.responseBuf = this.model.mResponseBuf;
		}
		
		
		@Override public  void onHttpResponseErrorBytes(byte[] bytes, int count, boolean endOfData)
		{
			// Error paths need no buffer, so they pass straight through to the model.
			this.model.onHttpResponseErrorBytes(bytes, count, endOfData);
		}
		
		
		@Override public  void onHttpResponseError(com.torvatro.platform.network.http.HttpError error)
		{
			this.model.onHttpResponseError(error);
		}
		
	}
	
	
	/**
	 * Runs for the token refresh group set up by a token reply. When not cancelled, it resends the
	 * stored token to the stored endpoint. Either way refreshDone is reported at once, before any
	 * HTTP reply comes back.
	 */
	@Override public  void onPeriodicRefresh(boolean cancelled, com.torvatro.uimodels.model.persistentquerycache.CacheRefreshDelegate delegate)
	{
		if (cancelled) 
		{
			delegate.refreshDone(null);
		}
		else 
		{
			this.handleTokenInfo(this.mToken, this.mEndpointUrl);
			delegate.refreshDone(null);
		}
		
	}
	
	
	/**
	 * Logs a diagnostic and drops every queued config and token event. Those events are lost; only
	 * new events queue again.
	 */
	@Override public  void onSlsEndpointFailure(java.lang.String errorName, java.lang.String errorMessage)
	{
		com.torvatro.platform.logger.DiagnosticLogger.logEvent(com.torvatro.platform.logger.DiagnosticLogLevel.ERROR, "Not expected return type for Configs", null);
		this.mPendingHandlers = new haxe.root.Array<com.torvatro.platform.app.PushNotificationEvent>(new com.torvatro.platform.app.PushNotificationEvent[]{});
	}
	
	
	@Override public  void onSlsEndpointSuccess(java.lang.String clientName, java.lang.String requestMediaType, unnamed.QueryRequest response)
	{
		// Exact class check: the reply must be an SlsEndpoint itself, not a subclass.
		if (( haxe.lang.Runtime.eq(haxe.root.Type.getClass(response), com.torvatro.core.trio.SlsEndpoint.class) )) 
		{
			{
				com.torvatro.core.trio.TrioObject endpoint = ((com.torvatro.core.trio.SlsEndpoint) (response) );
				endpoint.mDescriptor.auditGetValue(1976, endpoint.mHasCalled.exists(1976), endpoint.mFields.exists(1976));
				java.lang.String endpointHost = haxe.lang.Runtime.toString(endpoint.mFields.get(1976));
				endpoint.mDescriptor.auditGetValue(1295, endpoint.mHasCalled.exists(1295), endpoint.mFields.exists(1295));
				this.mEndpointUrl = "https://" + endpointHost + ":" + haxe.lang.Runtime.toInt(endpoint.mFields.get(1295));
			}
			
		}
		else 
		{
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "false", "Unexpected endpoint: " + response.toString(), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.PushNotificationModelImpl", "PushNotificationModelImpl.hx", "onSlsEndpointSuccess"}, new java.lang.String[]{"lineNumber"}, new double[]{253.0}));
			// The queued requests below still run, with URLs made of the API paths alone.
			this.mEndpointUrl = "";
		}
		
		{
			// Drains the queue in arrival order. Type 0 carries configs and type 1 a token, each
			// taken from the event's first parameter and stored before its request is sent, so
			// retries and refresh can reuse them.
			int index = 0;
			haxe.root.Array<com.torvatro.platform.app.PushNotificationEvent> pendingHandlers = this.mPendingHandlers;
			while (( index < pendingHandlers.length )) 
			{
				com.torvatro.platform.app.PushNotificationEvent handler = pendingHandlers.__get(index);
				index = ( index + 1 );
				if (( handler.index == 0 )) 
				{
					this.mConfigs = ((com.torvatro.platform.app.PushConfigs) (handler.params[0]) );
					this.handleGetConfigs(this.mConfigs, this.mEndpointUrl);
				}
				else 
				{
					if (( handler.index == 1 )) 
					{
						this.mToken = ((com.torvatro.platform.app.PushToken) (handler.params[0]) );
						this.handleTokenInfo(this.mToken, this.mEndpointUrl);
					}
					else 
					{
						// Only types 0 and 1 should reach here, since handlePushNotificationEvent
						// queues no other type.
						com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "false", "Unsupported type passed: " + haxe.root.Std.string(handler), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.PushNotificationModelImpl", "PushNotificationModelImpl.hx", "onSlsEndpointSuccess"}, new java.lang.String[]{"lineNumber"}, new double[]{268.0}));
					}
					
				}
				
			}
			
		}
		
		// The list is replaced even when empty. Each queued event sent its own SLS query, so if
		// two events were queued, the first success sends both and the second finds nothing left
		// unless new events came in.
		this.mPendingHandlers = new haxe.root.Array<com.torvatro.platform.app.PushNotificationEvent>(new com.torvatro.platform.app.PushNotificationEvent[]{});
	}
	
	
	/**
	 * Always fails the assertion and stores nothing; callers must use
	 * setPushNotificationModelListener.
	 */
	@Override public  void setListener(com.torvatro.uimodels.model.ModelListener listener)
	{
		com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "false", "Use setPushNotificationModelListener() instead.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.PushNotificationModelImpl", "PushNotificationModelImpl.hx", "setListener"}, new java.lang.String[]{"lineNumber"}, new double[]{529.0}));
	}
	
	
	/**
	 * A null listener fails the assertion; if the assertion returns, null is still stored, which
	 * turns off delivery in handleMessage.
	 */
	@Override public  void setPushNotificationModelListener(com.torvatro.uimodels.model.PushNotificationModelListener listener)
	{
		if (( listener == null )) 
		{
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "listener != null", "Adding null listener", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.PushNotificationModelImpl", "PushNotificationModelImpl.hx", "setPushNotificationModelListener"}, new java.lang.String[]{"lineNumber"}, new double[]{572.0}));
		}
		
		this.mPushNotificationModelListener = listener;
	}
	
	
	/**
	 * Can be called again. The FCM handler is set on every call while the flag is on, but the NSR
	 * part runs only once until destroy clears mIsNsrStarted.
	 */
	@Override public  void start()
	{
		if (unnamed.FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.ENABLE_USER_MESSAGING_BASED_ON_FIREBASE_REMOVE_IN_IPTV_18207, null, null)) 
		{
			haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, "start() FCM"}));
			// FCM events come in through handlePushNotificationEvent. The project id saved by an
			// earlier config reply is passed along, or an empty string if none has arrived yet.
			com.torvatro.platform.app.PushNotificationManager.setPushNotificationHandler(new haxe.lang.Closure(this, "handlePushNotificationEvent"), com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("PushNotificationProjectId", ""));
		}
		
		if (( ! (this.mIsNsrStarted)  )) 
		{
			haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, "start() NSR"}));
			this.mIsNsrStarted = true;
			// A network change re-runs the command event registration; the other three sign-in
			// outcomes use function objects bound to this model.
			this.mSignInListenerDelegate = new com.torvatro.uimodels.model.SignInListener();
			this.mSignInListenerDelegate.onNetworkChangedFunc = new haxe.lang.Closure(this, "startCommandEventRegister");
			this.mSignInListenerDelegate.onReconnectingSuccessfulFunc = new com.torvatro.uimodels.model.PushNotificationModelImpl_start_323__Fun(this);
			this.mSignInListenerDelegate.signInWanSuccessfulFunc = new com.torvatro.uimodels.model.PushNotificationModelImpl_start_330__Fun(this);
			this.mSignInListenerDelegate.signInLanSuccessfulFunc = new com.torvatro.uimodels.model.PushNotificationModelImpl_start_337__Fun(this);
			com.torvatro.uimodels.model.AppModels.getSignInManager().addSignInListener(this.mSignInListenerDelegate);
			// Registers right away as well, not only on later sign-in events.
			this.startCommandEventRegister();
		}
		
	}
	
	
	public  void startCommandEventRegister()
	{
		// Returns at once; the registration itself runs on the core thread.
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new com.torvatro.uimodels.model.PushNotificationModelImpl_startCommandEventRegister_347__Fun(this));
	}
	
	
	/**
	 * Resends each request that has a live updater, that is, one that has failed since its last
	 * success, using the stored configs, token and endpoint.
	 */
	@Override public  void startUpdate()
	{
		if (( this.mModelUpdaterForConfig != null )) 
		{
			this.handleGetConfigs(this.mConfigs, this.mEndpointUrl);
		}
		
		if (( this.mModelUpdaterForToken != null )) 
		{
			this.handleTokenInfo(this.mToken, this.mEndpointUrl);
		}
		
	}
	
	
	/**
	 * Does nothing; teardown happens in destroy.
	 */
	@Override public  void stop()
	{
	}
	
	
	public  void logOperationEvent(java.lang.String eventName, haxe.ds.StringMap<java.lang.String> attributes)
	{
		// Sends one named event with string attributes; __meta__ lists this method as
		// test_overridable.
		com.torvatro.platform.logger.EventLogger2.logEvent(eventName, attributes);
	}
	
	
	// Escapes backslashes and quotes so the value can be embedded in a JSON string literal.
	private static  java.lang.String escapeJsonString(java.lang.String value)
	{
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again: a"b\c becomes a\"b\\c. A null value becomes the text null.
		return java.lang.String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	
	/**
	 * Sends the FCM token to FCM_TOKEN_STORE_API; any other token class is ignored. The body reads
	 * mProjectName and mToken, not the token argument, so the token must already be stored in
	 * mToken, as onSlsEndpointSuccess does.
	 */
	public  void handleTokenInfo(com.torvatro.platform.app.PushToken token, java.lang.String endpointUrl)
	{
		if (( ( token instanceof com.torvatro.platform.app.FcmToken )  )) 
		{
			com.torvatro.uimodels.model.Device2 device = this.getCurrentDevice();
			if (( device == null )) 
			{
				com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "device != null", "Device became null", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.PushNotificationModelImpl", "PushNotificationModelImpl.hx", "handleTokenInfo"}, new java.lang.String[]{"lineNumber"}, new double[]{408.0}));
			}
			
			java.lang.String domainToken = com.torvatro.uimodels.model.AppModels.getSignInManager().getDomainToken();
			// The Authorization value is the Base64 of a DomainToken's JSON, built from the
			// provisioning domain name and the sign-in manager's current domain token.
			java.lang.String provisioningToken = com.torvatro.uimodels.utils.Base64Utils.base64encodeString(com.torvatro.core.trio.DomainToken.create(com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName(), domainToken).toJsonString(null));
			com.torvatro.platform.network.http.HttpRequest request = new com.torvatro.platform.network.http.HttpRequest();
			request.requestUrl =  ( endpointUrl + com.torvatro.uimodels.model.PushNotificationModelImpl.FCM_TOKEN_STORE_API );
			request.requestMethod = "POST";
			request.isHttps = true;
			// Read timeout of 10 times TimeConstants.MILLIS_PER_SECOND.
			request.readTimeout = com.torvatro.uimodels.utils.TimeConstants.MILLIS_PER_SECOND * 10;
			// Header names and values are kept in two parallel lists, so each push to headerKeys
			// needs a matching push to headerValues in the same order.
			request.headerKeys.push("Authorization");
			request.headerValues.push(provisioningToken);
			request.headerKeys.push("ApplicationName");
			request.headerValues.push(com.torvatro.shim.net.StreamingDeviceTypes.getApplicationName());
			request.headerKeys.push("BodyId");
			request.headerValues.push(device.getBodyId());
			request.headerKeys.push("Origin-RequestId");
			request.headerValues.push(com.torvatro.shim.net.StreamingDeviceTypes.getOriginRequestId());
			request.headerKeys.push("Content-Type");
			request.headerValues.push("application/json");
			// For project p and token t the body is {"projectName":"p","token":"t"}, with both
			// values escaped first.
			request.requestBody = haxe.io.Bytes.ofString("{\"projectName\":\"" + escapeJsonString(this.mProjectName) + "\",\"token\":\"" + escapeJsonString(this.mToken.token) + "\"}").b;
			// Set before execute, so an error during this request starts the token retry.
			this.mShouldStartUpdateForToken = true;
			com.torvatro.platform.network.http.HttpClient client = this.createHttpClient();
			// A fresh RequestListener for each request gives this reply a buffer of its own.
			client.execute(request, new com.torvatro.uimodels.model.PushNotificationModelImpl.RequestListener(this));
		}
		
	}
	
	
	/**
	 * Fetches FCM configs with a GET; non-FCM configs are ignored. The config argument only
	 * selects the branch, since none of its fields go into the request.
	 */
	public  void handleGetConfigs(com.torvatro.platform.app.PushConfigs config, java.lang.String endpointUrl)
	{
		if (( ( config instanceof com.torvatro.platform.app.FcmPushConfigs )  )) 
		{
			com.torvatro.uimodels.model.Device2 device1 = this.getCurrentDevice();
			if (( device1 == null )) 
			{
				com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "device != null", "Device became null", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.PushNotificationModelImpl", "PushNotificationModelImpl.hx", "handleGetConfigs"}, new java.lang.String[]{"lineNumber"}, new double[]{215.0}));
			}
			
			java.lang.String domainToken1 = com.torvatro.uimodels.model.AppModels.getSignInManager().getDomainToken();
			java.lang.String provisioningToken1 = com.torvatro.uimodels.utils.Base64Utils.base64encodeString(com.torvatro.core.trio.DomainToken.create(com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName(), domainToken1).toJsonString(null));
			com.torvatro.platform.network.http.HttpRequest request1 = new com.torvatro.platform.network.http.HttpRequest();
			// The app id string follows the path, giving the endpoint plus
			// /v1/configs/android/com.torvatro.hydra.app.
			request1.requestUrl =  ( endpointUrl + com.torvatro.uimodels.model.PushNotificationModelImpl.ANDROID_FCM_CONFIG_API + "com.torvatro.hydra.app" );
			request1.requestMethod = "GET";
			request1.isHttps = true;
			request1.readTimeout = com.torvatro.uimodels.utils.TimeConstants.MILLIS_PER_SECOND * 10;
			// Sends the same headers as the token POST except Content-Type, since this request has
			// no body.
			request1.headerKeys.push("Authorization");
			request1.headerValues.push(provisioningToken1);
			request1.headerKeys.push("ApplicationName");
			request1.headerValues.push(com.torvatro.shim.net.StreamingDeviceTypes.getApplicationName());
			request1.headerKeys.push("BodyId");
			request1.headerValues.push(device1.getBodyId());
			request1.headerKeys.push("Origin-RequestId");
			request1.headerValues.push(com.torvatro.shim.net.StreamingDeviceTypes.getOriginRequestId());
			// Set before execute, so an error during this request starts the config retry.
			this.mShouldStartUpdateForConfig = true;
			com.torvatro.platform.network.http.HttpClient client1 = this.createHttpClient();
			client1.execute(request1, new com.torvatro.uimodels.model.PushNotificationModelImpl.RequestListener(this));
		}
		
	}
	
	
	/**
	 * Returns the current device from the core's device manager. It may be null, which several
	 * callers check; __meta__ lists this method as test_overridable.
	 */
	public  com.torvatro.uimodels.model.Device2 getCurrentDevice()
	{
		return com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
	}
	
	
	/**
	 * Returns null when there is no current device, so callers must check before resetting or
	 * starting groups.
	 */
	public  com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager getPersistentQueryCacheManager()
	{
		{
			com.torvatro.uimodels.model.Device2 device = this.getCurrentDevice();
			if (( device != null )) 
			{
				return device.getPersistentQueryCacheManager();
			}
			
			return null;
		}
		
	}
	
	
	/**
	 * Routes an event by its type index. Types 0 (configs) and 1 (token) need the SLS endpoint and
	 * are queued, type 2 (message) is handled at once, and any other index returns null.
	 */
	public  com.torvatro.platform.app.PushHandlerResult handlePushNotificationEvent(com.torvatro.platform.app.PushNotificationEvent event)
	{
		int eventIndex = event.index;
		if (( eventIndex != 0 ) && ( eventIndex != 1 )) 
		{
			if (( eventIndex != 2 )) 
			{
				return null;
			}
			
			return this.handleMessage(((com.torvatro.platform.app.PushMessage) (event.params[0]) ));
		}
		
		// Without a device there is no body id for the SLS query, so the event is not queued and
		// an error result is returned.
		com.torvatro.uimodels.model.Device2 device = this.getCurrentDevice();
		if (( device == null )) 
		{
			haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, "No internal device set"}));
			return com.torvatro.platform.app.PushHandlerResult.error("No internal device set");
		}
		
		// Configs and token requests wait here until the SLS endpoint is known.
		this.mPendingHandlers.push(event);
		haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, "Get Sls endpoint"}));
		// A query is sent for every queued event, even when one is already outstanding. The reply
		// comes back to onSlsEndpointSuccess or onSlsEndpointFailure on this model.
		com.torvatro.uimodels.CoreImpl.getInstanceInternal().getSls().queryEndpoint(new haxe.root.Array<java.lang.String>(new java.lang.String[]{device.getBodyId()}), unnamed.FavoriteFilterType.MESSAGING_FCM, this);
		// OK only means the event was queued; the HTTP result comes later.
		return com.torvatro.platform.app.PushHandlerResult.OK;
	}
	
	
	/**
	 * Checks the MSO partner id, logs the message to analytics and metrics, then hands it to the
	 * listener. Every path returns OK, including a null message, which is only logged.
	 */
	public  com.torvatro.platform.app.PushHandlerResult handleMessage(com.torvatro.platform.app.PushMessage message)
	{
		if (( message == null )) 
		{
			haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, "Push notification is null"}));
		}
		else 
		{
			// Null when there is no current device.
			java.lang.String deviceMsoPartnerInfoId = ( ( com.torvatro.shared.util.AppContext.hasCurrentDevice() )?  com.torvatro.shared.util.AppContext.get().getMsoPartnerInfoId() : null );
			// Compare without the first eight characters of the device value.
			if (( deviceMsoPartnerInfoId != null )) 
			{
				// For a device value of abcdefgh123, the compared value is 123.
				deviceMsoPartnerInfoId = haxe.lang.StringExt.substr(deviceMsoPartnerInfoId, 8, null);
			}
			
			java.lang.String messageMsoPartnerId = message.metaInfoMsoPartnerId;
			if (( messageMsoPartnerId != null )) 
			{
				// A mismatch is only logged; the message is still recorded and delivered.
				if (( ( deviceMsoPartnerInfoId != null )  && ( ! (haxe.lang.Runtime.valEq(messageMsoPartnerId, deviceMsoPartnerInfoId))  ) )) 
				{
					haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, ( "MsoPartnerId mismatch. Message MsoPartnerId: " + message.metaInfoMsoPartnerId + ", Device MsoPartnerId: " + deviceMsoPartnerInfoId )}));
				}
				
			}
			else 
			{
				haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.WARNING, com.torvatro.uimodels.model.PushNotificationModelImpl.TAG, ( "Missing MsoPartnerId in message. Using the one from the device: " + deviceMsoPartnerInfoId )}));
				// A missing id is filled from the device, possibly with null, so the metrics below
				// carry the same value the listener sees.
				message.metaInfoMsoPartnerId = deviceMsoPartnerInfoId;
			}
			
			com.torvatro.uimodels.model.AppModels.getAnalyticsLoggingModel().logPushNotification(message.transportMessageId, message.transportMessageType, message.metaInfoApplicationName, message.metaInfoOriginRequestId, message.metaInfoMessageId, message.transportToken, message.transportProjectId, message.payloadType);
			// Optional values are added only when non-null. transportMessageType,
			// senderApplicationName, msoPartnerId, senderOriginRequestId and notificationType are
			// always set, even to null.
			haxe.ds.StringMap<java.lang.String> metricsAttributes = new haxe.ds.StringMap<java.lang.String>();
			java.lang.String transportMessageId = message.transportMessageId;
			if (( transportMessageId != null )) 
			{
				metricsAttributes.set("transportMessageId", transportMessageId);
			}
			
			metricsAttributes.set("transportMessageType", message.transportMessageType);
			metricsAttributes.set("senderApplicationName", message.metaInfoApplicationName);
			metricsAttributes.set("msoPartnerId", message.metaInfoMsoPartnerId);
			metricsAttributes.set("senderOriginRequestId", message.metaInfoOriginRequestId);
			java.lang.String tivoMessageId = message.metaInfoMessageId;
			if (( tivoMessageId != null )) 
			{
				metricsAttributes.set("tivoMessageId", tivoMessageId);
			}
			
			java.lang.String transportToken = message.transportToken;
			if (( transportToken != null )) 
			{
				metricsAttributes.set("transportToken", transportToken);
			}
			
			java.lang.String transportProjectId = message.transportProjectId;
			if (( transportProjectId != null )) 
			{
				metricsAttributes.set("transportProjectId", transportProjectId);
			}
			
			metricsAttributes.set("notificationType", message.payloadType);
			this.logOperationEvent("pushNotification", metricsAttributes);
			// Read once into a local, so the check and the call use the same listener value.
			com.torvatro.uimodels.model.PushNotificationModelListener listener = this.mPushNotificationModelListener;
			if (( listener != null )) 
			{
				listener.onReceived(message);
			}
			else 
			{
				// With no listener, the message is dropped after analytics and metrics have been
				// logged.
				com.torvatro.core.util.Asserts.INTERNAL_fail(true, false, "false", "Listener is not found", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.PushNotificationModelImpl", "PushNotificationModelImpl.hx", "handleMessage"}, new java.lang.String[]{"lineNumber"}, new double[]{514.0}));
			}
			
		}
		
		return com.torvatro.platform.app.PushHandlerResult.OK;
	}
	
	
	/**
	 * Writes a field by name for the runtime. Booleans and strings are converted through Runtime,
	 * and unknown names go to the base class.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "mCommandEventQuery":
			{
				this.mCommandEventQuery = ((com.torvatro.core.querypatterns.IQueryListen) (value) );
				return value;
			}
			
			
			case "mSignInListenerDelegate":
			{
				this.mSignInListenerDelegate = ((com.torvatro.uimodels.model.SignInListener) (value) );
				return value;
			}
			
			
			case "mShouldStartUpdateForConfig":
			{
				this.mShouldStartUpdateForConfig = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "mModelUpdaterForToken":
			{
				this.mModelUpdaterForToken = ((com.torvatro.uimodels.common.ModelUpdater) (value) );
				return value;
			}
			
			
			case "mPushNotificationModelListener":
			{
				this.mPushNotificationModelListener = ((com.torvatro.uimodels.model.PushNotificationModelListener) (value) );
				return value;
			}
			
			
			case "mToken":
			{
				this.mToken = ((com.torvatro.platform.app.PushToken) (value) );
				return value;
			}
			
			
			case "mConfigs":
			{
				this.mConfigs = ((com.torvatro.platform.app.PushConfigs) (value) );
				return value;
			}
			
			
			case "mModelUpdaterForConfig":
			{
				this.mModelUpdaterForConfig = ((com.torvatro.uimodels.common.ModelUpdater) (value) );
				return value;
			}
			
			
			case "mIsNsrStarted":
			{
				this.mIsNsrStarted = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "mShouldStartUpdateForToken":
			{
				this.mShouldStartUpdateForToken = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "mResponseBuf":
			{
				this.mResponseBuf = ((haxe.root.StringBuf) (value) );
				return value;
			}
			
			
			case "mEndpointUrl":
			{
				this.mEndpointUrl = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mPendingHandlers":
			{
				this.mPendingHandlers = ((haxe.root.Array<com.torvatro.platform.app.PushNotificationEvent>) (value) );
				return value;
			}
			
			
			case "mProjectName":
			{
				this.mProjectName = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Reads by name: fields return their value, methods return a Closure bound to this model, and
	 * unknown names go to the base class.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "onCommandEventError":
			{
				return new haxe.lang.Closure(this, "onCommandEventError");
			}
			
			
			case "onHttpResponseErrorBytes":
			{
				return new haxe.lang.Closure(this, "onHttpResponseErrorBytes");
			}
			
			
			case "createHttpClient":
			{
				return new haxe.lang.Closure(this, "createHttpClient");
			}
			
			
			case "onCommandEventResponse":
			{
				return new haxe.lang.Closure(this, "onCommandEventResponse");
			}
			
			
			case "mCommandEventQuery":
			{
				return this.mCommandEventQuery;
			}
			
			
			case "startUpdate":
			{
				return new haxe.lang.Closure(this, "startUpdate");
			}
			
			
			case "mSignInListenerDelegate":
			{
				return this.mSignInListenerDelegate;
			}
			
			
			case "onHttpResponseBytes":
			{
				return new haxe.lang.Closure(this, "onHttpResponseBytes");
			}
			
			
			case "onHttpResponseError":
			{
				return new haxe.lang.Closure(this, "onHttpResponseError");
			}
			
			
			case "onHttpResponseStart":
			{
				return new haxe.lang.Closure(this, "onHttpResponseStart");
			}
			
			
			case "mShouldStartUpdateForConfig":
			{
				return this.mShouldStartUpdateForConfig;
			}
			
			
			case "mModelUpdaterForToken":
			{
				return this.mModelUpdaterForToken;
			}
			
			
			case "mPushNotificationModelListener":
			{
				return this.mPushNotificationModelListener;
			}
			
			
			case "mToken":
			{
				return this.mToken;
			}
			
			
			case "setListener":
			{
				return new haxe.lang.Closure(this, "setListener");
			}
			
			
			case "destroyCommandEventRegisterQuery":
			{
				return new haxe.lang.Closure(this, "destroyCommandEventRegisterQuery");
			}
			
			
			case "handleGetConfigs":
			{
				return new haxe.lang.Closure(this, "handleGetConfigs");
			}
			
			
			case "mConfigs":
			{
				return this.mConfigs;
			}
			
			
			case "mModelUpdaterForConfig":
			{
				return this.mModelUpdaterForConfig;
			}
			
			
			case "mIsNsrStarted":
			{
				return this.mIsNsrStarted;
			}
			
			
			case "getPersistentQueryCacheManager":
			{
				return new haxe.lang.Closure(this, "getPersistentQueryCacheManager");
			}
			
			
			case "createCommandEventRegisterQuery":
			{
				return new haxe.lang.Closure(this, "createCommandEventRegisterQuery");
			}
			
			
			case "stop":
			{
				return new haxe.lang.Closure(this, "stop");
			}
			
			
			case "mShouldStartUpdateForToken":
			{
				return this.mShouldStartUpdateForToken;
			}
			
			
			case "start":
			{
				return new haxe.lang.Closure(this, "start");
			}
			
			
			case "startCommandEventRegister":
			{
				return new haxe.lang.Closure(this, "startCommandEventRegister");
			}
			
			
			case "onPeriodicRefresh":
			{
				return new haxe.lang.Closure(this, "onPeriodicRefresh");
			}
			
			
			case "mResponseBuf":
			{
				return this.mResponseBuf;
			}
			
			
			case "getCurrentDevice":
			{
				return new haxe.lang.Closure(this, "getCurrentDevice");
			}
			
			
			case "setPushNotificationModelListener":
			{
				return new haxe.lang.Closure(this, "setPushNotificationModelListener");
			}
			
			
			case "handlePushNotificationEvent":
			{
				return new haxe.lang.Closure(this, "handlePushNotificationEvent");
			}
			
			
			case "onSlsEndpointSuccess":
			{
				return new haxe.lang.Closure(this, "onSlsEndpointSuccess");
			}
			
			
			case "handleTokenInfo":
			{
				return new haxe.lang.Closure(this, "handleTokenInfo");
			}
			
			
			case "handleMessage":
			{
				return new haxe.lang.Closure(this, "handleMessage");
			}
			
			
			case "destroy":
			{
				return new haxe.lang.Closure(this, "destroy");
			}
			
			
			case "onSlsEndpointFailure":
			{
				return new haxe.lang.Closure(this, "onSlsEndpointFailure");
			}
			
			
			case "createModelUpdater":
			{
				return new haxe.lang.Closure(this, "createModelUpdater");
			}
			
			
			case "mEndpointUrl":
			{
				return this.mEndpointUrl;
			}
			
			
			case "logOperationEvent":
			{
				return new haxe.lang.Closure(this, "logOperationEvent");
			}
			
			
			case "mPendingHandlers":
			{
				return this.mPendingHandlers;
			}
			
			
			case "mProjectName":
			{
				return this.mProjectName;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Adds the fourteen instance field names, then the base class's names.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("mIsNsrStarted");
		baseArr.push("mSignInListenerDelegate");
		baseArr.push("mCommandEventQuery");
		baseArr.push("mShouldStartUpdateForConfig");
		baseArr.push("mShouldStartUpdateForToken");
		baseArr.push("mModelUpdaterForToken");
		baseArr.push("mModelUpdaterForConfig");
		baseArr.push("mConfigs");
		baseArr.push("mToken");
		baseArr.push("mEndpointUrl");
		baseArr.push("mProjectName");
		baseArr.push("mResponseBuf");
		baseArr.push("mPendingHandlers");
		baseArr.push("mPushNotificationModelListener");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Calls a method by name, taking arguments from dynargs in order. Methods with a result return
	 * it; void methods fall through to return null.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "onCommandEventError":
			{
				this.onCommandEventError();
				break;
			}
			
			
			case "onHttpResponseErrorBytes":
			{
				this.onHttpResponseErrorBytes(((byte[]) (dynargs.__get(0)) ), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toBool(dynargs.__get(2)));
				break;
			}
			
			
			case "createHttpClient":
			{
				return this.createHttpClient();
			}
			
			
			case "onCommandEventResponse":
			{
				this.onCommandEventResponse();
				break;
			}
			
			
			case "startUpdate":
			{
				this.startUpdate();
				break;
			}
			
			
			case "onHttpResponseBytes":
			{
				this.onHttpResponseBytes(((byte[]) (dynargs.__get(0)) ), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toBool(dynargs.__get(2)));
				break;
			}
			
			
			case "onHttpResponseError":
			{
				this.onHttpResponseError(((com.torvatro.platform.network.http.HttpError) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "onHttpResponseStart":
			{
				this.onHttpResponseStart(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				break;
			}
			
			
			case "setListener":
			{
				this.setListener(((com.torvatro.uimodels.model.ModelListener) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "destroyCommandEventRegisterQuery":
			{
				this.destroyCommandEventRegisterQuery();
				break;
			}
			
			
			case "handleGetConfigs":
			{
				this.handleGetConfigs(((com.torvatro.platform.app.PushConfigs) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "getPersistentQueryCacheManager":
			{
				return this.getPersistentQueryCacheManager();
			}
			
			
			case "createCommandEventRegisterQuery":
			{
				return this.createCommandEventRegisterQuery(((com.torvatro.core.trio.CommandEventRegister) (dynargs.__get(0)) ));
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
			
			
			case "startCommandEventRegister":
			{
				this.startCommandEventRegister();
				break;
			}
			
			
			case "onPeriodicRefresh":
			{
				this.onPeriodicRefresh(haxe.lang.Runtime.toBool(dynargs.__get(0)), ((com.torvatro.uimodels.model.persistentquerycache.CacheRefreshDelegate) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "getCurrentDevice":
			{
				return this.getCurrentDevice();
			}
			
			
			case "setPushNotificationModelListener":
			{
				this.setPushNotificationModelListener(((com.torvatro.uimodels.model.PushNotificationModelListener) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "handlePushNotificationEvent":
			{
				return this.handlePushNotificationEvent(((com.torvatro.platform.app.PushNotificationEvent) (dynargs.__get(0)) ));
			}
			
			
			case "onSlsEndpointSuccess":
			{
				this.onSlsEndpointSuccess(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), ((unnamed.QueryRequest) (dynargs.__get(2)) ));
				break;
			}
			
			
			case "handleTokenInfo":
			{
				this.handleTokenInfo(((com.torvatro.platform.app.PushToken) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "handleMessage":
			{
				return this.handleMessage(((com.torvatro.platform.app.PushMessage) (dynargs.__get(0)) ));
			}
			
			
			case "destroy":
			{
				this.destroy();
				break;
			}
			
			
			case "onSlsEndpointFailure":
			{
				this.onSlsEndpointFailure(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "createModelUpdater":
			{
				return this.createModelUpdater(((com.torvatro.uimodels.common.FeatureModelContract) (dynargs.__get(0)) ));
			}
			
			
			case "logOperationEvent":
			{
				this.logOperationEvent(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.ds.StringMap) (dynargs.__get(1)) ));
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
	 * Sets the tag and API paths, then builds __meta__, which names
	 * createCommandEventRegisterQuery, createHttpClient, createModelUpdater, getCurrentDevice,
	 * getPersistentQueryCacheManager and logOperationEvent as test_overridable.
	 */
	static
	{
		com.torvatro.uimodels.model.PushNotificationModelImpl.TAG = "PushNotificationModel";
		com.torvatro.uimodels.model.PushNotificationModelImpl.ANDROID_FCM_CONFIG_API = "/v1/configs/android/";
		com.torvatro.uimodels.model.PushNotificationModelImpl.FCM_TOKEN_STORE_API = "/v1/tokens";
		{
			haxe.lang.DynamicObject createModelUpdaterMeta = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[0], new double[0]);
			haxe.lang.DynamicObject createHttpClientMeta = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[0], new double[0]);
			haxe.lang.DynamicObject logOperationEventMeta = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[0], new double[0]);
			haxe.lang.DynamicObject getPersistentQueryCacheManagerMeta = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[0], new double[0]);
			haxe.lang.DynamicObject createCommandEventRegisterQueryMeta = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[0], new double[0]);
			haxe.lang.DynamicObject getCurrentDeviceMeta = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[0], new double[0]);
			haxe.lang.DynamicObject fieldsMeta = new haxe.lang.DynamicObject(new java.lang.String[]{"createCommandEventRegisterQuery", "createHttpClient", "createModelUpdater", "getCurrentDevice", "getPersistentQueryCacheManager", "logOperationEvent"}, new java.lang.Object[]{createCommandEventRegisterQueryMeta, createHttpClientMeta, createModelUpdaterMeta, getCurrentDeviceMeta, getPersistentQueryCacheManagerMeta, logOperationEventMeta}, new java.lang.String[0], new double[0]);
			com.torvatro.uimodels.model.PushNotificationModelImpl.__meta__ = new haxe.lang.DynamicObject(new java.lang.String[]{"fields"}, new java.lang.Object[]{fieldsMeta}, new java.lang.String[0], new double[0]);
		}
		
	}
}
