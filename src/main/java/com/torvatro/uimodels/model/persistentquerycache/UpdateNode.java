/*
 * Runs one node of a cache-update dependency graph and decides, per pass, whether the node serves
 * cached query results or asks its listener to refresh. setDependent links nodes and counts
 * distinct dependencies, and reset copies that count into mDependencyCountRemain. Each finished
 * dependency counts it down through satisfyDependents and decrementDependency, and zero triggers
 * executeInternal. mForceRefresh travels down the graph: a node that finishes without using cache
 * makes every dependent's fetch skip the cache unless mForceUseExpiredCache is set. Cache hits,
 * writes, failures and execution are deferred through CallbackScheduler, while isActive separates
 * a scheduled pass from out-of-band calls.
 */
package com.torvatro.uimodels.model.persistentquerycache;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class UpdateNode extends haxe.lang.HxObject implements com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheStore, com.torvatro.uimodels.model.persistentquerycache.ResponseGetter, com.torvatro.uimodels.model.persistentquerycache.CacheRefreshDelegate
{
	// Skips __hx_ctor entirely, so every field keeps its Java default (false, 0, null);
	// __hx_createEmpty builds instances this way.
	public    UpdateNode(haxe.lang.EmptyObject empty) {
	}
	
	
	public    UpdateNode(com.torvatro.uimodels.model.persistentquerycache.UpdateNodeName updateNodeName, com.torvatro.uimodels.model.persistentquerycache.CacheGroupData parent) {
		com.torvatro.uimodels.model.persistentquerycache.UpdateNode.__hx_ctor_com_torvatro_uimodels_model_persistentquerycache_UpdateNode(this, updateNodeName, parent);
	}
	
	
	// Sets the starting state: no dependencies counted, not active or visited, expired cache
	// allowed on failure, and empty dependent and dependency maps. mListener stays null here, so
	// setListener has to run before executeInternal.
	public static   void __hx_ctor_com_torvatro_uimodels_model_persistentquerycache_UpdateNode(com.torvatro.uimodels.model.persistentquerycache.UpdateNode __hx_this, com.torvatro.uimodels.model.persistentquerycache.UpdateNodeName updateNodeName, com.torvatro.uimodels.model.persistentquerycache.CacheGroupData parent) {
		{
			__hx_this.mForceUseExpiredCache = false;
			__hx_this.mAllowExpiredCacheOnFailure = true;
			__hx_this.mFingerPrintMd5 = null;
			__hx_this.mDependencyCountRemain = 0;
			__hx_this.mTotalDependencyCount = 0;
			__hx_this.mInitialStart = false;
			__hx_this.mForceRefresh = false;
			__hx_this.isVisited = false;
			__hx_this.isActive = false;
			// TAG is assigned in the static block, which runs before any instance exists, so this
			// lookup always sees the tag string.
			__hx_this.gDebugEnv = com.torvatro.core.util.DebugEnv.INTERNAL_getDebugEnv(com.torvatro.uimodels.model.persistentquerycache.UpdateNode.TAG);
			__hx_this.updateNodeName = updateNodeName;
			__hx_this.mParentGroupData = parent;
			__hx_this.mDependents = new haxe.ds.EnumValueMap<>();
			__hx_this.mDependencies = new haxe.ds.EnumValueMap<>();
		}

    }
	
	
	public static   java.lang.Object __hx_createEmpty() {
		return new com.torvatro.uimodels.model.persistentquerycache.UpdateNode(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	// Positional construction: element 0 must be the node name and element 1 the parent group
	// data, otherwise the casts throw ClassCastException.
	public static   java.lang.Object __hx_create(haxe.root.Array arr) {
		return new com.torvatro.uimodels.model.persistentquerycache.UpdateNode(((com.torvatro.uimodels.model.persistentquerycache.UpdateNodeName) (arr.__get(0)) ), ((com.torvatro.uimodels.model.persistentquerycache.CacheGroupData) (arr.__get(1)) ));
	}
	
	
	// When true, fetchCacheIfExists still reads the cache although mForceRefresh is set; execute
	// resets it to false.
	public  boolean mForceUseExpiredCache;
	
	// Defaults to true and is overwritten by execute's third argument.
	public  boolean mAllowExpiredCacheOnFailure;
	
	// Fingerprint of the last fetch pattern; writeServiceObjectCache uses it for the write and
	// then clears it, so each write pairs with the fetch before it.
	public  java.lang.String mFingerPrintMd5;
	
	// Dependencies not yet finished in the current pass; reset fills it from mTotalDependencyCount
	// and decrementDependency counts it down.
	public  int mDependencyCountRemain;
	
	// Number of distinct dependency names registered; zero makes the node a root.
	public  int mTotalDependencyCount;
	
	public  com.torvatro.uimodels.model.persistentquerycache.UpdateNodeName updateNodeName;
	
	public  com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheListener mListener;
	
	// Nodes this one waits on, keyed by name so the same name is counted once.
	public  haxe.ds.EnumValueMap<com.torvatro.uimodels.model.persistentquerycache.UpdateNodeName, com.torvatro.uimodels.model.persistentquerycache.UpdateNode> mDependencies;
	
	// Nodes released by satisfyDependents when this node finishes; destroy sets it to null.
	public  haxe.ds.EnumValueMap<com.torvatro.uimodels.model.persistentquerycache.UpdateNodeName, com.torvatro.uimodels.model.persistentquerycache.UpdateNode> mDependents;
	
	// Taken from execute's liveRefresh argument.
	public  boolean mInitialStart;
	
	// When true, the next fetch refreshes instead of reading cache (unless mForceUseExpiredCache)
	// and done passes force to every dependent. Among the methods here, only execute can set it
	// back to false; a forced dependency and done(false) only raise it.
	public  boolean mForceRefresh;
	
	// Set by executeInternal and cleared by reset.
	public  boolean isVisited;
	
	// True from executeInternal until an active done. While false, done only stamps
	// lastOutOfBandUpdateTime and fetchCacheIfExists always takes the refresh branch.
	public  boolean isActive;
	
	// Stamped by done at the end of an active pass.
	public  haxe.root.Date lastEndTime;
	
	// Stamped at the start of executeInternal.
	public  haxe.root.Date lastStartTime;
	
	// Stamped when done is called while the node is inactive.
	public  haxe.root.Date lastOutOfBandUpdateTime;
	
	// Owning group: supplies pqcm for cache reads, writes and versions, and callbackGroupName for
	// trace data.
	public  com.torvatro.uimodels.model.persistentquerycache.CacheGroupData mParentGroupData;
	
	public  com.torvatro.core.util.DebugEnv gDebugEnv;
	
	// Event names and trace keys for EventLogger2, assigned in the static block at the end of the
	// class.
	public static  java.lang.String PERSISTENT_QUERY_CACHE_TRY_FALLBACK_EXPIRED_CACHE;
	
	public static  java.lang.String PERSISTENT_QUERY_CACHE_EXPIRED_CACHE_FOUND;
	
	public static  java.lang.String PERSISTENT_QUERY_CACHE_UPDATE;
	
	public static  java.lang.String PERSISTENT_QUERY_CACHE_MISS;
	
	public static  java.lang.String PERSISTENT_QUERY_CACHE_HIT;
	
	public static  java.lang.String UPDATE_OUT_OF_BAND;
	
	public static  java.lang.String UPDATE_FORCED;
	
	public static  java.lang.String UPDATE_TYPE;
	
	public static  java.lang.String SERVICE_OBJECT_NAME;
	
	public static  java.lang.String GROUP_NAME;
	
	public static  java.lang.String TAG;
	
	// skipRefresh true finishes with cachedUsed false, which forces this node's dependents. False
	// finishes as though cache was used and leaves mForceRefresh as it is.
	@Override public  void declineToUpdate(boolean skipRefresh) {
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Node " + haxe.root.Std.string(((java.lang.Object) (this.updateNodeName) )) + " declines to update");
		}
		
		this.done(( !skipRefresh ));
	}
	
	
	// Called once per finished dependency. Example: two dependencies, so reset gives 2; the first
	// call leaves 1, and the second reaches 0 and runs executeInternal. A true force from either
	// call sticks, and a false one never clears an earlier true. Only the exact step to zero
	// triggers, so calls past the count do nothing more.
	public  void decrementDependency(boolean force) {
		if (force) {
			this.mForceRefresh = force;
		}
		
		if ((( -- this.mDependencyCountRemain ) == 0 )) {
			this.executeInternal();
		}
		
	}
	
	
	// Drops the listener, dependent and parent links but keeps mDependencies and the counts. After
	// this, executeInternal, fetchCacheIfExists and satisfyDependents dereference fields that are
	// now null.
	public  void destroy() {
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Destroy node " + haxe.root.Std.string(((java.lang.Object) (this.updateNodeName) )));
		}
		
		this.mListener = null;
		this.mDependents = null;
		this.mParentGroupData = null;
	}
	
	
	// Ends the node's pass. mForceRefresh is raised before satisfyDependents so dependents receive
	// force=true, and isActive is cleared only after they are released. On an inactive node it
	// records the time and releases nobody, so a second done after a pass has ended does not
	// decrement dependents again.
	public  void done(boolean cachedUsed) {
		if ( ! (this.isActive) ) {
			this.lastOutOfBandUpdateTime = com.torvatro.core.ds.TimeSource.getNowTime();
			return;
		}
		
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, (( ("node " + haxe.root.Std.string(((java.lang.Object) (this.updateNodeName) ))) + " is done. Cached used: " ) + haxe.root.Std.string(((java.lang.Object) (cachedUsed) ))));
		}
		
		// Example: refreshDone after a write calls done(false), so mForceRefresh becomes true and
		// every dependent below is forced.
		if ( ! (cachedUsed) ) {
			this.mForceRefresh = true;
		}
		
		this.satisfyDependents();
		this.isActive = false;
		this.lastEndTime = com.torvatro.core.ds.TimeSource.getNowTime();
	}
	
	
	// Starts a pass directly rather than through decrementDependency: it sets all four pass flags,
	// clearing mForceUseExpiredCache, and leaves mDependencyCountRemain untouched.
	public  void execute(boolean forceRefresh, boolean liveRefresh, boolean allowExpiredCachOnFalure) {
		this.mForceRefresh = forceRefresh;
		this.mInitialStart = liveRefresh;
		this.mForceUseExpiredCache = false;
		this.mAllowExpiredCacheOnFailure = allowExpiredCachOnFalure;
		this.executeInternal();
	}
	
	
	// Marks the pass started, lets the listener prepare through onInitialize, then activates the
	// node and defers the work to an ExecuteCallback. isActive becomes true only after
	// onInitialize returns, so a fetch made inside onInitialize still sees the previous value
	// (false after reset).
	public  void executeInternal() {
		this.lastStartTime = com.torvatro.core.ds.TimeSource.getNowTime();
		this.isVisited = true;
		// Reports a node that reaches execution without a listener; the listener is dereferenced
		// right after.
		if (( this.mListener == null )) {
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "false", ("Dependent node " + haxe.root.Std.string(((java.lang.Object) (this.updateNodeName) ))) + " never had listener set!", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.persistentquerycache.UpdateNode", "UpdateNode.hx", "executeInternal"}, new java.lang.String[]{"lineNumber"}, new double[]{232.0}));
		}
		
		
		this.mListener.onInitialize(this);
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, ("Prepare to execute node: " + haxe.root.Std.string(((java.lang.Object) (this.updateNodeName) ))) + " in callback");
		}
		
		this.isActive = true;
		unnamed.CallbackScheduler.callBack(new com.torvatro.uimodels.model.persistentquerycache.ExecuteCallback(this), null);
	}
	
	
	// Hands failure handling to a FailedUpdateCallback carrying forceExpiredCache and this node,
	// run later by the scheduler.
	@Override public  void failedToUpdate(boolean forceExpiredCache) {
		unnamed.CallbackScheduler.callBack(new com.torvatro.uimodels.model.persistentquerycache.FailedUpdateCallback(forceExpiredCache, this), null);
	}
	
	
	// Chooses between a cache read and a refresh, reports the choice to the listener or scheduler,
	// and logs exactly one of three events with group and service object name as trace data.
	@Override public  void fetchCacheIfExists(java.lang.Object pattern) {
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, ((("fetchCacheIfExists for " + haxe.root.Std.string(((java.lang.Object) (this.updateNodeName) ))) + " with fingerpint " ) + haxe.root.Std.string(pattern)));
		}
		
		// Kept on the node so the later writeServiceObjectCache stores data under the same
		// fingerprint.
		this.mFingerPrintMd5 = com.torvatro.uimodels.model.persistentquerycache.FingerPrints.getMd5String(pattern);
		haxe.ds.StringMap<java.lang.String> traceData = new haxe.ds.StringMap<java.lang.String>();
		traceData.set(com.torvatro.uimodels.model.persistentquerycache.UpdateNode.GROUP_NAME, haxe.root.Std.string(((java.lang.Object) (this.mParentGroupData.callbackGroupName) )));
		traceData.set(com.torvatro.uimodels.model.persistentquerycache.UpdateNode.SERVICE_OBJECT_NAME, haxe.root.Std.string(((java.lang.Object) (this.updateNodeName) )));
		java.lang.String eventName = null;
		// The cache is consulted only for an active node that is not forced, or is forced but
		// allowed expired cache. Examples: active and not forced leads to a lookup; active,
		// forced, mForceUseExpiredCache false leads to a refresh tagged update_forced; inactive
		// and not forced leads to a refresh tagged out_of_band.
		if (( this.isActive && ( ! (this.mForceRefresh) ||  this.mForceUseExpiredCache ) )) {
			if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
				((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Node is active and can use cache");
			}
			
			// Lookup is keyed by node name and the fingerprint just computed.
			haxe.root.Array<unnamed.QueryRequest> cache = this.mParentGroupData.pqcm.getValidCacheIfExists(this.updateNodeName, this.mFingerPrintMd5);
			// A null result and an empty array both count as a miss.
			if (( cache == null ) || ( cache.length == 0 )) {
				if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
					((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Needs refresh for " + haxe.root.Std.string(((java.lang.Object) (this.updateNodeName) )));
				}
				
				this.mListener.onRefreshCache(this, this.mParentGroupData.pqcm.getServiceObjectVersion(this.updateNodeName));
				eventName = com.torvatro.uimodels.model.persistentquerycache.UpdateNode.PERSISTENT_QUERY_CACHE_MISS;
			}
			else {
				if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
					((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "UpdateNode found cache for " + haxe.root.Std.string(((java.lang.Object) (this.updateNodeName) )));
				}
				
				// The hit is delivered later by CachedDataCallback, which also finishes the node
				// with done(true).
				unnamed.CallbackScheduler.callBack(new com.torvatro.uimodels.model.persistentquerycache.CachedDataCallback(cache, this), null);
				eventName = com.torvatro.uimodels.model.persistentquerycache.UpdateNode.PERSISTENT_QUERY_CACHE_HIT;
			}
			
		}
		else {
			// update_type is recorded only on this branch, from mForceRefresh.
			traceData.set(com.torvatro.uimodels.model.persistentquerycache.UpdateNode.UPDATE_TYPE, (this.mForceRefresh ?  com.torvatro.uimodels.model.persistentquerycache.UpdateNode.UPDATE_FORCED :  com.torvatro.uimodels.model.persistentquerycache.UpdateNode.UPDATE_OUT_OF_BAND ));
			if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
				((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, ((("Needs refresh for " + haxe.root.Std.string(((java.lang.Object) (this.updateNodeName) ))) + " isActive = " ) + haxe.root.Std.string(((java.lang.Object) (this.isActive) ))) + " " + haxe.root.Std.string(((java.lang.Object) (this.mForceRefresh) )));
			}
			
			this.mListener.onRefreshCache(this, this.mParentGroupData.pqcm.getServiceObjectVersion(this.updateNodeName));
			eventName = com.torvatro.uimodels.model.persistentquerycache.UpdateNode.PERSISTENT_QUERY_CACHE_UPDATE;
		}
		
		
		com.torvatro.platform.logger.EventLogger2.logEvent(eventName, traceData);
	}
	
	
	// Returns cache only when the caller's version matches the stored one, and then also schedules
	// ExpiredCacheCallback. A matching version that yields an empty array still schedules it; a
	// mismatch returns null and schedules nothing.
	@Override public  haxe.root.Array<unnamed.QueryRequest> getAndUseExpiredCache(java.lang.String version) {
		haxe.root.Array<unnamed.QueryRequest> cache = this.getServiceObjectByVersion(version);
		if (( cache != null )) {
			unnamed.CallbackScheduler.callBack(new com.torvatro.uimodels.model.persistentquerycache.ExpiredCacheCallback(this), null);
		}
		
		return cache;
	}
	
	
	// Compares the requested version with pqcm's current version for this node using
	// Runtime.valEq. On a match it reads the cache with a null fingerprint; otherwise it returns
	// null without reading.
	public  haxe.root.Array<unnamed.QueryRequest> getServiceObjectByVersion(java.lang.String version) {
		if (haxe.lang.Runtime.valEq(version, this.mParentGroupData.pqcm.getServiceObjectVersion(this.updateNodeName))) {
			return this.mParentGroupData.pqcm.getValidCacheIfExists(this.updateNodeName, null);
		}
		
		return null;
	}
	
	
	// Based on registered dependencies from setDependency, not on the remaining count of the
	// current pass.
	public  boolean isRoot() {
		return ( this.mTotalDependencyCount == 0 );
	}
	
	
	// The pass finishes with cachedUsed false when new data was written, which forces dependents.
	@Override public  void refreshDone(java.lang.Object didWrite) {
		// A null didWrite counts as a successful write. Examples: null or true leads to
		// done(false); false leads to done(true), leaving mForceRefresh unchanged.
		boolean writeSuccess = ( ( ! (haxe.lang.Runtime.eq(didWrite, null)) ) ? (haxe.lang.Runtime.toBool(didWrite)) : (true) );
		this.done(( ! (writeSuccess) ));
	}
	
	
	// Must run before any dependency finishes, since decrementDependency counts down from the
	// value copied here. mForceRefresh and mForceUseExpiredCache are not cleared.
	public  void reset() {
		this.resetDependencyCount();
		this.isActive = false;
		this.isVisited = false;
	}
	
	
	public  void resetDependencyCount() {
		this.mDependencyCountRemain = this.mTotalDependencyCount;
	}
	
	
	// Gives every dependent this node's mForceRefresh through decrementDependency. A dependent
	// whose count reaches zero runs executeInternal (onInitialize and scheduling) before the loop
	// moves on.
	public  void satisfyDependents() {
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Satisfy dependents for node " + haxe.root.Std.string(((java.lang.Object) (this.updateNodeName) )));
		}
		
		// The map iterator is untyped, so hasNext and next are called by name through the runtime.
		java.lang.Object dit = this.mDependents.iterator();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(dit, "hasNext", null))) {
			com.torvatro.uimodels.model.persistentquerycache.UpdateNode dependent = ((com.torvatro.uimodels.model.persistentquerycache.UpdateNode) (haxe.lang.Runtime.callField(dit, "next", null)) );
			if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
				((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, (("Decrimenting " + haxe.root.Std.string(((java.lang.Object) (this.updateNodeName) ))) + " for dependent " ) + haxe.root.Std.string(((java.lang.Object) (dependent.updateNodeName) )));
			}
			
			dependent.decrementDependency(this.mForceRefresh);
		}
		
	}
	
	
	// Counts a name only the first time it is seen; re-adding it replaces the stored node without
	// changing the count. Example: adding A, B, then A again gives a total of 2.
	public  void setDependency(com.torvatro.uimodels.model.persistentquerycache.UpdateNode dependency) {
		if (! ( this.mDependencies.exists(dependency.updateNodeName) )) {
			++ this.mTotalDependencyCount;
		}
		
		this.mDependencies.set(dependency.updateNodeName, dependency);
	}
	
	
	// Links both directions: this node records the dependent, and the dependent counts this node
	// as a dependency. Links made after reset are not included in the count reset copied.
	public  void setDependent(com.torvatro.uimodels.model.persistentquerycache.UpdateNode dependent) {
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, (("Set dependent " + haxe.root.Std.string(((java.lang.Object) (dependent.updateNodeName) ))) + " on node " ) + haxe.root.Std.string(((java.lang.Object) (this.updateNodeName) )));
		}
		
		this.mDependents.set(dependent.updateNodeName, dependent);
		dependent.setDependency(this);
	}
	
	
	// Has to be set before executeInternal, which asserts on a null listener and then calls
	// onInitialize on it.
	public  void setListener(com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheListener listener) {
		this.mListener = listener;
	}
	
	
	// Wraps the single item in a one-element array so both paths share setObjects.
	@Override public  void setObject(unnamed.QueryRequest item, java.lang.String pattern) {
		haxe.root.Array<unnamed.QueryRequest> tmp = new haxe.root.Array<unnamed.QueryRequest>();
		tmp.push(item);
		this.setObjects(tmp, pattern);
	}
	
	
	// The write is deferred; WriteCacheCallback writes the items and then finishes the node with
	// done(false).
	@Override public  void setObjects(haxe.root.Array<unnamed.QueryRequest> items, java.lang.String pattern) {
		unnamed.CallbackScheduler.callBack(new com.torvatro.uimodels.model.persistentquerycache.WriteCacheCallback(pattern, items, this), null);
	}
	
	
	// Uses the fingerprint saved by the last fetchCacheIfExists and then clears it, so a second
	// write without a new fetch passes null.
	public  void writeServiceObjectCache(haxe.root.Array<unnamed.QueryRequest> obj, java.lang.String pattern) {
		this.mParentGroupData.pqcm.writeServiceObjectCache(obj, this.updateNodeName, this.mFingerPrintMd5, pattern);
		this.mFingerPrintMd5 = null;
	}
	
	
	// Name-based read for the Haxe runtime: field names return the current value, method names
	// return a Closure bound to this node, and other names go to HxObject.
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "isRoot":
				return new haxe.lang.Closure(this, "isRoot");
			
			case "getAndUseExpiredCache":
				return new haxe.lang.Closure(this, "getAndUseExpiredCache");
			
			case "mForceUseExpiredCache":
				return this.mForceUseExpiredCache;
			
			case "resetDependencyCount":
				return new haxe.lang.Closure(this, "resetDependencyCount");
			
			case "satisfyDependents":
				return new haxe.lang.Closure(this, "satisfyDependents");
			
			case "isActive":
				return this.isActive;
			
			case "failedToUpdate":
				return new haxe.lang.Closure(this, "failedToUpdate");
			
			case "mInitialStart":
				return this.mInitialStart;
			
			case "mFingerPrintMd5":
				return this.mFingerPrintMd5;
			
			case "gDebugEnv":
				return this.gDebugEnv;
			
			case "updateNodeName":
				return this.updateNodeName;
			
			case "mAllowExpiredCacheOnFailure":
				return this.mAllowExpiredCacheOnFailure;
			
			case "mForceRefresh":
				return this.mForceRefresh;
			
			case "lastStartTime":
				return this.lastStartTime;
			
			case "writeServiceObjectCache":
				return new haxe.lang.Closure(this, "writeServiceObjectCache");
			
			case "setObjects":
				return new haxe.lang.Closure(this, "setObjects");
			
			case "mDependencies":
				return this.mDependencies;
			
			case "reset":
				return new haxe.lang.Closure(this, "reset");
			
			case "executeInternal":
				return new haxe.lang.Closure(this, "executeInternal");
			
			case "setDependent":
				return new haxe.lang.Closure(this, "setDependent");
			
			case "declineToUpdate":
				return new haxe.lang.Closure(this, "declineToUpdate");
			
			case "lastEndTime":
				return this.lastEndTime;
			
			case "mDependents":
				return this.mDependents;
			
			case "mParentGroupData":
				return this.mParentGroupData;
			
			case "fetchCacheIfExists":
				return new haxe.lang.Closure(this, "fetchCacheIfExists");
			
			case "destroy":
				return new haxe.lang.Closure(this, "destroy");
			
			case "refreshDone":
				return new haxe.lang.Closure(this, "refreshDone");
			
			case "mTotalDependencyCount":
				return this.mTotalDependencyCount;
			
			case "mDependencyCountRemain":
				return this.mDependencyCountRemain;
			
			case "isVisited":
				return this.isVisited;
			
			case "getServiceObjectByVersion":
				return new haxe.lang.Closure(this, "getServiceObjectByVersion");
			
			case "decrementDependency":
				return new haxe.lang.Closure(this, "decrementDependency");
			
			case "setListener":
				return new haxe.lang.Closure(this, "setListener");
			
			case "mListener":
				return this.mListener;
			
			case "setDependency":
				return new haxe.lang.Closure(this, "setDependency");
			
			case "setObject":
				return new haxe.lang.Closure(this, "setObject");
			
			case "lastOutOfBandUpdateTime":
				return this.lastOutOfBandUpdateTime;
			
			case "execute":
				return new haxe.lang.Closure(this, "execute");
			
			case "done":
				return new haxe.lang.Closure(this, "done");
			
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
	}
	
	
	// Numeric read path; only the two int counters are handled here, widened to double.
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean isCheck) {
		switch (field) {
			case "mTotalDependencyCount":
				return ((double) (this.mTotalDependencyCount) );
			
			case "mDependencyCountRemain":
				return ((double) (this.mDependencyCountRemain) );
			
			default:
				return super.__hx_getField_f(field, throwErrors, isCheck);
		}
		
	}
	
	
	// Name-based write: each value is converted to the field's type with toBool, toInt, toString
	// or a cast, and the original value is returned. Names not listed, including the static
	// strings, go to the superclass.
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		switch (field) {
			case "mForceUseExpiredCache":
				this.mForceUseExpiredCache = haxe.lang.Runtime.toBool(value);
				return value;
			
			case "mParentGroupData":
				this.mParentGroupData = ((com.torvatro.uimodels.model.persistentquerycache.CacheGroupData) (value) );
				return value;
			
			case "isActive":
				this.isActive = haxe.lang.Runtime.toBool(value);
				return value;
			
			case "mInitialStart":
				this.mInitialStart = haxe.lang.Runtime.toBool(value);
				return value;
			
			case "mFingerPrintMd5":
				this.mFingerPrintMd5 = haxe.lang.Runtime.toString(value);
				return value;
			
			case "gDebugEnv":
				this.gDebugEnv = ((com.torvatro.core.util.DebugEnv) (value) );
				return value;
			
			case "updateNodeName":
				this.updateNodeName = ((com.torvatro.uimodels.model.persistentquerycache.UpdateNodeName) (value) );
				return value;
			
			case "mAllowExpiredCacheOnFailure":
				this.mAllowExpiredCacheOnFailure = haxe.lang.Runtime.toBool(value);
				return value;
			
			case "mForceRefresh":
				this.mForceRefresh = haxe.lang.Runtime.toBool(value);
				return value;
			
			case "lastStartTime":
				this.lastStartTime = ((haxe.root.Date) (value) );
				return value;
			
			case "mDependencies":
				this.mDependencies = ((haxe.ds.EnumValueMap) (value) );
				return value;
			
			case "mDependents":
				this.mDependents = ((haxe.ds.EnumValueMap) (value) );
				return value;
			
			case "mListener":
				this.mListener = ((com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheListener) (value) );
				return value;
			
			case "mDependencyCountRemain":
				this.mDependencyCountRemain = haxe.lang.Runtime.toInt(value);
				return value;
			
			case "lastOutOfBandUpdateTime":
				this.lastOutOfBandUpdateTime = ((haxe.root.Date) (value) );
				return value;
			
			case "lastEndTime":
				this.lastEndTime = ((haxe.root.Date) (value) );
				return value;
			
			case "mTotalDependencyCount":
				this.mTotalDependencyCount = haxe.lang.Runtime.toInt(value);
				return value;
			
			case "isVisited":
				this.isVisited = haxe.lang.Runtime.toBool(value);
				return value;
			
			default:
				return super.__hx_setField(field, value, handleProperties);
		}
		
	}
	
	
	// Numeric write for the two counters; the int cast truncates toward zero, so 2.9 stores 2.
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		switch (field) {
			case "mTotalDependencyCount":
				this.mTotalDependencyCount = ((int) (value) );
				return value;
			
			case "mDependencyCountRemain":
				this.mDependencyCountRemain = ((int) (value) );
				return value;
			
			default:
				return super.__hx_setField_f(field, value, handleProperties);
		}
		
	}
	
	
	// Dynamic call dispatch: arguments are read from dynargs by position. isRoot,
	// getAndUseExpiredCache and getServiceObjectByVersion return their results, and every other
	// listed method returns null.
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		switch (field) {
			case "isRoot":
				return this.isRoot();
			
			case "getAndUseExpiredCache":
				return this.getAndUseExpiredCache(haxe.lang.Runtime.toString(dynargs.__get(0)));
			
			case "failedToUpdate":
				this.failedToUpdate(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			
			case "resetDependencyCount":
				this.resetDependencyCount();
				break;
			
			case "satisfyDependents":
				this.satisfyDependents();
				break;
			
			case "setObjects":
				this.setObjects(((haxe.root.Array) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			
			case "executeInternal":
				this.executeInternal();
				break;
			
			case "setDependent":
				this.setDependent(((com.torvatro.uimodels.model.persistentquerycache.UpdateNode) (dynargs.__get(0)) ));
				break;
			
			case "execute":
				this.execute(haxe.lang.Runtime.toBool(dynargs.__get(0)), haxe.lang.Runtime.toBool(dynargs.__get(1)), haxe.lang.Runtime.toBool(dynargs.__get(2)));
				break;
			
			case "reset":
				this.reset();
				break;
			
			case "done":
				this.done(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			
			case "destroy":
				this.destroy();
				break;
			
			case "refreshDone":
				this.refreshDone(dynargs.__get(0));
				break;
			
			case "writeServiceObjectCache":
				this.writeServiceObjectCache(((haxe.root.Array) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			
			case "getServiceObjectByVersion":
				return this.getServiceObjectByVersion(haxe.lang.Runtime.toString(dynargs.__get(0)));
			
			case "decrementDependency":
				this.decrementDependency(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			
			case "setListener":
				this.setListener(((com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheListener) (dynargs.__get(0)) ));
				break;
			
			case "setDependency":
				this.setDependency(((com.torvatro.uimodels.model.persistentquerycache.UpdateNode) (dynargs.__get(0)) ));
				break;
			
			case "setObject":
				this.setObject(((unnamed.QueryRequest) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			
			case "fetchCacheIfExists":
				this.fetchCacheIfExists(dynargs.__get(0));
				break;
			
			case "declineToUpdate":
				this.declineToUpdate(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			
			default:
				return super.__hx_invokeField(field, dynargs);
		}
		
		return null;
	}
	
	
	// Adds this class's instance field names for reflection before the superclass adds its own.
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("mForceUseExpiredCache");
		baseArr.push("mAllowExpiredCacheOnFailure");
		baseArr.push("mFingerPrintMd5");
		baseArr.push("mDependencyCountRemain");
		baseArr.push("mTotalDependencyCount");
		baseArr.push("mDependencies");
		baseArr.push("mDependents");
		baseArr.push("mParentGroupData");
		baseArr.push("mInitialStart");
		baseArr.push("mForceRefresh");
		baseArr.push("mListener");
		baseArr.push("lastOutOfBandUpdateTime");
		baseArr.push("lastEndTime");
		baseArr.push("lastStartTime");
		baseArr.push("isVisited");
		baseArr.push("isActive");
		baseArr.push("updateNodeName");
		baseArr.push("gDebugEnv");
		super.__hx_getFields(baseArr);
	}
	
	
	// Assigns the event names, trace keys and TAG once at class load, before any constructor reads
	// TAG.
	static
	{
		
		com.torvatro.uimodels.model.persistentquerycache.UpdateNode.PERSISTENT_QUERY_CACHE_TRY_FALLBACK_EXPIRED_CACHE = "persistentQueryCacheTryFallbackExpiredCache";
		
		com.torvatro.uimodels.model.persistentquerycache.UpdateNode.PERSISTENT_QUERY_CACHE_EXPIRED_CACHE_FOUND = "persistentQueryCacheExpiredCacheFound";
		
		com.torvatro.uimodels.model.persistentquerycache.UpdateNode.PERSISTENT_QUERY_CACHE_UPDATE = "persistentQueryCacheUpdate";
		
		com.torvatro.uimodels.model.persistentquerycache.UpdateNode.PERSISTENT_QUERY_CACHE_MISS = "persistentQueryCacheMiss";
		
		com.torvatro.uimodels.model.persistentquerycache.UpdateNode.PERSISTENT_QUERY_CACHE_HIT = "persistentQueryCacheHit";
		
		com.torvatro.uimodels.model.persistentquerycache.UpdateNode.UPDATE_OUT_OF_BAND = "out_of_band";
		
		com.torvatro.uimodels.model.persistentquerycache.UpdateNode.UPDATE_FORCED = "update_forced";
		
		com.torvatro.uimodels.model.persistentquerycache.UpdateNode.UPDATE_TYPE = "update_type";
		
		com.torvatro.uimodels.model.persistentquerycache.UpdateNode.SERVICE_OBJECT_NAME = "service_object_name";
		
		com.torvatro.uimodels.model.persistentquerycache.UpdateNode.GROUP_NAME = "group_name";
		
		com.torvatro.uimodels.model.persistentquerycache.UpdateNode.TAG = "PQCMUpdateNode";
		
	}
	
	
}
