/*
 * Answers a settings query for one setting group and body id, from local providers where it can
 * and by relaying otherwise. onRequest validates the request and saves it in mRequest. It then
 * picks data from SettingsProvider by the group in field 125, and either sends it, sends an error,
 * or relays the request. onRemoteResponse handles the relayed answer using the saved mRequest, so
 * it depends on onRequest having run first. A remote OBJECT_NOT_FOUND for RECORDING is answered
 * with local recording settings, which are also pushed back with a fire-and-forget SettingsStore.
 * A RecordingSettings reply is cached in SettingsProvider before being forwarded.
 */
package unnamed;

import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.SettingGroup;
import com.torvatro.core.trio.SettingGroupUtils;
import com.torvatro.core.trio.SettingsGet;
import com.torvatro.core.trio.SettingsStore;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.StringUtil;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;

public class SettingsGetHandler extends BaseTrioInterceptHandler
{
    
    /**
     * Passes the empty marker to the superclass, then runs the static constructor chain, which
     * delegates to the base handler's initialiser.
     */
    public SettingsGetHandler()
    {
        super(((EmptyObject) (EmptyObject.EMPTY) ));
        __hx_ctor_com_torvatro_shared_rpchandlers_SettingsGetHandler(this);
    }
    
    
    /**
     * Builds an instance through the empty-marker constructor, which does not run the static
     * constructor chain.
     */
    public static Object __hx_createEmpty()
    {
        return new SettingsGetHandler(((EmptyObject) (EmptyObject.EMPTY) ));
    }
    
    
    public SettingsGetHandler(EmptyObject empty)
    {
        super(((EmptyObject) (EmptyObject.EMPTY) ));
    }
    
    
    public static Object __hx_create(Array arr)
    {
        return new SettingsGetHandler();
    }
    
    
    public static void __hx_ctor_com_torvatro_shared_rpchandlers_SettingsGetHandler(SettingsGetHandler handler)
    {
        BaseTrioInterceptHandler.__hx_ctor_com_torvatro_shared_rpchandlers_BaseTrioInterceptHandler(handler);
    }
    
    
    /**
     * Reflective lookup returns the four methods as closures bound to this instance, and mRequest
     * as its current value, so dynamic callers see the handler's live state. Other names fall
     * through to the base class.
     */
    @Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        switch (field)
        {
            case "onRequest":
                return new Closure(this, "onRequest");
            case "createFireAndForget":
                return new Closure(this, "createFireAndForget");
            case "createAndStartSettingsStoreQuery":
                return new Closure(this, "createAndStartSettingsStoreQuery");
            case "onRemoteResponse":
                return new Closure(this, "onRemoteResponse");
            case "mRequest":
                return this.mRequest;
            default:
                break;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }
    
    
    /**
     * Adds mRequest to the reflected field list before the base class appends its own fields.
     */
    @Override public void __hx_getFields(Array<java.lang.String> baseArr)
    {
        baseArr.push("mRequest");
        super.__hx_getFields(baseArr);
    }
    
    
    /**
     * Reflective invocation: createFireAndForget takes one argument and
     * createAndStartSettingsStoreQuery two, the latter returning null because it has no result.
     * The two callbacks go through the runtime's generic slow call path.
     */
    @Override public Object __hx_invokeField(String field, Array dynargs)
    {
        switch (field)
        {
            case "onRemoteResponse":
            case "onRequest":
                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
            case "createFireAndForget":
                return createFireAndForget(((ITrioObject) (dynargs.__get(0)) ));
            case "createAndStartSettingsStoreQuery":
                createAndStartSettingsStoreQuery(((SettingGroup) (dynargs.__get(0)) ), ((ITrioObject) (dynargs.__get(1)) ));
                return null;
            default:
                break;
        }
        return super.__hx_invokeField(field, dynargs);
    }
    
    
    /**
     * Setting mRequest by name casts the value to SettingsGet, so a non-null value of another type
     * fails with a ClassCastException.
     */
    @Override public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        if (field.equals("mRequest"))
        {
            this.mRequest = ((SettingsGet) (value) );
            return value;
        }
        return super.__hx_setField(field, value, handleProperties);
    }
    
    /**
     * Pushes a settings object to the remote side without waiting for an answer. The SettingsStore
     * carries the group and settings, and the body id is copied from the saved request so the
     * store targets the same body. It needs mRequest set, which happens in onRequest.
     */
    public void createAndStartSettingsStoreQuery(com.torvatro.core.trio.SettingGroup settingGroup, com.torvatro.core.trio.ITrioObject settings)
    {
        SettingsStore settingsStore = SettingsStore.create(settingGroup, ((com.torvatro.core.trio.ITrioObject) (settings) ));
        this.mRequest.mDescriptor.auditGetValue(80, this.mRequest.mHasCalled.exists(80), this.mRequest.mFields.exists(80));
        Id bodyId = ((Id) (this.mRequest.mFields.get(80)) );
        // The set is announced to the descriptor before the raw map write, just as every field
        // read is preceded by an audit call.
        settingsStore.mDescriptor.auditSetValue(80, bodyId);
        settingsStore.mFields.set(80, bodyId);
        // Both start arguments are null, so no callbacks are attached and the outcome is not
        // observed here.
        createFireAndForget(settingsStore).start(null, null);
    }
    
    /**
     * Builds the fire-and-forget query through the shared QueryFactory, bound to this handler's
     * mModelId.
     */
    public com.torvatro.core.querypatterns.IQueryFireAndForget createFireAndForget(com.torvatro.core.trio.ITrioObject message)
    {
        return com.torvatro.core.querypatterns.QueryFactory.get_factory().createFireAndForget(((com.torvatro.core.trio.ITrioObject) (message) ), this.mModelId, null);
    }
    /**
            Reference sent in the request.
    **/
    public com.torvatro.core.trio.SettingsGet mRequest;
    
    /**
     * Handles the answer to a request relayed by onRequest. A TrioError with OBJECT_NOT_FOUND for
     * RECORDING is replaced by local recording settings when the provider has them. Any other
     * error is forwarded unchanged. pIsFinal is not consulted, and every path ends in exactly one
     * sendFinal.
     */
    @Override public void onRemoteResponse(com.torvatro.core.trio.ITrioObject pResponseMessage, boolean pIsFinal)
    {
        if (SettingsGetHandler.gDebugEnv.INTERNAL_checkLevel(1))
        {
            ((haxe.lang.Function) (SettingsGetHandler.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(((double) (0) ), ("Handling remote response"));
        }
        
        
        if (pResponseMessage instanceof TrioError)
        {
            com.torvatro.core.trio.TrioError error = ((com.torvatro.core.trio.TrioError) (pResponseMessage) );
            if (SettingsGetHandler.gDebugEnv.INTERNAL_checkLevel(1))
            {
                error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
                ((haxe.lang.Function) (SettingsGetHandler.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(((double) (0) ), ("Got a trio error with code " + Std.string(((ErrorCode) (error.mFields.get(948)) ))));
            }
            
            
            error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
            // Only OBJECT_NOT_FOUND triggers the local fallback; other error codes go straight to
            // the forward at the end.
            if (((ErrorCode) (error.mFields.get(948)) ) == com.torvatro.core.trio.ErrorCode.OBJECT_NOT_FOUND)
            {
                com.torvatro.core.trio.RecordingSettings settings = null;
                {
                    this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125), this.mRequest.mFields.exists(125));
                    com.torvatro.core.trio.SettingGroup settingGroup = ((SettingGroup) (this.mRequest.mFields.get(125)) );
                    // Only RECORDING has a fallback; for any other group settings stays null and
                    // the error itself is sent.
                    switch (settingGroup)
                    {
                        case RECORDING:
                        {
                            settings = SettingsProvider.get().get_recordingSettings();
                            this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125), this.mRequest.mFields.exists(125));
                            // The store query starts before the reply is sent, and it starts
                            // whether or not the provider returned null.
                            this.createAndStartSettingsStoreQuery(((com.torvatro.core.trio.SettingGroup) (this.mRequest.mFields.get(125)) ), ((com.torvatro.core.trio.ITrioObject) (settings) ));
                        }
                        
                        
                        break;
                        
                        
                        default:
                        break;
                    }
                    
                    
                }
                
                
                // A non-null fallback is the final answer, so the method returns here rather than
                // also forwarding the error below.
                if (( settings != null ))
                {
                    if (SettingsGetHandler.gDebugEnv.INTERNAL_checkLevel(1))
                    {
                        this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125), this.mRequest.mFields.exists(125));
                        ((haxe.lang.Function) (SettingsGetHandler.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(((double) (0) ), (("Returning settings for " + Std.string(((com.torvatro.core.trio.SettingGroup) (this.mRequest.mFields.get(125)) )))));
                    }
                    
                    
                    this.mResponder.sendFinal(((com.torvatro.core.trio.ITrioObject) (settings) ));
                    return;
                }
                
                
            }
            
            
        }
        else if (pResponseMessage instanceof com.torvatro.core.trio.RecordingSettings)
        {
            if (SettingsGetHandler.gDebugEnv.INTERNAL_checkLevel(1))
            {
                ((haxe.lang.Function) (SettingsGetHandler.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(((double) (0) ), ("Returning normal RecordingSettings returned by server"));
            }
            
            // The server's value replaces the recording settings held by SettingsProvider before
            // it is forwarded.
            SettingsProvider.get().set_recordingSettings(((com.torvatro.core.trio.RecordingSettings) (pResponseMessage) ));
        }
        
        
        
        // Reached for errors without a fallback, for RecordingSettings after caching, and for any
        // other message type, which is sent unchanged.
        this.mResponder.sendFinal(((com.torvatro.core.trio.ITrioObject) (pResponseMessage) ));
    }
    /**
     * Runtime metadata tagging createFireAndForget with test_overridable and no value; this class
     * does not read it.
     */
    public static Object __meta__ = new haxe.lang.DynamicObject(new java.lang.String [] {"fields"}, new java.lang.Object [] {new haxe.lang.DynamicObject(new java.lang.String [] {"createFireAndForget"}, new java.lang.Object [] {new haxe.lang.DynamicObject(new java.lang.String [] {"test_overridable"}, new java.lang.Object [] {null}, new java.lang.String [] {}, new double[] {})}, new java.lang.String [] {}, new double[] {})}, new java.lang.String [] {}, new double[] {});

    
    /**
     * Validates a settings query and answers it from local data, with an error, or by relaying it.
     * Every early return has already sent an error, or relayed the request.
     */
    @Override public void onRequest(com.torvatro.core.trio.ITrioObject pRequest)
    {
        if (SettingsGetHandler.gDebugEnv.INTERNAL_checkLevel(1))
        {
            ((haxe.lang.Function) (SettingsGetHandler.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(((double) (0) ), ("Handling onRequest() for settingsGet operation."));
        }
        
        
        // The request is saved before any check so that onRemoteResponse and
        // createAndStartSettingsStoreQuery can read its fields later.
        this.mRequest = this.getRequestOrSendError_com_torvatro_core_trio_SettingsGet(pRequest, com.torvatro.core.trio.SettingsGet.class);
        if (( this.mRequest == null ))
        {
            return;
        }
        // Monitoring requests are refused with BAD_ARGUMENT; only one-shot answers are given.
        if (this.mResponder.isMonitoring())
        {
            this.mResponder.sendError(com.torvatro.core.trio.ErrorCode.BAD_ARGUMENT, ("Monitoring is not supported for this query type."));
            return;
        }
        
        // Field 80 is marked as read directly instead of through an audit call, and its first read
        // only tests for null. A missing body id and one whose string form is empty both end in
        // BAD_ARGUMENT below.
        this.mRequest.mHasCalled.set(80, Boolean.TRUE);
        boolean bodyIdMissing = ( this.mRequest.mFields.get(80) == null );
        boolean bodyIdEmpty = false;
        if (! bodyIdMissing)
        {
            this.mRequest.mDescriptor.auditGetValue(80, this.mRequest.mHasCalled.exists(80), this.mRequest.mFields.exists(80));
            bodyIdEmpty = StringUtil.isEmpty(((Id) (this.mRequest.mFields.get(80)) ).toString());
        }
        if (( bodyIdMissing || bodyIdEmpty ))
        {
            this.mResponder.sendError(com.torvatro.core.trio.ErrorCode.BAD_ARGUMENT, ("No bodyId provided."));
            return;
        }
        
        com.torvatro.core.trio.ITrioObject obj = null;
        this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125), this.mRequest.mFields.exists(125));
        // A request without a setting group is rejected here, so the switch below never sees null,
        // which in Java would throw a NullPointerException.
        if (( ((SettingGroup) (this.mRequest.mFields.get(125)) ) == null ))
        {
            this.mResponder.sendError(com.torvatro.core.trio.ErrorCode.BAD_ARGUMENT, ("No setting group provided."));
            return;
        }
        
        this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125), this.mRequest.mFields.exists(125));
        // DISPLAY, PARENTAL_CONTROLS and SYSTEM_INFO come from the provider's getters, and
        // RECORDING from the account-level store. Five groups are refused outright, and any group
        // not listed leaves obj null.
        switch (((SettingGroup) (this.mRequest.mFields.get(125)) ))
        {
            case DISPLAY:
            {
                obj = SettingsProvider.get().get_displaySettings();
                break;
            }
            
            
            case PARENTAL_CONTROLS:
            {
                obj = SettingsProvider.get().get_parentalControlsSettings();
                break;
            }
            
            
            case SYSTEM_INFO:
            {
                obj = SettingsProvider.get().get_systemInfoSettings();
                break;
            }
            
            
            case RECORDING:
            {
                this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125), this.mRequest.mFields.exists(125));
                obj = SettingsProvider.getDataForAccountLevelSetting(((SettingGroup) (this.mRequest.mFields.get(125)) ));
                break;
            }
            
            
            case AUDIO:
            case BLOCKED_STATIONS_LIST:
            case FAVORITE_STATIONS_LIST:
            case STANDBY_MODE:
            case VIDEO:
            {
                this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125), this.mRequest.mFields.exists(125));
                // The readable group name takes two lookups: the enum index maps to a number
                // through gNumbers, and that number maps to a name through gNumberToName.
                this.mResponder.sendError(com.torvatro.core.trio.ErrorCode.BAD_ARGUMENT, ("SettingsGet Operation is not supported with " + TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex(((SettingGroup) (this.mRequest.mFields.get(125)) )), SettingGroupUtils.gNumbers), SettingGroupUtils.gNumberToName) + " SettingGroup."));
                return;
            }
            
            
            default:
            
        }
        
        
        this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125), this.mRequest.mFields.exists(125));
        // Local data for a group that is not account-level is sent as is. An account-level group
        // is sent if data was found and relayed if not. Anything else is an INTERNAL_ERROR.
        boolean isAccountLevelSetting = SettingsProvider.isAccountLevelSetting(((SettingGroup) (this.mRequest.mFields.get(125)) ));
        if (( ( obj != null ) && ! isAccountLevelSetting ))
        {
            if (SettingsGetHandler.gDebugEnv.INTERNAL_checkLevel(1))
            {
                this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125), this.mRequest.mFields.exists(125));
                ((haxe.lang.Function) (SettingsGetHandler.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(((double) (0) ), ("Returning response for " + Std.string(((SettingGroup) (this.mRequest.mFields.get(125)) ))));
            }
            
        }
        else if (isAccountLevelSetting)
        {
            // An account-level group with no local copy is relayed with a null second argument.
            // Its answer arrives in onRemoteResponse, so nothing is sent here.
            if (( obj == null ))
            {
                if (SettingsGetHandler.gDebugEnv.INTERNAL_checkLevel(1))
                {
                    this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125), this.mRequest.mFields.exists(125));
                    java.lang.String groupAsString = TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex(((SettingGroup) (this.mRequest.mFields.get(125)) )), SettingGroupUtils.gNumbers), SettingGroupUtils.gNumberToName);
                    ((haxe.lang.Function) (SettingsGetHandler.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(((double) (0) ), ("Data is not present in Persistent Memory for SettingGroup = " + groupAsString + ".\n                        So Relaying the request."));
                }
                
                
                
                this.mResponder.relayRequest(pRequest, null);
                return;
                
            }
            
            
            if (SettingsGetHandler.gDebugEnv.INTERNAL_checkLevel(1))
            {
                this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125), this.mRequest.mFields.exists(125));
                java.lang.String groupAsString = TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex(((SettingGroup) (this.mRequest.mFields.get(125)) )), SettingGroupUtils.gNumbers), SettingGroupUtils.gNumberToName);
                ((haxe.lang.Function) (SettingsGetHandler.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(((double) (0) ), ("Data is present in Persistent Memory for SettingGroup = " + groupAsString + ". So returning the response."));
            }
            
            
        }
        else
        {
            // Reached when obj is null and the group is not account-level, for example an unlisted
            // group or a provider getter that returned null.
            this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125), this.mRequest.mFields.exists(125));
            java.lang.String err = "An unexpected condition has occurred while processing request for settingGroup = " + Std.string(((SettingGroup) (this.mRequest.mFields.get(125)) ));
            this.mResponder.sendError(com.torvatro.core.trio.ErrorCode.INTERNAL_ERROR, err);
            return;
        }
        
        
        // Every path that reaches this line has a non-null obj, either from the first branch or
        // from the account-level branch after its null return.
        this.mResponder.sendFinal(obj);
    }
    
    
    /**
     * Debug environment named for this handler. Each INTERNAL_checkLevel(1) test gates a print, so
     * its message is only built when that level is enabled.
     */
    public static DebugEnv gDebugEnv = DebugEnv.INTERNAL_getDebugEnv("SettingsGetHandler");
    
} // end class SettingsGetHandler
