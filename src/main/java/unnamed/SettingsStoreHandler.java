/*
 * Stores one group of settings from a SettingsStore request into SettingsProvider, then answers
 * locally, relays the request, or sends nothing. onRequest validates the request, refuses
 * monitoring, and requires both a setting group (field 125) and a settings object (field 126).
 * DISPLAY and PARENTAL_CONTROLS are stored and answered with Success; RECORDING is stored with no
 * local response; several listed groups get a BAD_ARGUMENT error; any other group gets no response
 * object. A response is sent only for groups that are not account-level; for account-level groups
 * the original request is relayed instead, whether or not a local response was built. The current
 * request is kept in mRequest and exposed through the reflective field accessors.
 */
package unnamed;

import com.torvatro.core.trio.DisplaySettings;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.ParentalControlsSettings;
import com.torvatro.core.trio.RecordingSettings;
import com.torvatro.core.trio.SettingGroup;
import com.torvatro.core.trio.SettingGroupUtils;
import com.torvatro.core.trio.SettingsStore;
import com.torvatro.core.trio.Success;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.util.DebugEnv;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Type;

public class SettingsStoreHandler extends BaseTrioInterceptHandler {
    /**
     * Shared by all instances; level 1 enables the debug prints in onRequest.
     */
    public static DebugEnv gDebugEnv = DebugEnv.INTERNAL_getDebugEnv("SettingsStoreHandler");
    /**
     * Overwritten on every onRequest call, and left null when validation yields no request.
     */
    public SettingsStore mRequest;

    public SettingsStoreHandler() {
        super(EmptyObject.EMPTY);
        __hx_ctor_com_torvatro_shared_rpchandlers_SettingsStoreHandler(this);
    }

