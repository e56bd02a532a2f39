/*
 * Keeps an encrypted on-disk cache of service query results for one body id, plus an index of
 * those files held in secure preferences, and starts refresh groups on intervals taken from
 * callback policies fetched from the service. Construction resets state, works out the cache
 * directory, and reads the stored index, wiping the cache when the stored application version
 * differs. It then sends a policy query, and either its response or its error registers the groups
 * and starts any groups whose start was queued while the manager was not ready. Writing a node
 * turns its objects into typed entries, serializes them, encrypts them with a fresh 32-byte key
 * kept in the index, and rewrites the index. Reading looks up that key, decrypts the file and
 * rebuilds each object. Reflection hooks at the end expose the fields and methods by name.
 */
package com.torvatro.uimodels.model.persistentquerycache;

import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

/**
 * Each instance is bound to one body id, which supplies the secure-preference key of the index,
 * the name of the cache subdirectory and the id sent in the policy query.
 */
public class PersistentQueryCacheManagerImpl extends HxObject implements PersistentQueryCacheManager2 {
	/**
	 * Skips all set-up: fields keep Java defaults, no directory is prepared and no policy query is
	 * sent; only __hx_createEmpty uses this path.
	 */
	public    PersistentQueryCacheManagerImpl(haxe.lang.EmptyObject empty) {
	}
	
	
	/**
	 * All real set-up runs in the static constructor below, so that reflective creation through
	 * __hx_create and direct construction go through the same steps.
	 */
	public    PersistentQueryCacheManagerImpl(java.lang.String bodyId) {
		PersistentQueryCacheManagerImpl.__hx_ctor_com_torvatro_uimodels_model_persistentquerycache_PersistentQueryCacheManagerImpl(this, bodyId);
	}
	
	
	/**
	 * Builds an instance from a dynamic argument array; element 0 is converted to a string and
	 * used as the body id, and any further elements are ignored.
	 */
	public static  Object __hx_create(haxe.root.Array arr) {
		return new PersistentQueryCacheManagerImpl(haxe.lang.Runtime.toString(arr.__get(0)));
	}
	
	
	public static  Object __hx_createEmpty() {
		return new PersistentQueryCacheManagerImpl(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Flags and references are reset first, then the debug environment and body id are set, and
	 * inititialize runs last because it reads both: mBodyId to build the directory and index key,
	 * and gDebugEnv for every debug check.
	 */
	public static  void __hx_ctor_com_torvatro_uimodels_model_persistentquerycache_PersistentQueryCacheManagerImpl(PersistentQueryCacheManagerImpl manager, java.lang.String bodyId) {
		// Expired cache is not allowed until initializeFileSystem reads the feature flag; it stays
		// false when persistent caching is switched off.
		manager.mAllowExpiredCacheOnFailure = false;
		// False makes encrypt and decrypt compress and use AES; when true they pass plain bytes
		// through unchanged.
		manager.mStoreFreeAndClear = false;
		// Starts not ready, so any startGroup call before the policy answer is queued unless the
		// group has a customized callback.
		manager.mIsReady = false;
		manager.mQuery = null;
		manager.updateGroups = null;
		manager.mCurrentCacheDirectory = null;
		manager.gDebugEnv = com.torvatro.core.util.DebugEnv.INTERNAL_getDebugEnv(PersistentQueryCacheManagerImpl.TAG);
		manager.mBodyId = bodyId;
		manager.inititialize();
	}
	
	
	/**
	 * Set from a feature flag in initializeFileSystem and passed to every group's start call by
	 * startGroupInternal.
	 */
	public  boolean mAllowExpiredCacheOnFailure;
	
	/**
	 * Time at which the last policy query was sent; start compares it with the current time to
	 * decide whether the policies must be fetched again.
	 */
	public  Date mLastPolicyUpdateTime;
	
	/**
	 * When true, encrypt returns the UTF bytes of the text and decrypt turns the bytes straight
	 * back into text, with no compression or AES; only the constructor and __hx_setField assign
	 * it.
	 */
	public  boolean mStoreFreeAndClear;
	
	/**
	 * Set true by startPendingGroups and false by stop; while false, startGroup queues groups that
	 * have no customized callback.
	 */
	public  boolean mIsReady;
	
	/**
	 * The pending policy query; it is set by queryForPolicies and destroyed and cleared by
	 * startPendingGroups or destroy.
	 */
	public  com.torvatro.core.querypatterns.IQueryQuestionAnswer mQuery;
	
	public  java.lang.String mBodyId;
	
	/**
	 * Groups whose start was asked for before the manager was ready; startPendingGroups starts
	 * them in request order and then swaps in a new empty array.
	 */
	public  haxe.root.Array<CacheGroupData> mGroupsPendingStart;
	
	/**
	 * Live group objects keyed by group name, separate from the persisted per-group index in
	 * mPqcmIndexData.updateGroupMap; getOrCreateUpdateGroup adds to both.
	 */
	public  haxe.ds.EnumValueMap<CallbackGroupName,CacheGroupData> updateGroups;
	
	/**
	 * Persisted index holding the application version, per-group index data and per-node file
	 * entries with fingerprint, version and encryption key; after construction it is never null.
	 */
	public  PqcmIndexData mPqcmIndexData;
	
	/**
	 * Directory for cache files, ending with a slash; null means no disk caching, and reads,
	 * writes and index persistence then do nothing.
	 */
	public  java.lang.String mCurrentCacheDirectory;
	
	public  com.torvatro.core.util.DebugEnv gDebugEnv;
	
	public static  java.lang.String TAG;
	
	/**
	 * Placed between the application cache directory and the body id part, e.g. base "X" and body
	 * id "tsn:7" give "X/service_cache/7/".
	 */
	public static  java.lang.String SERVICE_CACHE_PATH;
	
	/**
	 * Appended to the body id to form the secure-preference key of the index, e.g. body id "B"
	 * gives "BINDEX_FILE_STORE_KEY", so each body id has its own stored index.
	 */
	public static  java.lang.String indexStoreKey;
	
	/**
	 * Reflection metadata marking ten helper methods with test_overridable; the fieldMeta block
	 * below maps each method name to one of those metadata objects.
	 */
	public static  java.lang.Object __meta__;
	static {
		haxe.lang.DynamicObject meta = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[]{}, new double[]{});
		haxe.lang.DynamicObject meta1 = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[]{}, new double[]{});
		haxe.lang.DynamicObject meta2 = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[]{}, new double[]{});
		haxe.lang.DynamicObject meta3 = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[]{}, new double[]{});
		haxe.lang.DynamicObject meta4 = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[]{}, new double[]{});
		haxe.lang.DynamicObject meta5 = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[]{}, new double[]{});
		haxe.lang.DynamicObject meta6 = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[]{}, new double[]{});
		haxe.lang.DynamicObject meta7 = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[]{}, new double[]{});
		haxe.lang.DynamicObject meta8 = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[]{}, new double[]{});
		haxe.lang.DynamicObject meta9 = new haxe.lang.DynamicObject(new java.lang.String[]{"test_overridable"}, new java.lang.Object[]{null}, new java.lang.String[]{}, new double[]{});
		haxe.lang.DynamicObject fieldMeta = new haxe.lang.DynamicObject(new java.lang.String[]{"createDirectory", "createQuery", "deleteDirectory", "fromOpenApiString", "fromTrioString", "generateRandomKey", "readSerializedServiceObjectFromFile", "serializeServiceObjectToString", "unserializePqcmIndexData", "writeFileString"}, new java.lang.Object[]{meta7, meta, meta8, meta6, meta5, meta9, meta4, meta3, meta1, meta2}, new java.lang.String[]{}, new double[]{});
		__meta__ = new haxe.lang.DynamicObject(new java.lang.String[]{"fields"}, new java.lang.Object[]{fieldMeta}, new java.lang.String[]{}, new double[]{});
		
		// Used as the tag on every log line and on the policy query, and as the name for the debug
		// environment.
		PersistentQueryCacheManagerImpl.TAG = "PQCMPersistentQueryCacheManagerImpl";
		PersistentQueryCacheManagerImpl.SERVICE_CACHE_PATH = "/service_cache/";
		PersistentQueryCacheManagerImpl.indexStoreKey = "INDEX_FILE_STORE_KEY";
	}
	
	
	/**
	 * The optional flag arrives as an Object, so a missing value (null) counts as false; the group
	 * is created if needed and then given its interval and first callback time from the policy.
	 */
	public   void addCallbackGroup(CallbackGroupName callbackGroupName, com.torvatro.core.trio.CallbackPolicy callbackPolicy, java.lang.Object isCustomizedCallback) {
		boolean isCustomizedCallback1 = (haxe.lang.Runtime.eq(isCustomizedCallback, null)) ? (((boolean) (false) )) : (haxe.lang.Runtime.toBool(isCustomizedCallback));
		CacheGroupData updateGroup = this.getOrCreateUpdateGroup(callbackGroupName);
		updateGroup.isCustomizedCallback = isCustomizedCallback1;
		// Each read of a policy field is preceded by an auditGetValue call on the same key,
		// reporting whether the key was read before and whether it is set.
		callbackPolicy.mDescriptor.auditGetValue(((int) (908) ), callbackPolicy.mHasCalled.exists(((int) (908) )), callbackPolicy.mFields.exists(((int) (908) )));
		double interval;
		// The value under key 908 is used only when it is above zero; a missing value converts to
		// 0 and takes the default branch.
		if ((haxe.lang.Runtime.toInt(callbackPolicy.mFields.get(((int) (908) )))) > 0) {
			// The audit runs again because the field is read a second time on the next line.
			callbackPolicy.mDescriptor.auditGetValue(((int) (908) ), callbackPolicy.mHasCalled.exists(((int) (908) )), callbackPolicy.mFields.exists(((int) (908) )));
			interval = ((double) (haxe.lang.Runtime.toInt(callbackPolicy.mFields.get(((int) (908) )))) );
		}
		else {
			// Default interval of 86400 seconds, used when the policy gives none or gives zero or
			// less.
			interval = ((double) (86400) );
		}
		
		updateGroup.interval = interval;
		// Floors the interval at 60 seconds; for example 30 becomes 60, 3600 stays 3600, and a
		// missing value gives 86400.
		updateGroup.interval = java.lang.Math.max(60.0, updateGroup.interval);
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Setting interval for updateGroup " + Std.string(callbackGroupName) + " interval: " + haxe.lang.Runtime.toString(java.lang.Double.valueOf(updateGroup.interval)));
		}
		
		// Key 909 is read without an audit call and cast straight to Date; it stays null when the
		// policy has no such value.
		Object firstCallback = callbackPolicy.mFields.get(((int) (909) ));
		updateGroup.firstCallback = ((Date) (firstCallback) );
	}
	
	
	@Override
	public   void addCustomizedCallback(CallbackGroupName callbackGroupName, Date firstCallback, int interval) {
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Setting custom callback policy for " + Std.string(callbackGroupName));
		}
		
		// The policy is built locally and filled the same way a service policy would be, so
		// addCallbackGroup can treat both alike.
		com.torvatro.core.trio.CallbackPolicy policy = com.torvatro.core.trio.CallbackPolicy.create(interval, null);
		// The audit of the write is recorded before the value is stored under key 909, the key
		// addCallbackGroup reads the first callback time from.
		policy.mDescriptor.auditSetValue(((int) (909) ), firstCallback);
		policy.mFields.set(((int) (909) ), firstCallback);
		this.addCallbackGroup(callbackGroupName, policy, ((java.lang.Object) (java.lang.Boolean.valueOf(true)) ));
	}
	
	
	/**
	 * Thin wrapper so the directory call is one of the test_overridable methods listed in the
	 * metadata.
	 */
	public   void createDirectory(java.lang.String path) {
		unnamed.FileUtil.createDirectory(path);
	}
	
	
	/**
	 * Builds the question-answer query through the shared factory; the last two arguments are
	 * passed as null.
	 */
	public   com.torvatro.core.querypatterns.IQueryQuestionAnswer createQuery(com.torvatro.core.trio.ITrioObject query, java.lang.String tag) {
		return com.torvatro.core.querypatterns.QueryFactory.get_factory().createQuestionAnswer(query, tag, null, null);
	}
	
	
	/**
	 * Undoes encrypt in reverse order, AES in CTR mode without padding and then decompression,
	 * using the node's key from the index; a null result from either step gives null.
	 */
	public   java.lang.String decrypt(haxe.io.Bytes cipherText, haxe.io.Bytes key) {
		// Must match the flag used when the file was written, or the bytes are taken for the wrong
		// format.
		if (this.mStoreFreeAndClear) {
			return cipherText.toString();
		}
		
		// A new AES instance is made per call and set up with the key alone.
		haxe.crypto.Aes aes = new haxe.crypto.Aes(null, null);
		aes.init(key, null);
		haxe.io.Bytes decrypted = aes.decrypt(haxe.crypto.mode.Mode.CTR, cipherText, haxe.crypto.padding.Padding.NoPadding);
		if (decrypted == null) {
			return null;
		}
		
		// Decompression is the last step because encrypt compresses before it encrypts.
		haxe.io.Bytes uncompressed = haxe.zip.Uncompress.run(decrypted, null);
		if (uncompressed == null) {
			return null;
		}
		
		return uncompressed.toString();
	}
	
	
	@Override
	public  void deleteCache() {
		this.deleteDirectory(this.mCurrentCacheDirectory);
		this.initializeFileSystem();
	}
	
	
	public   void deleteDirectory(java.lang.String path) {
		// The directory is null when persistent caching is off or no cache path exists, and then
		// there is nothing to delete.
		if (path != null) {
			this.deleteDirectoryRecursive(path);
		}
		
	}
	
	
	/**
	 * Deletes depth first: each subdirectory is emptied by a recursive call before it is removed,
	 * and files are deleted directly. The directory named by path is itself kept, and a path that
	 * is missing or not a directory is ignored. Example: path containing a/b.txt removes b.txt,
	 * then a.
	 */
	public   void deleteDirectoryRecursive(java.lang.String path) {
		if ((unnamed.FileUtil.exists(path)) && (unnamed.FileUtil.isDirectory(path))) {
			// Entries are names relative to path, so each one is joined with a slash before use.
			haxe.root.Array<java.lang.String> els = unnamed.FileUtil.readDirectory(path);
			{
				int i = 0;
				while (i < els.length) {
					java.lang.String el = els.__get(i);
					++i;
					if (unnamed.FileUtil.isDirectory((path + "/") + el)) {
						this.deleteDirectoryRecursive((path + "/") + el);
						// Removed only after the recursive call has emptied it.
						unnamed.FileUtil.deleteDirectory((path + "/") + el);
					}
					else {
						unnamed.FileUtil.deleteFile((path + "/") + el);
					}
					
				}
				
			}
			
		}
		
	}
	
	
	@Override
	public   void destroy() {
		if (this.mQuery != null) {
			this.mQuery.destroy();
			this.mQuery = null;
		}
		
		java.lang.Object iterator = this.updateGroups.iterator();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null))) {
			CacheGroupData updateGroup = ((CacheGroupData) (haxe.lang.Runtime.callField(iterator, "next", null)) );
			updateGroup.destroy();
		}
		
	}
	
	
	/**
	 * Compresses the UTF bytes at the highest level (9) and then encrypts them with AES in CTR
	 * mode without padding. Compression must come first because encrypted bytes do not compress,
	 * and decrypt undoes the steps in reverse order.
	 */
	public   haxe.io.Bytes encrypt(java.lang.String plainText, haxe.io.Bytes key) {
		// With the flag set the plain UTF bytes are returned as they are, the form decrypt expects
		// when the same flag is set.
		boolean storeFreeAndClear = this.mStoreFreeAndClear;
		haxe.io.Bytes input = haxe.io.Bytes.ofString(plainText);
		if (storeFreeAndClear) {
			return input;
		}
		
		haxe.io.Bytes compressed = haxe.zip.Compress.run(input, 9);
		haxe.crypto.Aes aes = new haxe.crypto.Aes(null, null);
		aes.init(key, null);
		return aes.encrypt(haxe.crypto.mode.Mode.CTR, compressed, haxe.crypto.padding.Padding.NoPadding);
	}
	
	
	@Override
	public   void expireCacheForAllGroups() {
		java.lang.Object iterator = this.mPqcmIndexData.updateGroupMap.iterator();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null))) {
			GroupIndexData index = ((GroupIndexData) (haxe.lang.Runtime.callField(iterator, "next", null)) );
			// Only the persisted index entries change here; live groups in updateGroups are not
			// touched.
			index.lastUpdateTime = Date.fromTime(0.0);
		}
		
		this.writeIndexFile();
	}
	
	
	@Override
	public   void expireCacheForOneGroup(CallbackGroupName addedUpdateGroup) {
		GroupIndexData index = ((GroupIndexData) (this.mPqcmIndexData.updateGroupMap.get(addedUpdateGroup)) );
		if (index != null) {
			index.lastUpdateTime = Date.fromTime(0.0);
			this.writeIndexFile();
		}
		
	}
	
	
	@Override
	public   void forceRefresh(CallbackGroupName group) {
		haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, PersistentQueryCacheManagerImpl.TAG, "Force refresh for " + Std.string(group)}));
		CacheGroupData updateGroup = ((CacheGroupData) (this.updateGroups.get(group)) );
		if (updateGroup == null) {
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "updateGroup != null", "No update group for " + Std.string(group) + " to refresh!", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManagerImpl", "PersistentQueryCacheManagerImpl.hx", "forceRefresh"}, new java.lang.String[]{"lineNumber"}, new double[]{319.0}));
		}
		
		// The index entry is looked up by the group's own callbackGroupName, which
		// getOrCreateUpdateGroup set when it created both the group and its index entry.
		updateGroup.forceRefresh(((GroupIndexData) (this.mPqcmIndexData.updateGroupMap.get(updateGroup.callbackGroupName)) ));
	}
	
	
	/**
	 * Fills the given blank object in place from JSON and returns that same object;
	 * readServiceObjectCache makes the blank from the class stored in the cache entry.
	 */
	public   unnamed.QueryRequest fromOpenApiString(java.lang.String data, com.torvatro.core.cloudcore.openapi.internal.OpenApiObject demarshaledObject) {
		com.torvatro.core.cloudcore.openapi.internal.OpenApiObjectDeserializer desierializer = new com.torvatro.core.cloudcore.openapi.internal.OpenApiObjectDeserializer(demarshaledObject);
		desierializer.deserializeFromJson(data);
		return demarshaledObject;
	}
	
	
	/**
	 * Parses the JSON into a TrioObject and casts it to QueryRequest; a parse or cast failure is
	 * thrown to readServiceObjectCache, which logs it and skips the entry.
	 */
	public   unnamed.QueryRequest fromTrioString(java.lang.String data) {
		com.torvatro.core.trio.TrioObject obj = com.torvatro.core.trio.TrioObject.fromJsonString(data, null);
		return ((unnamed.QueryRequest) (obj) );
	}
	
	
	/**
	 * Returns size random bytes; writeServiceObjectCache asks for 32, the key length for AES-256.
	 */
	public   haxe.io.Bytes generateRandomKey(int size) {
		return com.torvatro.uimodels.utils.RandomUtils.generateRandomByteArray(size);
	}
	
	
	/**
	 * Looks up the live group and, if it is missing, creates it and registers it. The persisted
	 * index entry is created only when the index does not already have one, so a last update time
	 * read from the stored index carries over to the new group. The index is not written here.
	 */
	public   CacheGroupData getOrCreateUpdateGroup(CallbackGroupName callbackGroupName) {
		CacheGroupData updateGroup = ((CacheGroupData) (this.updateGroups.get(callbackGroupName)) );
		if (updateGroup == null) {
			updateGroup = new CacheGroupData(callbackGroupName, this);
			this.updateGroups.set(callbackGroupName, updateGroup);
			if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
				((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Adding updateGroup: " + Std.string(callbackGroupName));
			}
			
			// Checked separately because an index loaded from preferences can already hold entries
			// for groups that were not yet created in this run.
			if (!this.mPqcmIndexData.updateGroupMap.exists(callbackGroupName)) {
				if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
					((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Createing group index data for: " + Std.string(callbackGroupName));
				}
				
				// Epoch zero as the last update time, the same value expireCacheForOneGroup and
				// expireCacheForAllGroups use to expire a group.
				GroupIndexData index = new GroupIndexData(Date.fromTime(0.0));
				this.mPqcmIndexData.updateGroupMap.set(callbackGroupName, index);
			}
			
		}
		
		return updateGroup;
	}
	
	
	/**
	 * Returns the version stored with the node's cache file entry, or null when the node has never
	 * been written in this index.
	 */
	public   java.lang.String getServiceObjectVersion(UpdateNodeName updateNodeName) {
		FileIndexItem theFileIndexItem = ((FileIndexItem) (this.mPqcmIndexData.fileIndexMap.get(updateNodeName)) );
		if (theFileIndexItem != null) {
			return theFileIndexItem.serviceObjectVersion;
		}
		
		return null;
	}
	
	
	/**
	 * Validity here means only that an index entry exists and that the fingerprint matches; age is
	 * not checked. A null request fingerprint matches any stored one. Example: stored "abc" with
	 * request "abc" or null reads the file, while request "xyz" returns null without reading.
	 */
	public   haxe.root.Array<unnamed.QueryRequest> getValidCacheIfExists(UpdateNodeName updateNodeName, java.lang.String requestFingerprint) {
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Check for cached object for " + Std.string(updateNodeName) + " with fingerprint " + requestFingerprint);
		}
		
		FileIndexItem indexItem = ((FileIndexItem) (this.mPqcmIndexData.fileIndexMap.get(updateNodeName)) );
		if (this.gDebugEnv.INTERNAL_checkLevel(4)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "indexItem: " + Std.string(indexItem));
		}
		
		if (indexItem != null) {
			if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
				((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "requestFingerprint = " + requestFingerprint + " cached fingerprint = " + indexItem.requestFingerprint);
			}
			
			// valEq compares by value, so equal fingerprint strings match even if they are
			// different objects.
			boolean fingerPrintMatchesOr = (requestFingerprint == null) || (haxe.lang.Runtime.valEq(indexItem.requestFingerprint, requestFingerprint));
			if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
				((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Finger print matches: " + Std.string(fingerPrintMatchesOr));
			}
			
			if (fingerPrintMatchesOr) {
				if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
					((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "getValidCacheIfExists is valid " + Std.string(updateNodeName));
				}
				
				// The key stored with the index entry is the one generated when this node was last
				// written.
				haxe.root.Array<unnamed.QueryRequest> data = this.readServiceObjectCache(updateNodeName, indexItem.encryptionKey);
				// A missing or empty result is logged, but it is still returned to the caller
				// rather than turned into null.
				if (((data == null) || (data.length == 0))) {
					haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, PersistentQueryCacheManagerImpl.TAG, " Missing cache file for object " + Std.string(updateNodeName)}));
				}
				
				return data;
			}
			
		}
		else {
			// No entry means the node was never written with this index, for example after a
			// version wipe or when disk caching is off.
			haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, PersistentQueryCacheManagerImpl.TAG, " Unexpected missing PQCM index data while trying to read service object from cache"}));
		}
		
		return null;
	}
	
	
	/**
	 * Reached through the query's error signal or from handleCallbackPolicyResponse when the
	 * response is not a policy list. It logs the error code and message if the response is a
	 * TrioError, installs one-day default policies, and then starts queued groups so they do not
	 * wait for ever.
	 */
	public   void handleCallbackPolicyError() {
		// Only a TrioError response is logged in detail; any other kind falls straight through to
		// the defaults.
		if (this.mQuery.get_response() instanceof com.torvatro.core.trio.TrioError) {
			com.torvatro.core.trio.TrioError response = ((com.torvatro.core.trio.TrioError) (this.mQuery.get_response()) );
			com.torvatro.shared.common.ModelError modelError = com.torvatro.shared.common.ModelErrorImpl.create(response);
			haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, PersistentQueryCacheManagerImpl.TAG, "CallbackPolicySearch error " + Std.string(modelError.getErrorCode()) + " " + modelError.getProductionMessage()}));
		}
		
		// A default of 86400 seconds is built for each of the two search types the policy query
		// asks for, channel search and partner info search.
		com.torvatro.core.trio.CallbackPolicy policy1 = com.torvatro.core.trio.CallbackPolicy.create(86400, unnamed.SearchTypeMapper.toWireName(com.torvatro.shared.util.SearchType.CHANNEL_SEARCH));
		this.processCallbackPolicyItem(policy1);
		policy1 = com.torvatro.core.trio.CallbackPolicy.create(86400, unnamed.SearchTypeMapper.toWireName(com.torvatro.shared.util.SearchType.PARTNER_INFO_SEARCH));
		this.processCallbackPolicyItem(policy1);
		// Runs after the defaults are in place so that every queued group has its interval and
		// first callback set before it starts.
		this.startPendingGroups();
	}
	
	
	/**
	 * Applies each policy in the returned list and then starts queued groups; an empty list still
	 * starts them, with no intervals set from the service. A missing or wrong-typed response takes
	 * the error path instead.
	 */
	public   void handleCallbackPolicyResponse() {
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Setting callback policy from service");
		}
		
		if ((this.mQuery.get_response() != null) && (this.mQuery.get_response() instanceof com.torvatro.core.trio.CallbackPolicyList)) {
			com.torvatro.core.trio.CallbackPolicyList results = ((com.torvatro.core.trio.CallbackPolicyList) (this.mQuery.get_response()) );
			{
				// The policy list is kept under key 914 and read with the usual audit first.
				results.mDescriptor.auditGetValue(((int) (914) ), results.mHasCalled.exists(((int) (914) )), results.mFields.exists(((int) (914) )));
				haxe.root.Array<com.torvatro.core.trio.CallbackPolicy> policies = ((haxe.root.Array<com.torvatro.core.trio.CallbackPolicy>) (results.mFields.get(((int) (914) ))) );
				{
					int i = 0;
					while (i < policies.length) {
						com.torvatro.core.trio.CallbackPolicy item = policies.__get(i);
						++i;
						// Keys 912 and 908 are read here only to build the debug message;
						// processCallbackPolicyItem reads key 912 again itself.
						if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
							item.mDescriptor.auditGetValue(((int) (912) ), item.mHasCalled.exists(((int) (912) )), item.mFields.exists(((int) (912) )));
							java.lang.String searchType = haxe.lang.Runtime.toString(item.mFields.get(((int) (912) )));
							item.mDescriptor.auditGetValue(((int) (908) ), item.mHasCalled.exists(((int) (908) )), item.mFields.exists(((int) (908) )));
							int interval = haxe.lang.Runtime.toInt(item.mFields.get(((int) (908) )));
							((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Callback policy " + searchType + " with value of " + interval);
						}
						
						this.processCallbackPolicyItem(item);
					}
					
				}
				
			}
			
			// Runs once, after all policies have been applied, so no group starts with only part
			// of the policy data.
			this.startPendingGroups();
		}
		else {
			this.handleCallbackPolicyError();
		}
		
	}
	
	
	/**
	 * Works out the cache directory and creates it. When the persistent-store feature flag is off
	 * it returns at once, leaving mCurrentCacheDirectory and mAllowExpiredCacheOnFailure as they
	 * were, which is null and false on first set-up, so disk caching stays off.
	 */
	public   void initializeFileSystem() {
		if (!unnamed.FeatureFlags.getBool(((com.torvatro.shared.util.RuntimeValueEnum) (com.torvatro.shared.util.RuntimeValueEnum.ENABLE_CACHING_IN_PERSISENT_STORE) ), null, null)) {
			return;
		}
		
		this.mAllowExpiredCacheOnFailure = ((boolean) (unnamed.FeatureFlags.getBool(((com.torvatro.shared.util.RuntimeValueEnum) (com.torvatro.shared.util.RuntimeValueEnum.ENABLE_FALLBACK_TO_EXPIRED_CACHE_PQCM_REMOVE_IN_IPTV_25091) ), null, null)) );
		// Reassigned from scratch each time, so a call from deleteCache does not append the suffix
		// a second time.
		this.mCurrentCacheDirectory = com.torvatro.platform.app.AppInfo.getCacheFilesDirectoryPath();
		if (this.mCurrentCacheDirectory != null) {
			java.lang.String tmpBodyId = this.mBodyId;
			java.lang.String newTmpBodyId = ((java.lang.String) (tmpBodyId) );
			// Only the part after the first colon names the subdirectory, e.g. "tsn:123" gives
			// "123", and an id without a colon is used whole.
			int indexOfColon = StringExt.indexOf(tmpBodyId, ":", null);
			if (indexOfColon != -1) {
				// Null length in substr takes the rest of the string after the colon.
				newTmpBodyId = StringExt.substr(tmpBodyId, ((int) (indexOfColon + 1) ), null);
			}
			
			// Ends with a slash because file paths are formed later by appending the node name
			// directly.
			this.mCurrentCacheDirectory = (((this.mCurrentCacheDirectory + PersistentQueryCacheManagerImpl.SERVICE_CACHE_PATH) + newTmpBodyId) + "/");
		}
		else {
			haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, PersistentQueryCacheManagerImpl.TAG, " No cache file directory exists. Fallback to in memory PQCM caching"}));
		}
		
		// Any throwable from creating the directory is logged and not thrown, and
		// mCurrentCacheDirectory keeps the computed value.
		try {
			this.createDirectory(this.mCurrentCacheDirectory);
		}
		catch (java.lang.Throwable caught) {
			haxe.lang.Exceptions.setException(caught);
			java.lang.Object error = (caught instanceof haxe.lang.HaxeException) ? ((haxe.lang.HaxeException) (caught)).obj : caught;
			haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, PersistentQueryCacheManagerImpl.TAG, " Error when creating PQCM cache directory at: " + this.mCurrentCacheDirectory + " with error: " + Std.string(error)}));
		}
		
	}
	
	
	/**
	 * Order matters: the maps and pending list are reset, the file system is prepared because the
	 * index read needs the directory, and the stored index is loaded and checked against the app
	 * version before the policy query is sent. The query is sent during construction, so its
	 * handlers can run any time after this returns.
	 */
	public   void inititialize() {
		// Cleared first so nothing from an earlier index is used while initializeFileSystem runs.
		this.mPqcmIndexData = null;
		this.updateGroups = new haxe.ds.EnumValueMap<CallbackGroupName,CacheGroupData>();
		this.mGroupsPendingStart = new haxe.root.Array<CacheGroupData>();
		this.initializeFileSystem();
		// Null when there is no directory, no stored index, or the stored text could not be read
		// or unserialized.
		this.mPqcmIndexData = this.readIndexFileIfExists();
		java.lang.String fullAppVersion = unnamed.FeatureFlags.getString(((com.torvatro.shared.util.RuntimeValueEnum) (com.torvatro.shared.util.RuntimeValueEnum.APPLICATION_VERSION_STRING) ), null, null);
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Current app version " + fullAppVersion);
		}
		
		// A stored version that differs from the current one, including a null stored version when
		// the current one is set, counts as an app update and wipes the cache.
		if ((this.mPqcmIndexData != null) && (!haxe.lang.Runtime.valEq(this.mPqcmIndexData.applicationVersion, fullAppVersion))) {
			if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
				((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Stored app version " + this.mPqcmIndexData.applicationVersion);
			}
			
			// Old files are deleted and the loaded index dropped, so the next block builds a fresh
			// index; the stored copy is overwritten the next time writeIndexFile runs.
			this.deleteCache();
			this.mPqcmIndexData = null;
		}
		
		if (this.mPqcmIndexData == null) {
			if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
				((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "No index data or app version changed");
			}
			
			// Fresh index tagged with the current app version; it is persisted only when
			// writeIndexFile later runs.
			this.mPqcmIndexData = new PqcmIndexData(((java.lang.String) (fullAppVersion) ));
		}
		
		this.queryForPolicies();
	}
	
	
	@Override
	public   void invalidateCache() {
		this.deleteCache();
	}
	
	
	@Override
	public   boolean isChannelTimeStampExpired_DEPRECATED(double timeStamp) {
		CacheGroupData channelUpdateGroup = ((CacheGroupData) (this.updateGroups.get(((CallbackGroupName) (CallbackGroupName.CHANNEL_SEARCH_GROUP) ))) );
		if (channelUpdateGroup == null) {
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "updateGroup != null", "No update group for CHANNEL_SEARCH_GROUP to check last update time!", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManagerImpl", "PersistentQueryCacheManagerImpl.hx", "isChannelTimeStampExpired_DEPRECATED"}, new java.lang.String[]{"lineNumber"}, new double[]{297.0}));
		}
		
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "CHANNEL_SEARCH_GROUP expired: " + Std.string(channelUpdateGroup.isTimeStampExpired(timeStamp)));
		}
		
		return channelUpdateGroup.isTimeStampExpired(timeStamp);
	}
	
	
	/**
	 * Maps a policy's search type name under key 912 to a list of groups and applies the same
	 * policy to each through addCallbackGroup. Names that SearchTypeMapper cannot map (null) and
	 * enum values other than the first two are ignored.
	 */
	public   void processCallbackPolicyItem(com.torvatro.core.trio.CallbackPolicy item) {
		{
			item.mDescriptor.auditGetValue(((int) (912) ), item.mHasCalled.exists(((int) (912) )), item.mFields.exists(((int) (912) )));
			haxe.lang.Enum tmpValue = unnamed.SearchTypeMapper.fromName(haxe.lang.Runtime.toString(item.mFields.get(((int) (912) ))));
			if (tmpValue != null) {
				// Chooses by the constructor index of the returned enum, so the mapping depends on
				// that enum's declaration order; reordering it changes which groups receive which
				// policy.
				switch (tmpValue.index) {
					case 0:
					{
						// Index 0 applies the policy to both the channel search and the
						// provisioning info groups.
						CallbackGroupName value = ((CallbackGroupName) (CallbackGroupName.CHANNEL_SEARCH_GROUP) );
						{
							this.addCallbackGroup(value, item, null);
							value = ((CallbackGroupName) (CallbackGroupName.PROVISIONING_INFO_GROUP) );
							this.addCallbackGroup(value, item, null);
						}
						
					}
					break;
					
					case 1:
					{
						// Index 1 applies the policy to the two video partner groups and the VOD
						// browse group.
						CallbackGroupName value1 = ((CallbackGroupName) (CallbackGroupName.VIDEO_PARTNER_DEVICE_GROUP) );
						{
							this.addCallbackGroup(value1, item, null);
							value1 = ((CallbackGroupName) (CallbackGroupName.VIDEO_PARTNER_HOST_GROUP) );
							this.addCallbackGroup(value1, item, null);
							value1 = ((CallbackGroupName) (CallbackGroupName.VOD_BROWSE_GROUP) );
							this.addCallbackGroup(value1, item, null);
						}
						
					}
					break;
					
					default:
					{
					}
					
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Sends a callback policy search for this body id and the two search types, attaches the
	 * response and error handlers, starts it and records the time. Either handler later ends in
	 * startPendingGroups, which releases the query.
	 */
	public   void queryForPolicies() {
		haxe.root.Array<com.torvatro.shared.util.SearchType> searchTypes = new haxe.root.Array<com.torvatro.shared.util.SearchType>(new com.torvatro.shared.util.SearchType[]{com.torvatro.shared.util.SearchType.PARTNER_INFO_SEARCH, com.torvatro.shared.util.SearchType.CHANNEL_SEARCH});
		com.torvatro.core.trio.TrioObject query = com.torvatro.core.trio.CallbackPolicySearch.create();
		// The body id goes into the query as an Id under key 80, with the usual audit of the
		// write.
		com.torvatro.core.trio.Id bodyId = new com.torvatro.core.trio.Id(haxe.lang.Runtime.toString(this.mBodyId));
		query.mDescriptor.auditSetValue(((int) (80) ), ((java.lang.Object) (bodyId) ));
		query.mFields.set(((int) (80) ), ((java.lang.Object) (bodyId) ));
		haxe.root.Array<java.lang.String> searchTypeStrings = new haxe.root.Array<java.lang.String>(new java.lang.String[]{});
		{
			int i = 0;
			while (i < searchTypes.length) {
				com.torvatro.shared.util.SearchType searchType = searchTypes.__get(i);
				++i;
				// Search types are sent by their wire names, the same form
				// processCallbackPolicyItem maps back through SearchTypeMapper.fromName.
				searchTypeStrings.push(unnamed.SearchTypeMapper.toWireName(searchType));
			}
			
		}
		
		query.mDescriptor.auditSetValue(((int) (912) ), ((java.lang.Object) (searchTypeStrings) ));
		query.mFields.set(((int) (912) ), ((java.lang.Object) (searchTypeStrings) ));
		this.mQuery = this.createQuery(query, PersistentQueryCacheManagerImpl.TAG);
		// Both handlers are attached before start so that a response or error signalled during
		// start is still handled.
		this.mQuery.get_responseSignal().add(new haxe.lang.Closure(this, "handleCallbackPolicyResponse"), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManagerImpl", "PersistentQueryCacheManagerImpl.hx", "queryForPolicies"}, new java.lang.String[]{"lineNumber"}, new double[]{399.0}));
		this.mQuery.get_errorSignal().add(new haxe.lang.Closure(this, "handleCallbackPolicyError"), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManagerImpl", "PersistentQueryCacheManagerImpl.hx", "queryForPolicies"}, new java.lang.String[]{"lineNumber"}, new double[]{400.0}));
		this.mQuery.start(null, null);
		// The time is taken when the query is sent, not when it is answered; start measures its
		// five-minute window from this point.
		this.mLastPolicyUpdateTime = com.torvatro.core.ds.TimeSource.getNowTime();
	}
	
	
	/**
	 * Loads the index from secure preferences under the body id key. It returns null when there is
	 * no cache directory, no stored value, or a failure reading or unserializing it; every failure
	 * is logged at INFO level and never thrown to the caller.
	 */
	public   PqcmIndexData readIndexFileIfExists() {
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Checking for existing index file");
		}
		
		// Without a directory the cache files cannot exist, so a stored index is not loaded and
		// inititialize builds a fresh one.
		if (this.mCurrentCacheDirectory == null) {
			return null;
		}
		
		PqcmIndexData readIndexObj = null;
		try {
			java.lang.String serializedIndex = unnamed.GlobalPreferences.getSecureString(((java.lang.String) (this.mBodyId + PersistentQueryCacheManagerImpl.indexStoreKey) ), null);
			if (serializedIndex != null) {
				if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
					// the serialized index holds the cache encryption keys, so only its size is logged
					((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Serialized index length = " + serializedIndex.length());
				}
				
				// Unserialize failures are caught separately so a corrupt index gives null, and
				// then a fresh index, rather than an error.
				try {
					readIndexObj = this.unserializePqcmIndexData(((java.lang.String) (serializedIndex) ));
				}
				catch (java.lang.Throwable caught) {
					haxe.lang.Exceptions.setException(caught);
					java.lang.Object error = (caught instanceof haxe.lang.HaxeException) ? ((haxe.lang.HaxeException) (caught)).obj : caught;
					haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, PersistentQueryCacheManagerImpl.TAG, " Failed to unserailize index " + Std.string(error)}));
				}
				
			}
			
		}
		catch (java.lang.Throwable caught) {
			haxe.lang.Exceptions.setException(caught);
			java.lang.Object error = (caught instanceof haxe.lang.HaxeException) ? ((haxe.lang.HaxeException) (caught)).obj : caught;
			haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, PersistentQueryCacheManagerImpl.TAG, " Error " + Std.string(error) + " accessing PersistentStore.getSecureString"}));
		}
		
		return readIndexObj;
	}
	
	
	/**
	 * Reads the whole file as binary and decrypts it. The file is closed in the finally block even
	 * if decrypt throws, while a failure to open it is thrown straight to the caller.
	 */
	public   java.lang.String readSerializedServiceObjectFromFile(java.lang.String fileName, haxe.io.Bytes encKey) {
		sys.io.FileInput fi = sys.io.File.read(fileName, false);
		try {
			return this.decrypt(fi.readAll(null), encKey);
		}
		finally {
			fi.close();
		}
	}
	
	
	/**
	 * Rebuilds the cached objects for one node. A read or decrypt failure, or corrupt serialized
	 * data, gives null. Entries that fail to rebuild are logged and skipped, so the result can be
	 * shorter than what was written: three stored entries with one bad Trio entry give two
	 * objects.
	 */
	public   haxe.root.Array<unnamed.QueryRequest> readServiceObjectCache(UpdateNodeName updateNodeName, haxe.io.Bytes encKey) {
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "readServiceObjectCache for " + Std.string(updateNodeName));
		}
		
		java.lang.String serializedFileContent = null;
		try {
			// The path is the directory plus the node name as a string, the same expression
			// writeServiceObjectCache uses, so both must stay the same.
			serializedFileContent = this.readSerializedServiceObjectFromFile(this.mCurrentCacheDirectory + Std.string(updateNodeName), encKey);
		}
		catch (java.lang.Throwable caught) {
			java.lang.Object error = caught;
			haxe.lang.Exceptions.setException(caught);
			if (error instanceof haxe.lang.HaxeException) {
				error = ((haxe.lang.HaxeException) (error)).obj;
			}

			// An end-of-file error means the file was empty, which gets its own log message; all
			// other errors are logged with their detail.
			if (!(error instanceof haxe.io.Eof)) {
				haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, PersistentQueryCacheManagerImpl.TAG, " Unable to read PQCM service cache object " + Std.string(updateNodeName) + " with error: " + Std.string(error)}));
			}
			else {
				haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, PersistentQueryCacheManagerImpl.TAG, " PQCM service object cache file was empty for " + Std.string(updateNodeName)}));
			}
			
			// Reset so the block below is skipped and the method returns null.
			serializedFileContent = null;
		}
		
		if (serializedFileContent != null) {
			haxe.Unserializer unserializer = new haxe.Unserializer(haxe.lang.Runtime.toString(serializedFileContent));
			try {
				// The file holds a serialized array of CachedObjectEntry, as
				// writeServiceObjectCache writes it; any other content makes this cast or the loop
				// throw, which the outer catch turns into null.
				haxe.root.Array<CachedObjectEntry> cacheItems = ((haxe.root.Array<CachedObjectEntry>) (unserializer.unserialize()) );
				haxe.root.Array<unnamed.QueryRequest> cachedObjectsToResolve = new haxe.root.Array<unnamed.QueryRequest>();
				{
					int i = 0;
					while (i < cacheItems.length) {
						CachedObjectEntry item = cacheItems.__get(i);
						++i;
						{
							ServiceApiObjectType cacheType = item.cacheType;
							switch (cacheType) {
								case TRIO_OBJECT:
								{
									try {
										// Trio entries carry no class, because fromTrioString
										// builds the object from the JSON alone.
										cachedObjectsToResolve.push(this.fromTrioString(item.cacheData));
									}
									catch (java.lang.Throwable caught) {
										java.lang.Object error = caught;
										haxe.lang.Exceptions.setException(caught);
										if (error instanceof haxe.lang.HaxeException) {
											error = ((haxe.lang.HaxeException) (error)).obj;
										}

										haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, PersistentQueryCacheManagerImpl.TAG, " Failed to demarshal Trio Object error = " + Std.string(error)}));
									}
									
								}
								break;
								
								case OPEN_API_OBJECT:
								{
									try {
										// A blank instance of the stored class is made with no
										// constructor arguments, so every cached OpenApi type
										// needs a constructor that accepts none; fromOpenApiString
										// then fills it from the JSON.
										com.torvatro.core.cloudcore.openapi.internal.OpenApiObject object = ((com.torvatro.core.cloudcore.openapi.internal.OpenApiObject) (Type.createInstance(item.classType, new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}))) );
										cachedObjectsToResolve.push(this.fromOpenApiString(item.cacheData, object));
									}
									catch (java.lang.Throwable caught) {
										java.lang.Object error = caught;
										haxe.lang.Exceptions.setException(caught);
										if (error instanceof haxe.lang.HaxeException) {
											error = ((haxe.lang.HaxeException) (error)).obj;
										}

										haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, PersistentQueryCacheManagerImpl.TAG, " Failed to demarshal OpenApiObject error = " + Std.string(error)}));
									}
									
								}
								break;
								
								// Entries with any other type are skipped without a log.
								default:
								break;
								
							}
							
						}
						
					}
					
				}
				
				return cachedObjectsToResolve;
			}
			catch (java.lang.Throwable caught) {
				haxe.lang.Exceptions.setException(caught);
				java.lang.Object error = (caught instanceof haxe.lang.HaxeException) ? ((haxe.lang.HaxeException) (caught)).obj : caught;
				{
					haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, PersistentQueryCacheManagerImpl.TAG, " Failed to dserialize  " + Std.string(updateNodeName) + " which had corrupt data with error: " + Std.string(error)}));
					return null;
				}
				
			}
			
		}
		
		return null;
	}
	
	
	@Override
	public   void resetAndClearGroup(CallbackGroupName group) {
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "resetAndClearGroup " + Std.string(group));
		}
		
		haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, PersistentQueryCacheManagerImpl.TAG, "Reset and clear group " + Std.string(group)}));
		CacheGroupData updateGroup = ((CacheGroupData) (this.updateGroups.get(group)) );
		if (updateGroup != null) {
			if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
				((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, ("Group " + Std.string(group)) + " exists...cleaning");
			}
			
			updateGroup.cleanGroup();
		}
		
	}
	
	
	/**
	 * The object's toString output is the stored form, and it is read back by fromTrioString or
	 * fromOpenApiString, which parse JSON, so each cached type's toString must produce JSON those
	 * readers accept.
	 */
	public   java.lang.String serializeServiceObjectToString(unnamed.QueryRequest object) {
		return object.toString();
	}
	
	
	@Override
	public   void setCacheListener(CallbackGroupName existingGroup, UpdateNodeName updateNodeName, PersistentQueryCacheListener listener) {
		if (listener == null) {
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "listener != null", "Listener may not be null!", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManagerImpl", "PersistentQueryCacheManagerImpl.hx", "setCacheListener"}, new java.lang.String[]{"lineNumber"}, new double[]{155.0}));
		}
		
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, ("Setting cache listener for group " + Std.string(existingGroup)) + (" node " + Std.string(updateNodeName)));
		}
		
		this.getOrCreateUpdateGroup(existingGroup).setListener(updateNodeName, listener);
	}
	
	
	@Override
	public   void setDependency(CallbackGroupName existingGroup, UpdateNodeName parentNodeName, UpdateNodeName childNodeName) {
		this.getOrCreateUpdateGroup(existingGroup).setDependent(parentNodeName, childNodeName);
	}
	
	
	@Override
	public   void start() {
		haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, PersistentQueryCacheManagerImpl.TAG, "Start PQCM"}));
		Date nowTime = com.torvatro.core.ds.TimeSource.getNowTime();
		// The local calendar of a Date can be null; it is filled from the UTC calendar's
		// millisecond value before it is read, and the same is done for the stored policy time
		// below.
		if (nowTime.calendar == null) {
			nowTime.calendar = new java.util.GregorianCalendar();
			nowTime.calendar.setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
		}
		
		double nowTimeMilis = ((double) (haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis())) );
		Date mLastPolicyUpdateTime = this.mLastPolicyUpdateTime;
		if (mLastPolicyUpdateTime.calendar == null) {
			mLastPolicyUpdateTime.calendar = new java.util.GregorianCalendar();
			mLastPolicyUpdateTime.calendar.setTimeInMillis(mLastPolicyUpdateTime.utcCalendar.getTimeInMillis());
		}
		
		double mLastPolicyUpdateTimeMilis = ((double) (haxe.lang.Runtime.toDouble(mLastPolicyUpdateTime.calendar.getTimeInMillis())) );
		if ((nowTimeMilis - mLastPolicyUpdateTimeMilis) > 300000.0) {
			this.queryForPolicies();
		}
		else {
			this.startPendingGroups();
		}
		
	}
	
	
	@Override
	public   void startGroup(CallbackGroupName group, java.lang.Object dontCacheUpdateTime) {
		// A missing flag (null) counts as false; it is stored on the group before the group may be
		// started.
		boolean dontCacheUpdateTime1 = (haxe.lang.Runtime.eq(dontCacheUpdateTime, null)) ? (((boolean) (false) )) : (haxe.lang.Runtime.toBool(dontCacheUpdateTime));
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "startGroup");
		}
		
		haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, PersistentQueryCacheManagerImpl.TAG, "Start group " + Std.string(group)}));
		CacheGroupData updateGroup = ((CacheGroupData) (this.updateGroups.get(group)) );
		// The group must already exist through addCallbackGroup, setCacheListener or
		// setDependency, which the assert checks.
		if (updateGroup == null) {
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "updateGroup != null", "No update group for " + Std.string(group) + " to start!", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManagerImpl", "PersistentQueryCacheManagerImpl.hx", "startGroup"}, new java.lang.String[]{"lineNumber"}, new double[]{278.0}));
		}
		
		updateGroup.dontCacheUpdateTime = dontCacheUpdateTime1;
		// A customized group has its policy already and starts at once; other groups start at once
		// only after the policies are applied, and are otherwise queued for startPendingGroups.
		if ((updateGroup.isCustomizedCallback) || (this.mIsReady)) {
			this.startGroupInternal(updateGroup);
		}
		else {
			this.mGroupsPendingStart.push(updateGroup);
		}
		
	}
	
	
	/**
	 * Starts one group with its persisted index entry and the fallback flag;
	 * getOrCreateUpdateGroup creates the index entry together with the group, and the assert
	 * checks that it is there.
	 */
	public   void startGroupInternal(CacheGroupData updateGroup) {
		haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, PersistentQueryCacheManagerImpl.TAG, "Start group internal " + Std.string(updateGroup)}));
		GroupIndexData groupIndexData = ((GroupIndexData) (this.mPqcmIndexData.updateGroupMap.get(updateGroup.callbackGroupName)) );
		if (groupIndexData == null) {
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "groupIndexData != null", "Not possible to have group without indexdata: " + Std.string(updateGroup.callbackGroupName), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManagerImpl", "PersistentQueryCacheManagerImpl.hx", "startGroupInternal"}, new java.lang.String[]{"lineNumber"}, new double[]{309.0}));
		}
		
		updateGroup.start(groupIndexData, this.mAllowExpiredCacheOnFailure);
	}
	
	
	/**
	 * Marks the manager ready, releases the policy query, starts queued groups in request order
	 * and then empties the queue.
	 */
	public   void startPendingGroups() {
		haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, PersistentQueryCacheManagerImpl.TAG, "Start pending groups"}));
		// Set before the queued groups start, so any startGroup call from here on starts directly
		// rather than adding to the list being walked.
		this.mIsReady = true;
		if (this.mQuery != null) {
			// The policy answer has already been used by the time this runs, so the query is
			// destroyed and cleared.
			this.mQuery.destroy();
			this.mQuery = null;
		}
		
		{
			haxe.root.Array<CacheGroupData> pendingGroups = this.mGroupsPendingStart;
			{
				int i = 0;
				while (i < pendingGroups.length) {
					CacheGroupData el = pendingGroups.__get(i);
					++i;
					this.startGroupInternal(el);
				}
				
			}
			
		}
		
		// Replaced with a new array, so the array just walked is left unchanged.
		this.mGroupsPendingStart = new haxe.root.Array<CacheGroupData>();
	}
	
	
	@Override
	public   void stop() {
		this.mIsReady = false;
		java.lang.Object iterator = this.updateGroups.iterator();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null))) {
			CacheGroupData existingGroup = ((CacheGroupData) (haxe.lang.Runtime.callField(iterator, "next", null)) );
			GroupIndexData group = ((GroupIndexData) (this.mPqcmIndexData.updateGroupMap.get(existingGroup.callbackGroupName)) );
			existingGroup.stop();
		}
		
	}
	
	
	/**
	 * Turns the stored text back into the index object with the Haxe unserializer; a format error
	 * or a different stored type throws, which readIndexFileIfExists catches.
	 */
	public   PqcmIndexData unserializePqcmIndexData(java.lang.String indexData) {
		haxe.Unserializer unserializer = new haxe.Unserializer(haxe.lang.Runtime.toString(indexData));
		return ((PqcmIndexData) (unserializer.unserialize()) );
	}
	
	
	/**
	 * Opens the file for writing first and then encrypts the text with the node's key. The file is
	 * closed in finally whether or not encryption or the write succeeds, and any failure is thrown
	 * to writeServiceObjectCache. The logged length is the string length before encryption.
	 */
	public   void writeFileString(java.lang.String basePath, java.lang.String serialized, haxe.io.Bytes encKey) {
		com.torvatro.core.util.LogLevel level = com.torvatro.core.util.LogLevel.INFO;
		haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{level, PersistentQueryCacheManagerImpl.TAG, " Writing PQCM file at path " + basePath + " with " + serialized.length() + " bytes"}));
		sys.io.FileOutput fc = sys.io.File.write(basePath, false);
		try {
			haxe.io.Bytes encryptedBytes = this.encrypt(serialized, encKey);
			haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{level, PersistentQueryCacheManagerImpl.TAG, " Encrypted byte length: " + encryptedBytes.length}));
			fc.write(encryptedBytes);
		}
		finally {
			fc.close();
		}
	}
	
	
	/**
	 * Persists the whole index, node encryption keys included, as one serialized string in secure
	 * preferences under the body id key, and commits it. It is skipped when there is no directory
	 * or no index, and store failures are only logged.
	 */
	public   void writeIndexFile() {
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Write index file");
		}
		
		if ((this.mCurrentCacheDirectory == null) || (this.mPqcmIndexData == null)) {
			return;
		}
		
		haxe.Serializer indexSerializer = new haxe.Serializer();
		indexSerializer.serialize(this.mPqcmIndexData);
		try {
			// The commit follows the store so the new value is saved rather than left pending; a
			// failure in either is caught below.
			unnamed.GlobalPreferences.storeSecureString(((java.lang.String) (this.mBodyId + PersistentQueryCacheManagerImpl.indexStoreKey) ), indexSerializer.toString());
			unnamed.GlobalPreferences.commit();
		}
		catch (java.lang.Throwable caught) {
			haxe.lang.Exceptions.setException(caught);
			java.lang.Object error = (caught instanceof haxe.lang.HaxeException) ? ((haxe.lang.HaxeException) (caught)).obj : caught;
			haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, PersistentQueryCacheManagerImpl.TAG, " Error " + Std.string(error) + " accessing PersistentStore.storeSecureString"}));
		}
		
	}
	
	
	/**
	 * Writes one node's objects to its cache file and records the fingerprint, version and a new
	 * key in the index, then persists the index. The debug pass runs even when disk caching is
	 * off; without a directory it returns before touching the index.
	 */
	public   void writeServiceObjectCache(haxe.root.Array<unnamed.QueryRequest> sourceObjects, UpdateNodeName updateNodeName, java.lang.String requestFingerprint, java.lang.String serviceObjectVersion) {
		if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
			((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, ("WriteServiceObjectCache for " + Std.string(updateNodeName)) + (" with fingerprint " + requestFingerprint));
		}
		
		{
			int i = 0;
			while (i < sourceObjects.length) {
				unnamed.QueryRequest el = sourceObjects.__get(i);
				++i;
				if (this.gDebugEnv.INTERNAL_checkLevel(1)) {
					((haxe.lang.Function) (this.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "Caching object of type " + Std.string(Type.getClass(el)));
				}
				
			}
			
		}
		
		// Returns before any index change, so with disk caching off getValidCacheIfExists never
		// finds an entry for this node.
		if (this.mCurrentCacheDirectory == null) {
			return;
		}
		
		haxe.root.Array<CachedObjectEntry> cacheItems = new haxe.root.Array<CachedObjectEntry>();
		{
			int i = 0;
			while (i < sourceObjects.length) {
				unnamed.QueryRequest o = sourceObjects.__get(i);
				++i;
				{
					haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.INFO, PersistentQueryCacheManagerImpl.TAG, "[Crash_detection] = 5"}));
					CachedObjectEntry cacheEntry = null;
					// Trio is checked first, so an object that is both Trio and OpenApi is stored
					// as Trio; OpenApi entries also keep their class so the reader can make a
					// blank instance.
					if (o instanceof com.torvatro.core.trio.ITrioObject) {
						cacheEntry = new CachedObjectEntry(((ServiceApiObjectType) (ServiceApiObjectType.TRIO_OBJECT) ), this.serializeServiceObjectToString(o), null);
					}
					else if (o instanceof unnamed.IOpenApiObject) {
						cacheEntry = new CachedObjectEntry(((ServiceApiObjectType) (ServiceApiObjectType.OPEN_API_OBJECT) ), this.serializeServiceObjectToString(o), Type.getClass(o));
					}
					else {
						// An object of any other type trips the assert and is skipped, so it is
						// missing from the file.
						com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "false", "Unsupported object type " + Std.string(Type.getClass(o)), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManagerImpl", "PersistentQueryCacheManagerImpl.hx", "writeServiceObjectCache"}, new java.lang.String[]{"lineNumber"}, new double[]{657.0}));
						continue;
					}
					
					cacheItems.push(cacheEntry);
				}
				
			}
			
		}
		
		haxe.Serializer serializer = new haxe.Serializer();
		serializer.serialize(cacheItems);
		// Every write makes a new 32-byte key, and the old file is overwritten with data encrypted
		// under it.
		FileIndexItem fileIndexItem = new FileIndexItem(requestFingerprint, serviceObjectVersion, this.generateRandomKey(32));
		// The index entry is set before the file is written, so it holds the new key and
		// fingerprint even if the write below fails.
		this.mPqcmIndexData.fileIndexMap.set(updateNodeName, fileIndexItem);
		try {
			this.writeFileString(this.mCurrentCacheDirectory + Std.string(updateNodeName), serializer.toString(), fileIndexItem.encryptionKey);
		}
		catch (java.lang.Throwable caught) {
			java.lang.Object error = caught;
			haxe.lang.Exceptions.setException(caught);
			if (error instanceof haxe.lang.HaxeException) {
				error = ((haxe.lang.HaxeException) (error)).obj;
			}

			{
				com.torvatro.core.util.LogLevel level = com.torvatro.core.util.LogLevel.INFO;
				haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{level, PersistentQueryCacheManagerImpl.TAG, "[Crash_detection] = 16"}));
				if (Std.string(error) == null) {
					haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{level, PersistentQueryCacheManagerImpl.TAG, "[Crash_detection] e is nil= 16.0"}));
				}
				
				haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{level, PersistentQueryCacheManagerImpl.TAG, "[Crash_detection] = 16.1 error: " + Std.string(error)}));
				haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{level, PersistentQueryCacheManagerImpl.TAG, "[Crash_detection] = 16.2 mCurrentCacheDirectory: " + this.mCurrentCacheDirectory}));
				haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{com.torvatro.core.util.LogLevel.ERROR, PersistentQueryCacheManagerImpl.TAG, "Unable to write PQCM service cache object at: " + this.mCurrentCacheDirectory + " with error = " + Std.string(error)}));
				haxe.lang.Runtime.callField(com.torvatro.core.util.LogProvider.get(), "log", new haxe.root.Array(new java.lang.Object[]{level, PersistentQueryCacheManagerImpl.TAG, "[Crash_detection] = 17"}));
			}
			
		}
		
		// The index is written whether or not the file write succeeded.
		this.writeIndexFile();
	}
	/**
	 * Reflective read by name: methods come back as closures bound to this instance, fields come
	 * back as their current values, and any other name goes to the superclass.
	 */
	@Override
	public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "readSerializedServiceObjectFromFile":
			{
				return new haxe.lang.Closure(this, "readSerializedServiceObjectFromFile");
			}
			
			
			case "startGroupInternal":
			{
				return new haxe.lang.Closure(this, "startGroupInternal");
			}
			
			
			case "invalidateCache":
			{
				return new haxe.lang.Closure(this, "invalidateCache");
			}
			
			
			case "serializeServiceObjectToString":
			{
				return new haxe.lang.Closure(this, "serializeServiceObjectToString");
			}
			
			
			case "generateRandomKey":
			{
				return new haxe.lang.Closure(this, "generateRandomKey");
			}
			
			
			case "inititialize":
			{
				return new haxe.lang.Closure(this, "inititialize");
			}
			
			
			case "fromOpenApiString":
			{
				return new haxe.lang.Closure(this, "fromOpenApiString");
			}
			
			
			case "deleteCache":
			{
				return new haxe.lang.Closure(this, "deleteCache");
			}
			
			
			case "startPendingGroups":
			{
				return new haxe.lang.Closure(this, "startPendingGroups");
			}
			
			
			case "stop":
			{
				return new haxe.lang.Closure(this, "stop");
			}
			
			
			case "resetAndClearGroup":
			{
				return new haxe.lang.Closure(this, "resetAndClearGroup");
			}
			
			
			case "decrypt":
			{
				return new haxe.lang.Closure(this, "decrypt");
			}
			
			
			case "forceRefresh":
			{
				return new haxe.lang.Closure(this, "forceRefresh");
			}
			
			
			case "isChannelTimeStampExpired_DEPRECATED":
			{
				return new haxe.lang.Closure(this, "isChannelTimeStampExpired_DEPRECATED");
			}
			
			
			case "setCacheListener":
			{
				return new haxe.lang.Closure(this, "setCacheListener");
			}
			
			
			case "fromTrioString":
			{
				return new haxe.lang.Closure(this, "fromTrioString");
			}
			
			
			case "addCustomizedCallback":
			{
				return new haxe.lang.Closure(this, "addCustomizedCallback");
			}
			
			
			case "readServiceObjectCache":
			{
				return new haxe.lang.Closure(this, "readServiceObjectCache");
			}
			
			
			case "writeIndexFile":
			{
				return new haxe.lang.Closure(this, "writeIndexFile");
			}
			
			
			case "gDebugEnv":
			{
				return this.gDebugEnv;
			}
			
			
			case "encrypt":
			{
				return new haxe.lang.Closure(this, "encrypt");
			}
			
			
			case "readIndexFileIfExists":
			{
				return new haxe.lang.Closure(this, "readIndexFileIfExists");
			}
			
			
			case "getOrCreateUpdateGroup":
			{
				return new haxe.lang.Closure(this, "getOrCreateUpdateGroup");
			}
			
			
			case "deleteDirectoryRecursive":
			{
				return new haxe.lang.Closure(this, "deleteDirectoryRecursive");
			}
			
			
			case "writeFileString":
			{
				return new haxe.lang.Closure(this, "writeFileString");
			}
			
			
			case "initializeFileSystem":
			{
				return new haxe.lang.Closure(this, "initializeFileSystem");
			}
			
			
			case "createQuery":
			{
				return new haxe.lang.Closure(this, "createQuery");
			}
			
			
			case "setDependency":
			{
				return new haxe.lang.Closure(this, "setDependency");
			}
			
			
			case "processCallbackPolicyItem":
			{
				return new haxe.lang.Closure(this, "processCallbackPolicyItem");
			}
			
			
			case "mCurrentCacheDirectory":
			{
				return this.mCurrentCacheDirectory;
			}
			
			
			case "expireCacheForOneGroup":
			{
				return new haxe.lang.Closure(this, "expireCacheForOneGroup");
			}
			
			
			case "mGroupsPendingStart":
			{
				return this.mGroupsPendingStart;
			}
			
			
			case "mQuery":
			{
				return this.mQuery;
			}
			
			
			case "unserializePqcmIndexData":
			{
				return new haxe.lang.Closure(this, "unserializePqcmIndexData");
			}
			
			
			case "mBodyId":
			{
				return this.mBodyId;
			}
			
			
			case "getServiceObjectVersion":
			{
				return new haxe.lang.Closure(this, "getServiceObjectVersion");
			}
			
			
			case "handleCallbackPolicyResponse":
			{
				return new haxe.lang.Closure(this, "handleCallbackPolicyResponse");
			}
			
			
			case "updateGroups":
			{
				return this.updateGroups;
			}
			
			
			case "queryForPolicies":
			{
				return new haxe.lang.Closure(this, "queryForPolicies");
			}
			
			
			case "handleCallbackPolicyError":
			{
				return new haxe.lang.Closure(this, "handleCallbackPolicyError");
			}
			
			
			case "writeServiceObjectCache":
			{
				return new haxe.lang.Closure(this, "writeServiceObjectCache");
			}
			
			
			case "mStoreFreeAndClear":
			{
				return this.mStoreFreeAndClear;
			}
			
			
			case "mAllowExpiredCacheOnFailure":
			{
				return this.mAllowExpiredCacheOnFailure;
			}
			
			
			case "mLastPolicyUpdateTime":
			{
				return this.mLastPolicyUpdateTime;
			}
			
			
			case "startGroup":
			{
				return new haxe.lang.Closure(this, "startGroup");
			}
			
			
			case "addCallbackGroup":
			{
				return new haxe.lang.Closure(this, "addCallbackGroup");
			}
			
			
			case "expireCacheForAllGroups":
			{
				return new haxe.lang.Closure(this, "expireCacheForAllGroups");
			}
			
			
			case "mIsReady":
			{
				return this.mIsReady;
			}
			
			
			case "getValidCacheIfExists":
			{
				return new haxe.lang.Closure(this, "getValidCacheIfExists");
			}
			
			
			case "destroy":
			{
				return new haxe.lang.Closure(this, "destroy");
			}
			
			
			case "start":
			{
				return new haxe.lang.Closure(this, "start");
			}
			
			
			case "mPqcmIndexData":
			{
				return this.mPqcmIndexData;
			}
			
			
			case "deleteDirectory":
			{
				return new haxe.lang.Closure(this, "deleteDirectory");
			}
			
			
			case "createDirectory":
			{
				return new haxe.lang.Closure(this, "createDirectory");
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override
	public   void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("mAllowExpiredCacheOnFailure");
		baseArr.push("mLastPolicyUpdateTime");
		baseArr.push("mStoreFreeAndClear");
		baseArr.push("mIsReady");
		baseArr.push("mQuery");
		baseArr.push("mBodyId");
		baseArr.push("mGroupsPendingStart");
		baseArr.push("updateGroups");
		baseArr.push("mPqcmIndexData");
		baseArr.push("mCurrentCacheDirectory");
		baseArr.push("gDebugEnv");
		super.__hx_getFields(baseArr);
	}
	
	
	@Override
	public   java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		switch (field) {
			case "initializeFileSystem":
			{
				this.initializeFileSystem();
				return null;
			}
			
			
			case "expireCacheForOneGroup":
			{
				this.expireCacheForOneGroup(((CallbackGroupName) (dynargs.__get(0)) ));
				return null;
			}
			
			
			case "readIndexFileIfExists":
			{
				return this.readIndexFileIfExists();
			}
			
			
			case "processCallbackPolicyItem":
			{
				this.processCallbackPolicyItem(((com.torvatro.core.trio.CallbackPolicy) (dynargs.__get(0)) ));
				return null;
			}
			
			
			case "encrypt":
			{
				return this.encrypt(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.io.Bytes) (dynargs.__get(1)) ));
			}
			
			
			case "startGroup":
			{
				// The second argument is passed through unconverted, so a missing value arrives as
				// null and startGroup treats it as false.
				this.startGroup(((CallbackGroupName) (dynargs.__get(0)) ), dynargs.__get(1));
				return null;
			}
			
			
			case "invalidateCache":
			{
				this.invalidateCache();
				return null;
			}
			
			
			case "unserializePqcmIndexData":
			{
				return this.unserializePqcmIndexData(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "deleteCache":
			{
				this.deleteCache();
				return null;
			}
			
			
			case "fromOpenApiString":
			{
				return this.fromOpenApiString(haxe.lang.Runtime.toString(dynargs.__get(0)), ((com.torvatro.core.cloudcore.openapi.internal.OpenApiObject) (dynargs.__get(1)) ));
			}
			
			
			case "resetAndClearGroup":
			{
				this.resetAndClearGroup(((CallbackGroupName) (dynargs.__get(0)) ));
				return null;
			}
			
			
			case "inititialize":
			{
				this.inititialize();
				return null;
			}
			
			
			case "addCustomizedCallback":
			{
				this.addCustomizedCallback(((CallbackGroupName) (dynargs.__get(0)) ), ((Date) (dynargs.__get(1)) ), haxe.lang.Runtime.toInt(dynargs.__get(2)));
				return null;
			}
			
			
			case "createQuery":
			{
				return this.createQuery(((com.torvatro.core.trio.ITrioObject) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
			}
			
			
			case "startPendingGroups":
			{
				this.startPendingGroups();
				return null;
			}
			
			
			case "expireCacheForAllGroups":
			{
				this.expireCacheForAllGroups();
				return null;
			}
			
			
			case "deleteDirectory":
			{
				this.deleteDirectory(haxe.lang.Runtime.toString(dynargs.__get(0)));
				return null;
			}
			
			
			case "deleteDirectoryRecursive":
			{
				this.deleteDirectoryRecursive(haxe.lang.Runtime.toString(dynargs.__get(0)));
				return null;
			}
			
			
			case "stop":
			{
				this.stop();
				return null;
			}
			
			
			case "getOrCreateUpdateGroup":
			{
				return this.getOrCreateUpdateGroup(((CallbackGroupName) (dynargs.__get(0)) ));
			}
			
			
			case "start":
			{
				this.start();
				return null;
			}
			
			
			case "writeServiceObjectCache":
			{
				this.writeServiceObjectCache(((haxe.root.Array) (dynargs.__get(0)) ), ((UpdateNodeName) (dynargs.__get(1)) ), haxe.lang.Runtime.toString(dynargs.__get(2)), haxe.lang.Runtime.toString(dynargs.__get(3)));
				return null;
			}
			
			
			case "setDependency":
			{
				this.setDependency(((CallbackGroupName) (dynargs.__get(0)) ), ((UpdateNodeName) (dynargs.__get(1)) ), ((UpdateNodeName) (dynargs.__get(2)) ));
				return null;
			}
			
			
			case "setCacheListener":
			{
				this.setCacheListener(((CallbackGroupName) (dynargs.__get(0)) ), ((UpdateNodeName) (dynargs.__get(1)) ), ((PersistentQueryCacheListener) (dynargs.__get(2)) ));
				return null;
			}
			
			
			case "handleCallbackPolicyError":
			{
				this.handleCallbackPolicyError();
				return null;
			}
			
			
			case "serializeServiceObjectToString":
			{
				return this.serializeServiceObjectToString(((unnamed.QueryRequest) (dynargs.__get(0)) ));
			}
			
			
			case "fromTrioString":
			{
				return this.fromTrioString(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "writeFileString":
			{
				this.writeFileString(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), ((haxe.io.Bytes) (dynargs.__get(2)) ));
				return null;
			}
			
			
			case "addCallbackGroup":
			{
				// The customized-callback flag is passed through raw as well, and addCallbackGroup
				// turns null into false.
				this.addCallbackGroup(((CallbackGroupName) (dynargs.__get(0)) ), ((com.torvatro.core.trio.CallbackPolicy) (dynargs.__get(1)) ), dynargs.__get(2));
				return null;
			}
			
			
			case "getValidCacheIfExists":
			{
				return this.getValidCacheIfExists(((UpdateNodeName) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
			}
			
			
			case "decrypt":
			{
				return this.decrypt(((haxe.io.Bytes) (dynargs.__get(0)) ), ((haxe.io.Bytes) (dynargs.__get(1)) ));
			}
			
			
			case "destroy":
			{
				this.destroy();
				return null;
			}
			
			
			case "forceRefresh":
			{
				this.forceRefresh(((CallbackGroupName) (dynargs.__get(0)) ));
				return null;
			}
			
			
			case "readSerializedServiceObjectFromFile":
			{
				return this.readSerializedServiceObjectFromFile(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.io.Bytes) (dynargs.__get(1)) ));
			}
			
			
			case "queryForPolicies":
			{
				this.queryForPolicies();
				return null;
			}
			
			
			case "readServiceObjectCache":
			{
				return this.readServiceObjectCache(((UpdateNodeName) (dynargs.__get(0)) ), ((haxe.io.Bytes) (dynargs.__get(1)) ));
			}
			
			
			case "generateRandomKey":
			{
				return this.generateRandomKey(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			
			case "getServiceObjectVersion":
			{
				return this.getServiceObjectVersion(((UpdateNodeName) (dynargs.__get(0)) ));
			}
			
			
			case "createDirectory":
			{
				this.createDirectory(haxe.lang.Runtime.toString(dynargs.__get(0)));
				return null;
			}
			
			
			case "handleCallbackPolicyResponse":
			{
				this.handleCallbackPolicyResponse();
				return null;
			}
			
			
			case "isChannelTimeStampExpired_DEPRECATED":
			{
				return this.isChannelTimeStampExpired_DEPRECATED(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			}
			
			
			case "startGroupInternal":
			{
				this.startGroupInternal(((CacheGroupData) (dynargs.__get(0)) ));
				return null;
			}
			
			
			case "writeIndexFile":
			{
				this.writeIndexFile();
				return null;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override
	public   java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean throwErrors) {
		switch (field) {
			case "mStoreFreeAndClear":
			{
				this.mStoreFreeAndClear = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "mAllowExpiredCacheOnFailure":
			{
				this.mAllowExpiredCacheOnFailure = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "mLastPolicyUpdateTime":
			{
				this.mLastPolicyUpdateTime = ((Date) (value) );
				return value;
			}
			
			
			case "gDebugEnv":
			{
				this.gDebugEnv = ((com.torvatro.core.util.DebugEnv) (value) );
				return value;
			}
			
			
			case "mCurrentCacheDirectory":
			{
				this.mCurrentCacheDirectory = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mPqcmIndexData":
			{
				this.mPqcmIndexData = ((PqcmIndexData) (value) );
				return value;
			}
			
			
			case "updateGroups":
			{
				this.updateGroups = ((haxe.ds.EnumValueMap<CallbackGroupName,CacheGroupData>) (value) );
				return value;
			}
			
			
			case "mGroupsPendingStart":
			{
				this.mGroupsPendingStart = ((haxe.root.Array<CacheGroupData>) (value) );
				return value;
			}
			
			
			case "mBodyId":
			{
				this.mBodyId = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mQuery":
			{
				this.mQuery = ((com.torvatro.core.querypatterns.IQueryQuestionAnswer) (value) );
				return value;
			}
			
			
			case "mIsReady":
			{
				this.mIsReady = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
		}
		
		return super.__hx_setField(field, value, throwErrors);
	}
	
	
}