    public SettingsStoreHandler(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public static void __hx_ctor_com_torvatro_shared_rpchandlers_SettingsStoreHandler(SettingsStoreHandler settingsStoreHandler) {
        BaseTrioInterceptHandler.__hx_ctor_com_torvatro_shared_rpchandlers_BaseTrioInterceptHandler(settingsStoreHandler);
    }

    public static Object __hx_create(Array array) {
        return new SettingsStoreHandler();
    }

    public static Object __hx_createEmpty() {
        return new SettingsStoreHandler(EmptyObject.EMPTY);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // Reflective read access: mRequest returns the stored request, onRequest returns a bound
        // closure, and everything else goes to the base class.
        if (field.hashCode() == -546855582 && field.equals("mRequest")) {
            return this.mRequest;
        }
        if (field.hashCode() == -1862995024 && field.equals("onRequest")) {
            return new Closure(this, "onRequest");
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public void __hx_getFields(Array<String> array) {
        // Adds this class's field name before the base class appends its own.
        array.push("mRequest");
        super.__hx_getFields(array);
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        if (field.hashCode() != -546855582 || !field.equals("mRequest")) {
            return super.__hx_setField(field, value, handleProperties);
        }
        // A value that is not a SettingsStore fails the cast with ClassCastException before the
        // field changes.
        this.mRequest = (SettingsStore) value;
        return value;
    }

    @Override
    public void onRequest(ITrioObject iTrioObject) {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0d, "Handling onRequest()");
        }
        // Storing the result first means mRequest becomes null on failure, and the null check ends
        // handling without a response from here.
        this.mRequest = getRequestOrSendError_com_torvatro_core_trio_SettingsStore(iTrioObject, SettingsStore.class);
        if (this.mRequest == null) {
            return;
        }
        // Monitoring requests are refused before any setting is stored.
        if (this.mResponder.isMonitoring()) {
            this.mResponder.sendError(ErrorCode.BAD_ARGUMENT, "Monitoring is not supported for this query type.");
            return;
        }
        // field 125 holds the setting group, field 126 the settings
        this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125),
                this.mRequest.mFields.exists(125));
        // Checking for a null group here also keeps the switch below from receiving a null enum.
        if ((SettingGroup) this.mRequest.mFields.get(125) == null) {
            this.mResponder.sendError(ErrorCode.BAD_ARGUMENT, "Request must have a settingGroup.");
            return;
        }
        this.mRequest.mDescriptor.auditGetValue(126, this.mRequest.mHasCalled.exists(126),
                this.mRequest.mFields.exists(126));
        // The settings are required even for groups that are later refused, so a request missing
        // them never reaches the switch.
        if ((ITrioObject) this.mRequest.mFields.get(126) == null) {
            this.mResponder.sendError(ErrorCode.BAD_ARGUMENT, "Request must have settings.");
            return;
        }
        this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125),
                this.mRequest.mFields.exists(125));
        SettingGroup settingGroup = (SettingGroup) this.mRequest.mFields.get(125);
        TrioObject response;
        // Only the first three cases change stored settings; the groups listed after default never
        // touch SettingsProvider.
        switch (settingGroup) {
            case DISPLAY:
                this.mRequest.mDescriptor.auditGetValue(126, this.mRequest.mHasCalled.exists(126),
                        this.mRequest.mFields.exists(126));
                SettingsProvider.get().set_displaySettings((DisplaySettings) this.mRequest.mFields.get(126));
                response = Success.create();
                break;
            case PARENTAL_CONTROLS:
                this.mRequest.mDescriptor.auditGetValue(126, this.mRequest.mHasCalled.exists(126),
                        this.mRequest.mFields.exists(126));
                SettingsProvider.get().set_parentalControlsSettings((ParentalControlsSettings) this.mRequest.mFields.get(126));
                response = Success.create();
                break;
            case RECORDING:
                this.mRequest.mDescriptor.auditGetValue(126, this.mRequest.mHasCalled.exists(126),
                        this.mRequest.mFields.exists(126));
                SettingsProvider.get().set_recordingSettings((RecordingSettings) this.mRequest.mFields.get(126));
                // falls through: no local response for recording settings
            default:
                // Groups not named in any case end with no response object; whether anything is
                // sent then depends on the account-level check below.
                response = null;
                break;
            case AUDIO:
            case BLOCKED_STATIONS_LIST:
            case FAVORITE_STATIONS_LIST:
            case STANDBY_MODE:
            case SYSTEM_INFO:
            case VIDEO:
                this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125),
                        this.mRequest.mFields.exists(125));
                // The group name in the message is derived by mapping the enum index to its wire
                // number through SettingGroupUtils.gNumbers, then that number to its name through
                // gNumberToName.
                response = TrioError.create(ErrorCode.BAD_ARGUMENT, "SettingStore operation is not supported with "
                        + TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex((SettingGroup) this.mRequest.mFields.get(125)),
                        SettingGroupUtils.gNumbers), SettingGroupUtils.gNumberToName) + " SettingGroup.");
                break;
        }
        // Together these flags decide between answering locally and relaying.
        boolean hasResponse = response != null;
        boolean isDeviceLevel;
        if (hasResponse) {
            this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125),
                    this.mRequest.mFields.exists(125));
            // Example: DISPLAY stored with Success is answered here only if SettingsProvider does
            // not class DISPLAY as account-level.
            isDeviceLevel = !SettingsProvider.isAccountLevelSetting((SettingGroup) this.mRequest.mFields.get(125));
        } else {
            isDeviceLevel = false;
        }
        // The else branch covers two cases: no response was built, or the group is account-level
        // and any response built above is discarded.
        if (hasResponse && isDeviceLevel) {
            if (gDebugEnv.INTERNAL_checkLevel(1)) {
                this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125),
                        this.mRequest.mFields.exists(125));
                String groupName = TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex((SettingGroup) this.mRequest.mFields.get(125)),
                        SettingGroupUtils.gNumbers), SettingGroupUtils.gNumberToName);
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0d, "Returning response for " + groupName);
            }
            this.mResponder.sendFinal(response);
        } else {
            this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125),
                    this.mRequest.mFields.exists(125));
            // A group that is neither answered nor account-level, such as RECORDING when it is not
            // account-level, leaves this method without sending anything.
            if (SettingsProvider.isAccountLevelSetting((SettingGroup) this.mRequest.mFields.get(125))) {
                if (gDebugEnv.INTERNAL_checkLevel(1)) {
                    this.mRequest.mDescriptor.auditGetValue(125, this.mRequest.mHasCalled.exists(125),
                            this.mRequest.mFields.exists(125));
                    String groupName = TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex((SettingGroup) this.mRequest.mFields.get(125)),
                            SettingGroupUtils.gNumbers), SettingGroupUtils.gNumberToName);
                    ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0d, "Calling relayRequestAndSendFinal for " + groupName);
                }
                // The original incoming object is relayed rather than mRequest, with null as the
                // second argument.
                this.mResponder.relayRequestAndSendFinal(iTrioObject, null);
            }
        }
    }
}
