/*
 * Adds configurable fault injection to the JSON MindRpc context, for testing. Requests picked by
 * type, iteration count, rpcId range or request criticality can be failed with a TrioError,
 * dropped so they look like timeouts, delayed on a timer, or have a collection field in their
 * response replaced with an empty one. The construction step parses the mConfig strings into the
 * maps and arrays in the fields. sendTask then tags each outgoing rpcId, and the response-side
 * overrides (doProcessJsonString, pushDataForProcessing, validateResponseFromServer,
 * onJsonDeserializeComplete) look those tags up to act on the matching message. The failure
 * counter, the parsed failure ranges, the drop-type list and the error-code tables are static, so
 * every instance shares them. A one-shot callback lets a caller feed in a JSON request and capture
 * what would have been sent back.
 */
package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.pf.timers.TimerService;
import com.torvatro.core.service.transport.Transport;
import com.torvatro.core.trio.BodyAuthenticate;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ErrorCodeUtils;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.IdSequence;
import com.torvatro.core.trio.IdSet;
import com.torvatro.core.trio.MindRpcResponse;
import com.torvatro.core.trio.OfferGroupList;
import com.torvatro.core.trio.OfferList;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.StringUtil;

import haxe.ds.EnumValueMap;
import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.format.JsonParser;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.CallbackScheduler;
import unnamed.TypeDelayRange;

/**
 * Each override applies its debug rule around a call to the base class. When nothing is configured
 * and no tags exist, messages reach the base unchanged.
 */
public class MindRpcDebugJsonContextImpl extends MindRpcJsonContextImpl implements DebugJsonContext
{
    /**
     * All setup is done by the static initializer below, which __hx_create also reaches through
     * this constructor.
     */
    public MindRpcDebugJsonContextImpl(Transport transport, MindRpcConfigInterface config, MindRpcConnection connection,
            MindRpcMarshaller marshaller, BodyAuthenticate authenticator, Object context, Object timeoutSec,
            Object useWebSockets, Object maxHeaderBytes, Object keepAlive, Object connectTimeoutSec)
    {
        // The base is built through its empty constructor. Its real initialization runs later
        // inside the static initializer, after this class's collections exist.
        super(EmptyObject.EMPTY);
        __hx_ctor_com_torvatro_core_trio_mindrpc_MindRpcDebugJsonContextImpl(this, transport, config, connection,
                marshaller, authenticator, context, timeoutSec, useWebSockets, maxHeaderBytes, keepAlive,
                connectTimeoutSec);
    }

    /**
     * Leaves every field unset: no collections are created and no configuration is parsed. Fields
     * such as mTypedFailure stay null until they are assigned, for example through __hx_setField.
     */
    public MindRpcDebugJsonContextImpl(EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    /**
     * Arguments are read by position, 0 to 10, in the order of the main constructor's parameters.
     * The last six are untyped, so a null selects their default.
     */
    public static Object __hx_create(Array args)
    {
        return new MindRpcDebugJsonContextImpl((Transport) args.__get(0), (MindRpcConfigInterface) args.__get(1),
                (MindRpcConnection) args.__get(2), (MindRpcMarshaller) args.__get(3),
                (BodyAuthenticate) args.__get(4), args.__get(5), args.__get(6), args.__get(7), args.__get(8),
                args.__get(9), args.__get(10));
    }

    public static Object __hx_createEmpty()
    {
        return new MindRpcDebugJsonContextImpl(EmptyObject.EMPTY);
    }

    /**
     * Order matters here. The debug collections are created before the base initialization, and
     * the configuration parsing runs after it, because every setup method reads mConfig.
     */
    public static void __hx_ctor_com_torvatro_core_trio_mindrpc_MindRpcDebugJsonContextImpl(MindRpcDebugJsonContextImpl self,
            Transport transport, MindRpcConfigInterface config, MindRpcConnection connection,
            MindRpcMarshaller marshaller, BodyAuthenticate authenticator, Object context, Object timeoutSec,
            Object useWebSockets, Object maxHeaderBytes, Object keepAlive, Object connectTimeoutSec)
    {
        self.mForcedQueryFailure = false;
        self.mSimulateIncomingCallback = null;
        self.mTypeEmptyResponseAPPFAs = new StringMap<>();
        self.mTypeFailureCriticalities = new StringMap<>();
        self.mTypeDelayRanges = new StringMap<>();
        self.mTypedDelay = new IntMap<>();
        self.mDelayedResponses = new Array<>(new Object[0]);
        self.mRpcIdsToDrop = new Array<>(new Object[0]);
        // Null optional arguments take defaults: connect timeout -1.0, keep-alive false, max
        // header bytes 0, WebSockets false, and a timeout of 0.0 in the call below.
        double connectTimeout = haxe.lang.Runtime.eq(connectTimeoutSec, null) ? -1.0
                : haxe.lang.Runtime.toDouble(connectTimeoutSec);
        boolean keepAliveValue = haxe.lang.Runtime.eq(keepAlive, null) ? false : haxe.lang.Runtime.toBool(keepAlive);
        int maxHeaderBytesValue = haxe.lang.Runtime.eq(maxHeaderBytes, null) ? 0
                : haxe.lang.Runtime.toInt(maxHeaderBytes);
        boolean useWebSocketsValue = !haxe.lang.Runtime.eq(useWebSockets, null)
                ? haxe.lang.Runtime.toBool(useWebSockets) : false;
        MindRpcJsonContextImpl.__hx_ctor_com_torvatro_core_trio_mindrpc_MindRpcJsonContextImpl(self, transport, config,
                connection, marshaller, authenticator, context,
                haxe.lang.Runtime.eq(timeoutSec, null) ? 0.0 : haxe.lang.Runtime.toDouble(timeoutSec),
                useWebSocketsValue, maxHeaderBytesValue, keepAliveValue, connectTimeout);

        // mTypedFailure is created only here, after the base initialization. mTypeDelayRanges is
        // replaced with a fresh map, so the one made above is discarded.
        self.mTypedFailure = new IntMap<>();
        self.mTypeDelayRanges = new StringMap<>();

        // The failure ranges and the drop types go into static fields and return early once those
        // are set. Only the first instance's configuration is applied for them, and later
        // instances reuse it.
        self.setupTypeFailRanges();

        self.setupQueryDropType();
        self.setupDelayRanges();
        // mTypeFailureCriticalities is replaced only when the JSON parses. Otherwise the empty map
        // created above stays.
        self.setupQueryFailCriticalities();
        self.setupSubstituteResponses();
    }

    /**
     * Reflective read by name. Data fields return their current value, and method names return a
     * Closure bound to this instance. Any other name is passed to the base class.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        switch (field)
        {
            case "simulateIncomingRequest":
                return new Closure(this, "simulateIncomingRequest");
            case "mTypedFailure":
                return mTypedFailure;
            case "doProcessJsonString":
                return new Closure(this, "doProcessJsonString");
            case "toString":
                return new Closure(this, "toString");
            case "initErrorCodes":
                return new Closure(this, "initErrorCodes");
            case "endQueryFailures":
                return new Closure(this, "endQueryFailures");
            case "rangedFailure":
                return new Closure(this, "rangedFailure");
            case "mTypedDelay":
                return mTypedDelay;
            case "mSimulateIncomingCallback":
                return mSimulateIncomingCallback;
            case "trioRequestWrapperResponseCallback":
                return new Closure(this, "trioRequestWrapperResponseCallback");
            case "setupQueryDropType":
                return new Closure(this, "setupQueryDropType");
            case "mRpcIdsToDrop":
                return mRpcIdsToDrop;
            case "mTypeEmptyResponseAPPFAs":
                return mTypeEmptyResponseAPPFAs;
            case "mForcedQueryFailure":
                return mForcedQueryFailure;
            case "setupDelayRanges":
                return new Closure(this, "setupDelayRanges");
            case "sendDataToServer":
                return new Closure(this, "sendDataToServer");
            case "checkForDropResponse":
                return new Closure(this, "checkForDropResponse");
            case "removeQueryDropTypes":
                return new Closure(this, "removeQueryDropTypes");
            case "makeEnum":
                return new Closure(this, "makeEnum");
            case "onJsonDeserializeComplete":
                return new Closure(this, "onJsonDeserializeComplete");
            case "onDelayedResponse":
                return new Closure(this, "onDelayedResponse");
            case "setupSubstituteResponses":
                return new Closure(this, "setupSubstituteResponses");
            case "mTypeDelayRanges":
                return mTypeDelayRanges;
            case "receiptRangedFailure":
                return new Closure(this, "receiptRangedFailure");
            case "validateResponseFromServer":
                return new Closure(this, "validateResponseFromServer");
            case "checkForDelayedResponse":
                return new Closure(this, "checkForDelayedResponse");
            case "shouldSendRequestToSocket":
                return new Closure(this, "shouldSendRequestToSocket");
            case "mDelayedResponses":
                return mDelayedResponses;
            case "pushDataForProcessing":
                return new Closure(this, "pushDataForProcessing");
            case "setupQueryFailCriticalities":
                return new Closure(this, "setupQueryFailCriticalities");
            case "sendTask":
                return new Closure(this, "sendTask");
            case "checkForDropReceipt":
                return new Closure(this, "checkForDropReceipt");
            case "setupTypeFailRanges":
                return new Closure(this, "setupTypeFailRanges");
            case "willForceFailureResponse":
                return new Closure(this, "willForceFailureResponse");
            case "mTypeFailureCriticalities":
                return mTypeFailureCriticalities;
            case "addQueryDropTypes":
                return new Closure(this, "addQueryDropTypes");
            case "getCurrentStateDescription":
                return new Closure(this, "getCurrentStateDescription");
            case "startQueryFailures":
                return new Closure(this, "startQueryFailures");
            case "typeRangesFailure":
                return new Closure(this, "typeRangesFailure");
            case "forcedFailureResponse":
                return new Closure(this, "forcedFailureResponse");
            default:
                break;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    /**
     * Adds the names of this class's instance fields before the base class appends its own. Static
     * fields such as mTypeFailureRanges are not listed.
     */
    @Override
    public void __hx_getFields(Array<String> baseArr)
    {
        baseArr.push("mForcedQueryFailure");
        baseArr.push("mSimulateIncomingCallback");
        baseArr.push("mTypeEmptyResponseAPPFAs");
        baseArr.push("mTypeFailureCriticalities");
        baseArr.push("mTypeDelayRanges");
        baseArr.push("mTypedDelay");
        baseArr.push("mDelayedResponses");
        baseArr.push("mRpcIdsToDrop");
        baseArr.push("mTypedFailure");
        super.__hx_getFields(baseArr);
    }

    /**
     * Reflective call by name. The switch keys on the String hash of the name, and each case
     * confirms the name with equals, so a colliding hash falls through to the base class. Void
     * methods clear callSuper and the method returns null. Methods with a result return it
     * directly.
     */
    @Override
    public Object __hx_invokeField(String field, Array dynargs)
    {
        int hashCode = field.hashCode();
        int callSuper = 1;
        switch (hashCode)
        {
            case -2105678651:
                if (field.equals("simulateIncomingRequest"))
                {
                    simulateIncomingRequest(haxe.lang.Runtime.toString(dynargs.__get(0)), (Function) dynargs.__get(1));
                    callSuper = 0;
                }
                break;
            case -1950391907:
            case -1776922004:
            case -1316968434:
            case -289586416:
            case 62833393:
            case 513514084:
            case 723830818:
            case 1010294072:
            case 1247442221:
                // These overrides do not have their arguments unpacked here. The raw argument
                // array is handed to the runtime's slowCallField together with the name.
                if (hashCode == 513514084 && field.equals("validateResponseFromServer")
                        || hashCode == 62833393 && field.equals("onJsonDeserializeComplete")
                        || hashCode == 1010294072 && field.equals("pushDataForProcessing")
                        || hashCode == -1950391907 && field.equals("doProcessJsonString")
                        || hashCode == -289586416 && field.equals("sendDataToServer")
                        || hashCode == -1316968434 && field.equals("trioRequestWrapperResponseCallback")
                        || hashCode == 723830818 && field.equals("shouldSendRequestToSocket")
                        || hashCode == 1247442221 && field.equals("sendTask") || field.equals("toString"))
                {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            case -1769111506:
                if (field.equals("initErrorCodes"))
                {
                    initErrorCodes();
                    callSuper = 0;
                }
                break;
            case -1735895050:
                if (field.equals("endQueryFailures"))
                {
                    endQueryFailures();
                    callSuper = 0;
                }
                break;
            case -1713111869:
                if (field.equals("rangedFailure"))
                {
                    return rangedFailure(haxe.lang.Runtime.toInt(dynargs.__get(0)));
                }
                break;
            case -1175125964:
                if (field.equals("setupQueryDropType"))
                {
                    setupQueryDropType();
                    callSuper = 0;
                }
                break;
            case -379251844:
                if (field.equals("setupDelayRanges"))
                {
                    setupDelayRanges();
                    callSuper = 0;
                }
                break;
            case -236427887:
                if (field.equals("checkForDropResponse"))
                {
                    return checkForDropResponse(haxe.lang.Runtime.toInt(dynargs.__get(0)));
                }
                break;
            case 30223494:
                if (field.equals("removeQueryDropTypes"))
                {
                    removeQueryDropTypes(haxe.lang.Runtime.toString(dynargs.__get(0)));
                    callSuper = 0;
                }
                break;
            case 40069135:
                if (field.equals("makeEnum"))
                {
                    return makeEnum(haxe.lang.Runtime.toString(dynargs.__get(0)));
                }
                break;
            case 101890020:
                if (field.equals("onDelayedResponse"))
                {
                    onDelayedResponse();
                    callSuper = 0;
                }
                break;
            case 272004891:
                if (field.equals("setupSubstituteResponses"))
                {
                    setupSubstituteResponses();
                    callSuper = 0;
                }
                break;
            case 411964779:
                if (field.equals("receiptRangedFailure"))
                {
                    return receiptRangedFailure(haxe.lang.Runtime.toInt(dynargs.__get(0)));
                }
                break;
            case 635811554:
                if (field.equals("checkForDelayedResponse"))
                {
                    return checkForDelayedResponse((MindRpcResponseHolder) dynargs.__get(0),
                            haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toString(dynargs.__get(2)));
                }
                break;
            case 1137167876:
                if (field.equals("setupQueryFailCriticalities"))
                {
                    setupQueryFailCriticalities();
                    callSuper = 0;
                }
                break;
            case 1362736872:
                if (field.equals("checkForDropReceipt"))
                {
                    return checkForDropReceipt(haxe.lang.Runtime.toInt(dynargs.__get(0)));
                }
                break;
            case 1381496395:
                if (field.equals("setupTypeFailRanges"))
                {
                    setupTypeFailRanges();
                    callSuper = 0;
                }
                break;
            case 1574690930:
                if (field.equals("willForceFailureResponse"))
                {
                    return willForceFailureResponse(haxe.lang.Runtime.toInt(dynargs.__get(0)),
                            haxe.lang.Runtime.toBool(dynargs.__get(1)));
                }
                break;
            case 1711191523:
                if (field.equals("addQueryDropTypes"))
                {
                    addQueryDropTypes(haxe.lang.Runtime.toString(dynargs.__get(0)));
                    callSuper = 0;
                }
                break;
            case 1848699406:
                if (field.equals("getCurrentStateDescription"))
                {
                    return getCurrentStateDescription();
                }
                break;
            case 1913409487:
                if (field.equals("startQueryFailures"))
                {
                    startQueryFailures();
                    callSuper = 0;
                }
                break;
            case 1998474426:
                if (field.equals("typeRangesFailure"))
                {
                    return typeRangesFailure(haxe.lang.Runtime.toInt(dynargs.__get(0)));
                }
                break;
            case 2078947282:
                if (field.equals("forcedFailureResponse"))
                {
                    return forcedFailureResponse(haxe.lang.Runtime.toInt(dynargs.__get(0)),
                            (MindRpcRequest) dynargs.__get(1), haxe.lang.Runtime.toBool(dynargs.__get(2)));
                }
                break;
            default:
                break;
        }
        // Reached when no case matched, including a hash that matched but a name that did not.
        if (callSuper != 0)
        {
            return super.__hx_invokeField(field, dynargs);
        }
        return null;
    }

    /**
     * Reflective write by name. mForcedQueryFailure goes through the runtime's bool conversion and
     * the other fields are cast, so a value of the wrong type throws a ClassCastException. The
     * assigned value is returned as given.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "mTypedFailure":
                mTypedFailure = (IntMap) value;
                return value;
            case "mTypedDelay":
                mTypedDelay = (IntMap) value;
                return value;
            case "mSimulateIncomingCallback":
                mSimulateIncomingCallback = (Function) value;
                return value;
            case "mRpcIdsToDrop":
                mRpcIdsToDrop = (Array) value;
                return value;
            case "mTypeEmptyResponseAPPFAs":
                mTypeEmptyResponseAPPFAs = (StringMap) value;
                return value;
            case "mForcedQueryFailure":
                mForcedQueryFailure = haxe.lang.Runtime.toBool(value);
                return value;
            case "mTypeDelayRanges":
                mTypeDelayRanges = (StringMap) value;
                return value;
            case "mDelayedResponses":
                mDelayedResponses = (Array) value;
                return value;
            case "mTypeFailureCriticalities":
                mTypeFailureCriticalities = (StringMap) value;
                return value;
            default:
                break;
        }
        return super.__hx_setField(field, value, handleProperties);
    }

    /**
     * One-shot hook for simulateIncomingRequest. After the base handles the wrapper, a pending
     * callback receives the server response as JSON and is then cleared. Only the first server
     * response after each simulate call is reported this way.
     */
    @Override
    public void trioRequestWrapperResponseCallback(TrioRequestWrapper wrapper)
    {
        super.trioRequestWrapperResponseCallback(wrapper);
        if (wrapper.isResponseFromServer)
        {
            Function mSimulateIncomingCallback = this.mSimulateIncomingCallback;
            if (mSimulateIncomingCallback != null)
            {
                mSimulateIncomingCallback.__hx_invoke1_o(0.0, wrapper.response.toJsonString(null));
                this.mSimulateIncomingCallback = null;
            }
        }
    }

    @Override
    public void sendTask(MindRpcRequest task)
    {
        // The request is cast to ITrioObject. Its type, lowercased below, is the key for every
        // per-type rule in this method.
        String type = ((ITrioObject) task.get_request()).get_type();

        if (gDebugEnv.INTERNAL_checkLevel(1))
        {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "sendTask " + task.get_id() + " " + type);
        }

        // If the fail type is set, count its iterations and remember the rpcId of every task
        // that should fail, so the response can be failed when it comes back from the server.
        type = type.toLowerCase();
        // The comparison with the configured failure type ignores case. The static counter
        // advances only for tasks of that type and is shared by all instances. With type Foo and
        // iteration 3, the third Foo request sent since class load is tagged with INTERNAL_ERROR.
        if (mConfig.get_QueryFailureType() != null
                && haxe.lang.Runtime.valEq(type, mConfig.get_QueryFailureType().toLowerCase()))
        {
            // if count == iteration, then try fail this guy
            if (++mTypeFailureCount == mConfig.get_QueryFailureIterationNum())
            {
                mTypedFailure.set(task.get_id(), ErrorCode.INTERNAL_ERROR);
                if (gDebugEnv.INTERNAL_checkLevel(1))
                {
                    ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                            "Failure Type " + mConfig.get_QueryFailureType() + "#"
                            + mConfig.get_QueryFailureIterationNum() + " watch for rcpId " + task.get_id()
                            + " count=" + mTypeFailureCount);
                }
            }
            else
            {// The failure type is specified within a range of iterations.
                // Any other count is tested against the parsed ranges. With ranges 5,7,ServerBusy,
                // the fifth to seventh Foo requests are tagged with SERVER_BUSY. A count equal to
                // the iteration number never consults the ranges.
                ErrorCode errorCode = typeRangesFailure(mTypeFailureCount);

                if (errorCode != null)
                {
                    mTypedFailure.set(task.get_id(), errorCode);
                    if (gDebugEnv.INTERNAL_checkLevel(1))
                    {
                        ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                                "Failure Type in Range " + mConfig.get_QueryFailureType() + " watch for rcpId "
                                + task.get_id() + " count=" + mTypeFailureCount);
                    }
                }
            }
        }

        // If the formatted list of types to drop contains the current task's type,
        // remember its rpcId so that its response gets dropped.
        if (haxe.lang.Runtime.toBool(Lambda.has(mFormattedTypesToDrop, type)))
        {
            mRpcIdsToDrop.push(task.get_id());
            if (gDebugEnv.INTERNAL_checkLevel(1))
            {
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                        "dropping task with task id" + task.get_id() + " and task type: " + type + ".");
            }
        }
        else if (mTypeDelayRanges.exists(type))
        {
            // A type in the drop list is never delayed, because this is an else branch. Each
            // delayed type has its own counter in its TypeDelayRange, advanced for every request
            // of that type. With Foo,2,3,500 the second and third Foo requests are tagged, and a
            // stop below zero leaves the range open.
            TypeDelayRange range = (TypeDelayRange) mTypeDelayRanges.get(type);
            ++range.count;
            if (range.start <= range.count && (range.count <= range.stop || range.stop < 0))
            {
                // setupDelayRanges stores only positive delays. The tag maps the rpcId to the
                // type, so the delay amount can be looked up when the response arrives.
                if (range.delay > 0)
                {
                    mTypedDelay.set(task.get_id(), haxe.lang.Runtime.toString(type));
                }
            }
        }

        // Dropped requests are not also failed by request criticality.
        if (mTypeFailureCriticalities.exists(type))
        {
            // This check runs regardless of the drop and delay branches above. A task with no
            // headers, or no criticality header, is matched as the string "null", so listing
            // "null" in the configuration fails such requests. Configured values are lowercased,
            // as is the header value here.
            StringMap<String> headers = task.get_queryHeaders();
            String criticality = (headers == null) ? null
                    : haxe.lang.Runtime.toString(headers.get(HeaderName.REQUEST_CRITICALITY));
            criticality = (criticality == null) ? "null" : criticality.toLowerCase();

            Array<String> types = mTypeFailureCriticalities.get(type);
            if (types != null && types.indexOf(criticality, null) != -1)
            {
                mTypedFailure.set(task.get_id(), ErrorCode.INTERNAL_ERROR);
                if (gDebugEnv.INTERNAL_checkLevel(1))
                {
                    ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                            "Failure Type " + type + " by RequestCriticality " + criticality + " watch for rcpId "
                            + task.get_id());
                }
            }
        }

        // All tags are recorded before the task is handed to the base.
        super.sendTask(task);
    }

    @Override
    public boolean shouldSendRequestToSocket(MindRpcRequest request)
    {
        // If we should simulate failure for this request, report the error asynchronously and don't actually send.
        if (willForceFailureResponse(request.get_id(), false))
        {
            // The error is delivered later from a timer callback instead of within this call, and
            // returning false keeps the request off the socket. intercepted is passed as false, so
            // ranged rpcIds and the global switch also count at this point.
            TimerService.get().callMe(new AsyncErrorReporter(request, this),
                    "MindRpcDebugJsonContextImpl shouldSendRequestToSocket(): async reporting error to request due to debug override");
            return false;
        }
        // If no problem was found, return whatever super tells us.
        return super.shouldSendRequestToSocket(request);
    }

    @Override
    public ITrioObject validateResponseFromServer(MindRpcResponse response, boolean intercepted, MindRpcRequest task)
    {
        // A non-null base result takes precedence. The debug failure check runs only when the base
        // accepts the response.
        ITrioObject forcedFailureResponse = super.validateResponseFromServer(response, intercepted, task);
        if (forcedFailureResponse == null)
        {
            // The int held in field 411 is passed as the xid. As with every field read in this
            // class, the descriptor audit call comes before the value is taken from mFields.
            response.mDescriptor.auditGetValue(411, response.mHasCalled.exists(411), response.mFields.exists(411));
            forcedFailureResponse = this.forcedFailureResponse(haxe.lang.Runtime.toInt(response.mFields.get(411)),
                    task, intercepted);
        }
        return forcedFailureResponse;
    }

    /**
     * Returns a TrioError for the response to report, or null to let it through. The code is
     * INTERNAL_ERROR unless the rpcId was tagged with a different one in mTypedFailure. The
     * message names the first cause found, in this order: a tagged rpcId, a ranged rpcId, then the
     * global switch. Intercepted responses skip the last two, in line with
     * willForceFailureResponse.
     */
    public ITrioObject forcedFailureResponse(int xid, MindRpcRequest task, boolean intercepted)
    {
        ErrorCode errorCode = ErrorCode.INTERNAL_ERROR;

        boolean failOverrideBecauseOfType = willForceFailureResponse(xid, intercepted);
        if (gDebugEnv.INTERNAL_checkLevel(1))
        {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                    "forcedFailureResponse " + xid + ", intercept=" + Std.string(intercepted) + ", fail="
                    + Std.string(failOverrideBecauseOfType));
        }

        ITrioObject localTrioObject = (ITrioObject) task.get_request();
        TrioError e = null;
        String errorMesssage = null;
        if (failOverrideBecauseOfType)
        {
            if (mTypedFailure.exists(xid))
            {
                errorMesssage = "Forced query failure for iteration of \"" + localTrioObject.get_type() + "\" (rpcid="
                        + xid + ")";
                errorCode = (ErrorCode) mTypedFailure.get(xid);

                if (gDebugEnv.INTERNAL_checkLevel(1))
                    ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Forced failure: " + errorMesssage);
            }

            if (errorMesssage == null && !intercepted && rangedFailure(xid))
            {
                errorMesssage = "Forced ranged failure for [" + xid + "] - " + localTrioObject.get_type();
                if (gDebugEnv.INTERNAL_checkLevel(1))
                    ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, errorMesssage);
            }

            if (errorMesssage == null && !intercepted && mForcedQueryFailure)
                errorMesssage = "Forced general query failure";

            if (errorMesssage == null)
                errorMesssage = "Unknown cause for forced query failure";

            e = TrioError.create(errorCode, errorMesssage);
        }
        else if (intercepted)
        {
            if (gDebugEnv.INTERNAL_checkLevel(4))
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                        "Passing [" + xid + "] - " + localTrioObject.get_type() + " via interceptor");
        }
        else
        {
            if (gDebugEnv.INTERNAL_checkLevel(4))
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                        "Not failed via config [" + xid + "] - " + localTrioObject.get_type());
        }
        return e;
    }

    /*
     * returns true if the rpcId should be the one failed, false when it should not be.
     */
    public boolean willForceFailureResponse(int xid, boolean intercepted)
    {
        // An rpcId tagged in sendTask fails even when intercepted. Range and global failures apply
        // only to non-intercepted traffic. For example, with the global switch on, an untagged
        // rpcId 12 outside every range returns true unless intercepted.
        boolean failId = mTypedFailure.exists(xid);
        if (!intercepted)
        {
            // Also fail when the rpcId lies in one of the configured failure ranges.
            if (rangedFailure(xid))
            {
                failId = true;
            }
        }
        // Finally if the entire query mechanism has been tagged as failing, fail here
        if (!failId && !intercepted)
        {
            failId = mForcedQueryFailure;
        }
        return failId;
    }

    /**
     * Makes every non-intercepted rpcId fail until endQueryFailures is called. The flag is per
     * instance, unlike the failure counter.
     */
    @Override
    public void startQueryFailures()
    {
        mForcedQueryFailure = true;
        if (gDebugEnv.INTERNAL_checkLevel(1))
        {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Continuous query failure started");
        }
    }

    @Override
    public void endQueryFailures()
    {
        mForcedQueryFailure = false;
        if (gDebugEnv.INTERNAL_checkLevel(1))
        {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Continuous query failure stopped");
        }
    }

    /**
     * While a simulated request is pending, outgoing data is not sent. The callback gets a fixed
     * "headers..." prefix followed by the text from the first "{" onward, and is then cleared, so
     * later data goes to the server again.
     */
    @Override
    public void sendDataToServer(String data)
    {
        Function mSimulateIncomingCallback = this.mSimulateIncomingCallback;
        if (mSimulateIncomingCallback != null)
        {
            mSimulateIncomingCallback.__hx_invoke1_o(0.0,
                    "headers..." + StringExt.substr(data, StringExt.indexOf(data, "{", null), null));
            this.mSimulateIncomingCallback = null;
        }
        else
        {
            super.sendDataToServer(data);
        }
    }

    /**
     * A response tagged for delay is parked, and this call returns. When its timer fires,
     * onDelayedResponse calls this method again. The tag was removed when the response was parked,
     * so the second pass goes on to the base.
     */
    @Override
    public void pushDataForProcessing(String responseData, MindRpcResponseHolder errorHolder, int xid)
    {
        if (checkForDelayedResponse(errorHolder, xid, responseData))
        {
            return;
        }
        super.pushDataForProcessing(responseData, errorHolder, xid);
    }

    /**
     * When a body was sent, an rpcId inside a receipt failure range is swallowed. Otherwise, or
     * when it is outside the ranges, a response scheduled for dropping is swallowed. Either way
     * the base never sees the message.
     */
    @Override
    public void doProcessJsonString(String jsonString, MindRpcResponseHolder errorHolder, int handle, boolean hasSentBody)
    {
        if (hasSentBody && checkForDropReceipt(handle))
        {
            return;
        }
        else if (checkForDropResponse(handle))
        {
            return;
        }
        super.doProcessJsonString(jsonString, errorHolder, handle, hasSentBody);
    }

    @Override
    public void onJsonDeserializeComplete(MindRpcResponseHolder errorHolder, ITrioObject trioObject)
    {
        // Only responses whose field 741 holds a value are considered. All others go straight to
        // the base.
        MindRpcResponse qRespOrNull = (trioObject instanceof MindRpcResponse) ? (MindRpcResponse) trioObject : null;
        boolean gotValue = qRespOrNull != null;
        if (gotValue)
        {
            qRespOrNull.mDescriptor.auditGetValue(741, qRespOrNull.mHasCalled.exists(741),
                    qRespOrNull.mFields.exists(741));
            gotValue = ((ITrioObject) qRespOrNull.mFields.get(741) != null);
        }
        if (gotValue)
        {
            // The rpcId is recovered from the holder to find the originating task in mTasks. The
            // task's type and its application feature area header then select the rule.
            int rpcId = mMarshaller.getRpcId(errorHolder);
            IntMap<MindRpcRequest> tasks = mTasks;
            MindRpcRequest task = (tasks == null) ? null : (MindRpcRequest) tasks.get(rpcId);
            if ((task != null) && (task.get_request() instanceof ITrioObject))
            {
                String type = ((ITrioObject) task.get_request()).get_type().toLowerCase();
                String appfa = (task.get_queryHeaders() != null)
                        ? haxe.lang.Runtime.toString(task.get_queryHeaders().get(HeaderName.APPLICATION_FEATURE_AREA))
                        : null;
                if (gDebugEnv.INTERNAL_checkLevel(10))
                    ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                            "QUERY_EMPTY_RESPONSE INFO, rpcId=" + rpcId + ", type=" + type + ", appfa=" + appfa);

                // Whether we need to do any transformation to the response class
                Array<String> badAppfas = mTypeEmptyResponseAPPFAs.get(type);
                String foundAppfa = null;
                if (badAppfas != null)
                {
                    // See if we can find a "hit": an APPFA contained in the request's APPFA,
                    // or an empty APPFA when the request has none.
                    for (int i = 0; i < badAppfas.length; i++)
                    {
                        // Matching is by substring: a configured APPFA "guide" hits a request
                        // header "tvguide". An empty configured APPFA matches requests without the
                        // header. Because an empty string is found at index 0, it also matches
                        // requests that have one.
                        String appfaRaw = badAppfas.__get(i);
                        if ((appfa != null && StringExt.indexOf(appfa, appfaRaw, null) != -1)
                                || (appfa == null && StringUtil.isEmpty(appfaRaw)))
                        {
                            foundAppfa = appfaRaw;
                            break;
                        }
                    }
                    if (foundAppfa != null)
                    {
                        // We've got a hit - set an empty collection into the response field
                        qRespOrNull.mDescriptor.auditGetValue(741, qRespOrNull.mHasCalled.exists(741),
                                qRespOrNull.mFields.exists(741));
                        ITrioObject fieldValue = (ITrioObject) qRespOrNull.mFields.get(741);
                        // The replacement depends on the field's type id. A null result leaves the
                        // response unchanged, and the base then receives the possibly modified
                        // object.
                        ITrioObject changeValue = makeEmptyTrioObject(fieldValue);
                        if (gDebugEnv.INTERNAL_checkLevel(1))
                        {
                            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                                    "QUERY_EMPTY_RESPONSE CHANGE, type=" + type + ", appfa=" + appfa + " contains \""
                                    + foundAppfa + "\", use " + Std.string(changeValue));
                        }
                        if (changeValue != null)
                        {
                            qRespOrNull.mDescriptor.auditSetValue(741, changeValue);
                            qRespOrNull.mFields.set(741, changeValue);
                        }
                    }
                }
            }
        }
        super.onJsonDeserializeComplete(errorHolder, trioObject);
    }

    /**
     * Returns true when the response was parked. The tag is removed before scheduling, so each
     * rpcId is delayed only once. The parked entry keeps data and holder as object fields and the
     * id as a numeric field, which onDelayedResponse reads back with getField_f.
     */
    public boolean checkForDelayedResponse(MindRpcResponseHolder holder, int xid, String responseData)
    {
        boolean retValue = false;
        String rpcType = haxe.lang.Runtime.toString(mTypedDelay.get(xid));
        if (rpcType != null)
        {
            int timeToDelay = ((TypeDelayRange) mTypeDelayRanges.get(rpcType)).delay;
            mTypedDelay.remove(xid);
            // The delay is configured in milliseconds.
            double sixtyFrames = timeToDelay / 1000.0;
            final Object delayed = new DynamicObject(new String[]{"data", "holder"},
                    new Object[]{responseData, holder}, new String[]{"id"}, new double[]{xid});
            mDelayedResponses.push(delayed);
            CallbackScheduler.callBackLater(new Function(0, 0)
            {
                @Override
                public Object __hx_invoke0_o()
                {
                    // Each timer releases the response it was scheduled for, whatever the delays of
                    // the others, by moving it to the front of the queue.
                    mDelayedResponses.remove(delayed);
                    mDelayedResponses.unshift(delayed);
                    onDelayedResponse();
                    return null;
                }
            }, sixtyFrames, null);
            retValue = true;
        }
        return retValue;
    }

    /**
     * Takes the entry at the front of the queue, which the firing timer has just moved there, and
     * replays it through pushDataForProcessing. An empty queue makes this a no-op.
     */
    public void onDelayedResponse()
    {
        Object delayedResponse = mDelayedResponses.shift();
        if (delayedResponse != null)
        {
            pushDataForProcessing(
                    haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(delayedResponse, "data", true)),
                    (MindRpcResponseHolder) haxe.lang.Runtime.getField(delayedResponse, "holder", true),
                    (int) haxe.lang.Runtime.getField_f(delayedResponse, "id", true));
        }
    }

    /**
     * Values repeat as type,start,stop,delay. A non-numeric start becomes 0, a missing or
     * non-numeric stop becomes -1 (no upper bound), and a missing delay becomes 0. Entries without
     * a positive delay or with an empty type are discarded, and a later entry for the same type
     * replaces an earlier one. Example: "Foo,2,3,500,Bar,1" stores foo for counts 2 to 3 with
     * delay 500, and drops Bar for lack of a delay.
     */
    public void setupDelayRanges()
    {
        if (!StringUtil.isEmpty(mConfig.get_QueryDelayTypeRanges()))
        {
            Array delayValuesAsString = StringExt.split(mConfig.get_QueryDelayTypeRanges(), ",");

            // Values come in groups of four: type, start, stop, delay
            int maxIndex = delayValuesAsString.length;
            int index = 0;
            while (index < maxIndex)
            {
                String type = (String) delayValuesAsString.__get(index++);
                Object start = Std.parseInt((String) delayValuesAsString.__get(index++));
                if (haxe.lang.Runtime.eq(start, null)) start = 0;
                Object stop = (index < maxIndex) ? Std.parseInt((String) delayValuesAsString.__get(index++)) : null;
                if (haxe.lang.Runtime.eq(stop, null)) stop = -1;
                Object delay = (index < maxIndex) ? Std.parseInt((String) delayValuesAsString.__get(index++)) : null;
                if (haxe.lang.Runtime.eq(delay, null)) delay = 0;

                // If we've got a delay value, there is something to do with it.
                if (haxe.lang.Runtime.compare(delay, 0) > 0 && !StringUtil.isEmpty(type))
                {
                    type = type.toLowerCase();
                    TypeDelayRange typeRange = new TypeDelayRange(haxe.lang.Runtime.toInt(start),
                            haxe.lang.Runtime.toInt(stop), haxe.lang.Runtime.toInt(delay));
                    mTypeDelayRanges.set(type, typeRange);
                }
            }
        }
    }

    /**
     * Example: [{"type":"Foo","criticalities":["Low","null"]}] gives foo -> [low, null]. Entries
     * without both a string type and an array of criticalities are skipped, and non-string
     * criticalities are ignored. A parse or cast error is logged and leaves the previous map in
     * place.
     */
    public void setupQueryFailCriticalities()
    {
        if (StringUtil.isEmpty(mConfig.get_QueryFailureCriticalities()))
        {
            return;
        }
        try
        {
            // Expected format: [{"type":"<query type>","criticalities":["<criticality>", ...]}, ...]
            StringMap<Array<String>> result = new StringMap<>();
            String rawString = mConfig.get_QueryFailureCriticalities();
            Array entries = (Array) new JsonParser(haxe.lang.Runtime.toString(rawString)).parseRec();
            int i = 0;
            while (i < entries.length)
            {
                Object entry = entries.__get(i);
                i++;
                if (haxe.lang.Runtime.getField(entry, "type", true) instanceof String
                        && haxe.lang.Runtime.getField(entry, "criticalities", true) instanceof Array)
                {
                    Array<String> criticalities = new Array<>(new String[0]);
                    Array rawCriticalities = (Array) haxe.lang.Runtime.getField(entry, "criticalities", true);
                    int j = 0;
                    while (j < rawCriticalities.length)
                    {
                        Object c = rawCriticalities.__get(j);
                        j++;
                        if (c instanceof String)
                            criticalities.push(haxe.lang.Runtime.toString(
                                    haxe.lang.Runtime.callField(c, "toLowerCase", null)));
                    }
                    result.set(haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(
                            haxe.lang.Runtime.getField(entry, "type", true), "toLowerCase", null)), criticalities);
                }
            }
            mTypeFailureCriticalities = result;
        }
        catch (Throwable e)
        {
            Object error = e;
            Exceptions.setException(e);
            // A HaxeException is unwrapped so the log shows the value that was thrown, not the
            // wrapper.
            if (error instanceof HaxeException)
            {
                error = ((HaxeException) error).obj;
            }
            if (gDebugEnv.INTERNAL_checkLevel(1))
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                        "setupQueryFailCriticalities catch " + Std.string(error));
        }
    }

    /**
     * Values come as type,APPFA pairs. Types are lowercased and both parts are trimmed, and
     * several pairs for one type add to that type's list. Example: "Guide,abc,Offer," gives guide
     * -> [abc] and offer -> [""]. An odd count is only logged. A trailing type without an APPFA is
     * dropped, and an empty type stops parsing but keeps the pairs read before it.
     */
    public void setupSubstituteResponses()
    {
        if (StringUtil.isEmpty(mConfig.get_QueryEmptyResposes()))
            return;

        // Parse pairs of type and APPFA
        Array s = StringExt.split(mConfig.get_QueryEmptyResposes(), ",");

        // Validate (must be even size)
        if ((s.length % 2) != 0)
        {
            if (gDebugEnv.INTERNAL_checkLevel(1))
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                        "QUERY_EMPTY_RESPONSE PARSE ERROR has bad format. Parce result="
                        + mTypeEmptyResponseAPPFAs.toString());
        }

        // The outer loop starts again with an empty currType after each stored pair. The inner
        // loop returns once the input is used up or an empty type is met.
        int index = 0;
        while (true)
        {
            String currType = "";
            while (true)
            {
                if (index < s.length)
                {
                    String arrStr = (String) s.__get(index);
                    index++;
                    if (!StringUtil.isEmpty(currType))
                    {
                        // The type is set, so this entry is its APPFA
                        String currAPPFA = arrStr.trim();

                        Array<String> appfas = mTypeEmptyResponseAPPFAs.get(currType);
                        if (appfas == null)
                        {
                            appfas = new Array<>();
                            mTypeEmptyResponseAPPFAs.set(currType, appfas);
                        }
                        appfas.push(currAPPFA);

                        // Reset and cycle
                        break;
                    }
                    currType = arrStr.trim().toLowerCase();
                    if (!StringUtil.isEmpty(currType))
                        continue;
                    if (gDebugEnv.INTERNAL_checkLevel(1))
                        ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                                "QUERY_EMPTY_RESPONSE PARSE ERROR has bad format (empty type). Parce result="
                                + mTypeEmptyResponseAPPFAs.toString());
                }

                if (gDebugEnv.INTERNAL_checkLevel(1))
                    ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                            "QUERY_EMPTY_RESPONSE PARSE, " + mTypeEmptyResponseAPPFAs.toString());
                return;
            }
        }
    }

    /**
     * Maps the field's type id to a new empty object of the same kind. 1284 gives an IdSequence,
     * 426 an OfferList and 425 an OfferGroupList (both passed through setUnnamed), and 375 an
     * IdSet. Type id 346 and unknown ids give null, the latter after an assertion report. A null
     * input is reported and returns null.
     */
    public static ITrioObject makeEmptyTrioObject(ITrioObject trioObject)
    {
        if (trioObject == null)
        {
            Asserts.INTERNAL_fail(false, false, "trioObject != null",
                    "QUERY_EMPTY_RESPONSE ASSERT null trioObject passed to makeEmptyTrioObject",
                    new DynamicObject(new String[]{"className", "fileName", "methodName"},
                    new Object[]{"com.torvatro.core.trio.mindrpc.MindRpcDebugJsonContextImpl",
                    "MindRpcDebugJsonContextImpl.hx", "makeEmptyTrioObject"}, new String[]{"lineNumber"},
                    new double[]{389.0}));
        }
        if (trioObject == null) return null;
        TrioObject retValue = null;
        switch (trioObject.get_typeId())
        {
            case 346:
                break;

            case 1284:
                retValue = IdSequence.create(true, true);
                break;

            case 426:
                retValue = OfferList.create();
                setUnnamed(retValue);
                break;

            case 425:
                retValue = OfferGroupList.create();
                setUnnamed(retValue);
                break;

            case 375:
                retValue = IdSet.create();
                break;

            default:
                Asserts.INTERNAL_fail(true, false, "false",
                        "QUERY_EMPTY_RESPONSE ASSERT makeEmptyTrioObject with unknown trio type, type="
                        + trioObject.get_type() + ", typeId=" + trioObject.get_typeId(),
                        new DynamicObject(new String[]{"className", "fileName", "methodName"},
                        new Object[]{"com.torvatro.core.trio.mindrpc.MindRpcDebugJsonContextImpl",
                        "MindRpcDebugJsonContextImpl.hx", "makeEmptyTrioObject"},
                        new String[]{"lineNumber"}, new double[]{416.0}));
                break;
        }

        return retValue;
    }

    // Sets fields 10 and 11 of the empty offer list to true.
    private static void setUnnamed(TrioObject trioObject)
    {
        // Each field is audited through the descriptor before it is stored, the same order used
        // for field 741 above.
        Boolean value = Boolean.TRUE;
        trioObject.mDescriptor.auditSetValue(10, value);
        trioObject.mFields.set(10, value);
        trioObject.mDescriptor.auditSetValue(11, value);
        trioObject.mFields.set(11, value);
    }

    /**
     * Builds the static two-way tables between ErrorCode values and their lowercase names,
     * replacing any existing ones. It then checks that every enum value has a name and that the
     * name maps back. Adding an ErrorCode without a pair here triggers the assertion report.
     */
    public void initErrorCodes()
    {
        gErrorCodes = new StringMap<>();
        gErrorCodeToString = new EnumValueMap<>();

        gErrorCodeToString.set(ErrorCode.ANONYMIZER_EXCEPTION, "anonymizerexception");
        gErrorCodes.set("anonymizerexception", ErrorCode.ANONYMIZER_EXCEPTION);

        gErrorCodeToString.set(ErrorCode.AUTHENTICATION_EXPIRED, "authenticationexpired");
        gErrorCodes.set("authenticationexpired", ErrorCode.AUTHENTICATION_EXPIRED);

        gErrorCodeToString.set(ErrorCode.AUTHENTICATION_FAILED, "authenticationfailed");
        gErrorCodes.set("authenticationfailed", ErrorCode.AUTHENTICATION_FAILED);

        gErrorCodeToString.set(ErrorCode.BAD_ARGUMENT, "badargument");
        gErrorCodes.set("badargument", ErrorCode.BAD_ARGUMENT);

        gErrorCodeToString.set(ErrorCode.BAD_CONFIGURATION, "badconfiguration");
        gErrorCodes.set("badconfiguration", ErrorCode.BAD_CONFIGURATION);

        gErrorCodeToString.set(ErrorCode.BODY_NOT_CONNECTED, "bodynotconnected");
        gErrorCodes.set("bodynotconnected", ErrorCode.BODY_NOT_CONNECTED);

        gErrorCodeToString.set(ErrorCode.BUCKET_MAP_ERROR, "bucketmaperror");
        gErrorCodes.set("bucketmaperror", ErrorCode.BUCKET_MAP_ERROR);

        gErrorCodeToString.set(ErrorCode.DUPLICATE_OBJECT, "duplicateobject");
        gErrorCodes.set("duplicateobject", ErrorCode.DUPLICATE_OBJECT);

        gErrorCodeToString.set(ErrorCode.EXTERNAL_ERROR, "externalerror");
        gErrorCodes.set("externalerror", ErrorCode.EXTERNAL_ERROR);

        gErrorCodeToString.set(ErrorCode.FEATURE_NOT_ENABLED, "featurenotenabled");
        gErrorCodes.set("featurenotenabled", ErrorCode.FEATURE_NOT_ENABLED);

        gErrorCodeToString.set(ErrorCode.HOST_UNAVAILABLE, "hostunavailable");
        gErrorCodes.set("hostunavailable", ErrorCode.HOST_UNAVAILABLE);

        gErrorCodeToString.set(ErrorCode.INTERNAL_ERROR, "internalerror");
        gErrorCodes.set("internalerror", ErrorCode.INTERNAL_ERROR);

        gErrorCodeToString.set(ErrorCode.MIDDLEMIND_ERROR, "middleminderror");
        gErrorCodes.set("middleminderror", ErrorCode.MIDDLEMIND_ERROR);

        gErrorCodeToString.set(ErrorCode.MIND_UNAVAILABLE, "mindunavailable");
        gErrorCodes.set("mindunavailable", ErrorCode.MIND_UNAVAILABLE);

        gErrorCodeToString.set(ErrorCode.NO_DEVICE_BINDING, "nodevicebinding");
        gErrorCodes.set("nodevicebinding", ErrorCode.NO_DEVICE_BINDING);

        gErrorCodeToString.set(ErrorCode.NOT_ALLOWED, "notallowed");
        gErrorCodes.set("notallowed", ErrorCode.NOT_ALLOWED);

        gErrorCodeToString.set(ErrorCode.NOT_AUTHORIZED, "notauthorized");
        gErrorCodes.set("notauthorized", ErrorCode.NOT_AUTHORIZED);

        gErrorCodeToString.set(ErrorCode.OBJECT_NOT_FOUND, "objectnotfound");
        gErrorCodes.set("objectnotfound", ErrorCode.OBJECT_NOT_FOUND);

        gErrorCodeToString.set(ErrorCode.PHONE_HOME_ERROR, "phonehomeerror");
        gErrorCodes.set("phonehomeerror", ErrorCode.PHONE_HOME_ERROR);

        gErrorCodeToString.set(ErrorCode.PURCHASE_ERROR, "purchaseerror");
        gErrorCodes.set("purchaseerror", ErrorCode.PURCHASE_ERROR);

        gErrorCodeToString.set(ErrorCode.REQUIRED_DATA_NOT_AVAILABLE, "requireddatanotavailable");
        gErrorCodes.set("requireddatanotavailable", ErrorCode.REQUIRED_DATA_NOT_AVAILABLE);

        gErrorCodeToString.set(ErrorCode.RESOURCE_UNAVAILABLE, "resourceunavailable");
        gErrorCodes.set("resourceunavailable", ErrorCode.RESOURCE_UNAVAILABLE);

        gErrorCodeToString.set(ErrorCode.ROUTING_ERROR, "routingerror");
        gErrorCodes.set("routingerror", ErrorCode.ROUTING_ERROR);

        gErrorCodeToString.set(ErrorCode.SCHEMA_EXCEPTION, "schemaexception");
        gErrorCodes.set("schemaexception", ErrorCode.SCHEMA_EXCEPTION);

        gErrorCodeToString.set(ErrorCode.SERVER_BUSY, "serverbusy");
        gErrorCodes.set("serverbusy", ErrorCode.SERVER_BUSY);

        gErrorCodeToString.set(ErrorCode.SESSION_TOKEN_EXPIRED, "sessiontokenexpired");
        gErrorCodes.set("sessiontokenexpired", ErrorCode.SESSION_TOKEN_EXPIRED);

        gErrorCodeToString.set(ErrorCode.SOURCE_ERROR, "sourceerror");
        gErrorCodes.set("sourceerror", ErrorCode.SOURCE_ERROR);

        gErrorCodeToString.set(ErrorCode.STALE_DATA, "staledata");
        gErrorCodes.set("staledata", ErrorCode.STALE_DATA);

        gErrorCodeToString.set(ErrorCode.TOO_MANY_DEVICES, "toomanydevices");
        gErrorCodes.set("toomanydevices", ErrorCode.TOO_MANY_DEVICES);

        gErrorCodeToString.set(ErrorCode.USERNAME_PASSWORD_ERROR, "usernamepassworderror");
        gErrorCodes.set("usernamepassworderror", ErrorCode.USERNAME_PASSWORD_ERROR);

        gErrorCodeToString.set(ErrorCode.VOD_ERROR, "voderror");
        gErrorCodes.set("voderror", ErrorCode.VOD_ERROR);

        gErrorCodeToString.set(ErrorCode.WRONG_PLATFORM, "wrongplatform");
        gErrorCodes.set("wrongplatform", ErrorCode.WRONG_PLATFORM);

        // Type.allEnums lists the values of ErrorCode. A null or empty result skips the check.
        Array aEnms = Type.allEnums(ErrorCode.class);
        if ((aEnms != null) && (aEnms.length > 0))
        {
            int i = 0;
            while (i < aEnms.length)
            {
                ErrorCode eName = (ErrorCode) aEnms.__get(i);
                i++;
                if (!gErrorCodeToString.exists(eName))
                {
                    Asserts.INTERNAL_fail(false, false, "gErrorCodeToString.exists(eName)",
                            "Error code " + Std.string(eName) + " has no conversion from string to enum",
                            new DynamicObject(new String[]{"className", "fileName", "methodName"},
                            new Object[]{"com.torvatro.core.trio.mindrpc.MindRpcDebugJsonContextImpl",
                            "MindRpcDebugJsonContextImpl.hx", "initErrorCodes"}, new String[]{"lineNumber"},
                            new double[]{937.0}));
                }
                String name = haxe.lang.Runtime.toString(gErrorCodeToString.get(eName));
                if (!gErrorCodes.exists(name))
                {
                    Asserts.INTERNAL_fail(false, false, "gErrorCodes.exists(gErrorCodeToString.get(eName))",
                            "Missing string for error code " + Std.string(eName),
                            new DynamicObject(new String[]{"className", "fileName", "methodName"},
                            new Object[]{"com.torvatro.core.trio.mindrpc.MindRpcDebugJsonContextImpl",
                            "MindRpcDebugJsonContextImpl.hx", "initErrorCodes"}, new String[]{"lineNumber"},
                            new double[]{939.0}));
                }
            }
        }
    }

    /**
     * Resolves a configured error name. The name lookup through TrioHelpers is tried first, and
     * any exception it throws is swallowed. If it yields nothing, the lowercased name is looked up
     * in gErrorCodes, so "ServerBusy" can still match serverbusy. Unknown names give
     * INTERNAL_ERROR, never null, and the tables are built on first use.
     */
    public ErrorCode makeEnum(String val)
    {
        if (gErrorCodes == null)
        {
            initErrorCodes();
        }

        ErrorCode retValue = null;
        try
        {
            retValue = (ErrorCode) Type.createEnumIndex(ErrorCode.class,
                    TrioHelpers.enumIndexFromNumber(TrioHelpers.enumNumberFromName(val, ErrorCodeUtils.gNameToNumber,
                    "com.torvatro.core.trio.ErrorCode.fromString() - unknown string:"), ErrorCodeUtils.gNumbers,
                    "com.torvatro.core.trio.ErrorCode.fromString() - unknown index:"), null);
        }
        catch (Throwable e)
        {
            // Fall back to the lower-case lookup below.
            Exceptions.setException(e);
        }

        if (retValue == null)
        {
            String strVal = val.toLowerCase();
            retValue = (ErrorCode) gErrorCodes.get(strVal);
        }

        if (retValue != null)
        {
            return retValue;
        }
        else
        {
            return ErrorCode.INTERNAL_ERROR;
        }
    }

    /**
     * Builds the three-part report used by toString. Each part reads DISABLED when its feature is
     * unconfigured: failure when no failure type is set, timeouts when the drop list is empty,
     * delays when no delay ranges exist. The failure part shows the shared counter and ranges, so
     * it reflects requests from every instance.
     */
    public String getCurrentStateDescription()
    {
        String QueryFailureNameAndIteration = null;
        String QueryReasonList = null;
        String QueryActionList = null;

        if (!StringUtil.isEmpty(mConfig.get_QueryFailureType()))
        {
            String failureType = mConfig.get_QueryFailureType();
            QueryFailureNameAndIteration = "\n\trequest type to fail: \"" + failureType + "\"" +
                    "\n\tcurrent index of \"" + failureType + "\" request: " + mTypeFailureCount +
                    "\n\tindex of single \"" + failureType + "\" request to fail: "
                    + mConfig.get_QueryFailureIterationNum() +
                    "\n\tindex reanges to fail \"" + failureType + "\" requests with errors: "
                    + Std.string(mTypeFailureRanges) +
                    "\n\tfailed RpcId's so far: " + mTypedFailure.toString();
        }

        if (mFormattedTypesToDrop.length > 0)
        {
            QueryReasonList = "\n\tForce timeout on requests: " + Std.string(mFormattedTypesToDrop) +
                    "\n\tRpcId's currently scheduled to timeout (not including already timed out" +
                    "\n\trequests): " + Std.string(mRpcIdsToDrop);
        }

        if (!haxe.lang.Runtime.toBool(Lambda.empty(mTypeDelayRanges)))
        {
            QueryActionList = "\n\trequest types to be delayed: " + mTypeDelayRanges.toString() +
                    "\n\trequests currently scheduled for delay (not including already delayed ones):" +
                    "\n\t" + Std.string(mDelayedResponses) +
                    "\n\tRpcId's that were delayed: " + mTypedDelay.toString();
        }

        return "---- Current state of forced query failure: ----"
                + ((QueryFailureNameAndIteration != null) ? QueryFailureNameAndIteration : "\nDISABLED") +
                "\n\n---- Current state of forced query timeouts: ----"
                + ((QueryReasonList != null) ? QueryReasonList : "\nDISABLED") +
                "\n\n---- Current state of forced query delays: ----"
                + ((QueryActionList != null) ? QueryActionList : "\nDISABLED");
    }

    @Override
    public String toString()
    {
        // Puts the base description and the debug state under their own headings.
        return "\n\n" +
                "==== MindRpcDebugJsonContextImpl ====" +
                "\n\n" +
                "---- Current state of JsonContext: ----" +
                "\n" +
                super.toString() +
                "\n\n" +
                getCurrentStateDescription();
    }

    // QueryFailureTypeRanges: groups of start, stop and an optional error code name
    public void setupTypeFailRanges()
    {
        // The ranges are static, so only the first call parses them. Later instances reuse that
        // list even when their own configuration holds different ranges.
        if (mTypeFailureRanges != null)
        {
            return;
        }

        mTypeFailureRanges = new Array<>(new Object[0]);

        if (!StringUtil.isEmpty(mConfig.get_QueryFailureTypeRanges()))
        {
            Array typeFailRangeStrings = StringExt.split(mConfig.get_QueryFailureTypeRanges(), ",");
            int length = typeFailRangeStrings.length;

            // Go through each setting of range, then error code
            int i = 0;
            // Example: "5,7,ServerBusy,10" gives {SERVER_BUSY,5,7} and {INTERNAL_ERROR,10,-1}.
            // After start and stop, the next value is taken as an error name only if it is not a
            // number; otherwise it begins the next range. A non-numeric start becomes 0 and a
            // missing stop becomes -1.
            while (i < length)
            {
                Object begin = Std.parseInt((String) typeFailRangeStrings.__get(i++));
                if (haxe.lang.Runtime.eq(begin, null)) begin = 0;
                ErrorCode errorCode = ErrorCode.INTERNAL_ERROR; //default if they don't bother to "suggest" anything

                Object end = (i < length) ? Std.parseInt((String) typeFailRangeStrings.__get(i++)) : null;
                if (haxe.lang.Runtime.eq(end, null)) end = -1;

                // A non-numeric third value is the error code to report
                if (i < length && haxe.lang.Runtime.eq(Std.parseInt((String) typeFailRangeStrings.__get(i)), null))
                {
                    errorCode = makeEnum((String) typeFailRangeStrings.__get(i++));
                }
                mTypeFailureRanges.push(new DynamicObject(new String[]{"Reason", "Start", "Stop"},
                        new Object[]{errorCode, begin, end}, new String[0], new double[0]));
            }
        }
    }

    /**
     * This method goes through the failureTypeRanges stored and grabs the ErrorCode of the first qualified range
     * it finds. If it finds no range, it returns null.
     * @param index - the current iteration count of the failure type.
     * @return ErrorCode if there's a qualified range, or null if not.
     */
    public ErrorCode typeRangesFailure(int index)
    {
        // Reads the static ranges, so setupTypeFailRanges must have run first. The first range
        // holding the index wins. A stop of -1 is open-ended, while any other negative stop, or a
        // negative start, never matches. With ranges 5 to 7 and 10 onward, index 6 returns the
        // first reason and 8 returns null.
        Array mTypeFailureRanges = MindRpcDebugJsonContextImpl.mTypeFailureRanges;
        int i = 0;
        while (i < mTypeFailureRanges.length)
        {
            Object range = mTypeFailureRanges.__get(i);
            i++;
            int start = haxe.lang.Runtime.toInt(haxe.lang.Runtime.getField(range, "Start", true));
            int stop = haxe.lang.Runtime.toInt(haxe.lang.Runtime.getField(range, "Stop", true));
            if ((start >= 0 && index >= start) && ((stop >= 0 && index <= stop) || stop == -1))
            {
                return (ErrorCode) haxe.lang.Runtime.getField(range, "Reason", true);
            }
        }
        return null;
    }

    // QueryFailureRange: pairs of begin and end rpcIds to fail; a missing end means no upper bound
    public boolean rangedFailure(int rpcId)
    {
        // Unlike typeRangesFailure, this tests rpcIds, not per-type counts. Example: a range list
        // [10,20,50] fails rpcIds 10 to 20 and every id from 50. An end of -1 is open-ended, and a
        // negative begin disables its pair.
        int maxIndex = mConfig.get_QueryFailureRange().length;
        for (int index = 0; index < maxIndex; index += 2)
        {
            int begin = haxe.lang.Runtime.toInt(mConfig.get_QueryFailureRange().__get(index));
            int end = (index + 1 < maxIndex)
                    ? haxe.lang.Runtime.toInt(mConfig.get_QueryFailureRange().__get(index + 1)) : -1;
            if (begin >= 0 && rpcId >= begin)
            {
                if ((end >= 0 && rpcId <= end) || end == -1)
                {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean receiptRangedFailure(int rpcId)
    {
        // Same pairing rules as rangedFailure, applied to the receipt failure range.
        // checkForDropReceipt uses it without consuming anything, so every receipt in range is
        // dropped each time.
        int maxIndex = mConfig.get_QueryReceiptFailureRange().length;
        for (int index = 0; index < maxIndex; index += 2)
        {
            int begin = haxe.lang.Runtime.toInt(mConfig.get_QueryReceiptFailureRange().__get(index));
            int end = (index + 1 < maxIndex)
                    ? haxe.lang.Runtime.toInt(mConfig.get_QueryReceiptFailureRange().__get(index + 1)) : -1;
            if (begin >= 0 && rpcId >= begin)
            {
                if ((end >= 0 && rpcId <= end) || end == -1)
                {
                    return true;
                }
            }
        }
        return false;
    }

    public void setupQueryDropType()
    {
        // The list is static, so this runs once per process and later calls return at once. The
        // configured names are lowercased, split on commas and passed through the shared
        // QueryDropTypeFormatter, created on first use. sendTask compares lowercased task types
        // against the result.
        if (mFormattedTypesToDrop != null) return;

        mFormattedTypesToDrop = new Array<>(new String[0]);
        if (mConfig.get_QueryDropType() == null || StringUtil.isEmpty(mConfig.get_QueryDropType()))
        {
            return;
        }

        // getting what the user entered to a lower case to make things a lot easier!
        Array<String> typesToDrop = StringExt.split(mConfig.get_QueryDropType().toLowerCase(), ",");

        QueryDropTypeFormatter dropTypeFormatter = QueryDropTypeFormatter.instance;
        if (dropTypeFormatter == null)
        {
            dropTypeFormatter = new QueryDropTypeFormatter();
            QueryDropTypeFormatter.instance = dropTypeFormatter;
        }
        mFormattedTypesToDrop = typesToDrop.map(dropTypeFormatter);
        if (gDebugEnv.INTERNAL_checkLevel(1))
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                    "formattedTypesToDrop: " + Std.string(mFormattedTypesToDrop));
    }

    @Override
    public void addQueryDropTypes(String queryDropTypes)
    {
        // The given names are lowercased, split, mapped with the shared DropTypeFormatter and
        // appended to the static list, so the change applies to every instance. concat builds a
        // new array, so code still holding the old array does not see the additions.
        Array<String> staticdropTypesRemove = StringExt.split(queryDropTypes.toLowerCase(), ",");

        DropTypeFormatter dropTypeRemover = DropTypeFormatter.instance;
        if (dropTypeRemover == null)
        {
            dropTypeRemover = new DropTypeFormatter();
            DropTypeFormatter.instance = dropTypeRemover;
        }
        Array staticdropTypesRemoveFormated = staticdropTypesRemove.map(dropTypeRemover);
        mFormattedTypesToDrop = mFormattedTypesToDrop.concat(staticdropTypesRemoveFormated);
    }

    @Override
    public void removeQueryDropTypes(String queryRemoveDropTypes)
    {
        // Names are lowercased, split and mapped as when added, but only their count matters for
        // the splice below.
        Array<String> staticdropTypesRemove = StringExt.split(queryRemoveDropTypes.toLowerCase(), ",");

        PlaybackModelListenerImpl dropTypeRemover = PlaybackModelListenerImpl.instance;
        if (dropTypeRemover == null)
        {
            dropTypeRemover = new PlaybackModelListenerImpl();
            PlaybackModelListenerImpl.instance = dropTypeRemover;
        }
        Array staticdropTypesRemoveFormated = staticdropTypesRemove.map(dropTypeRemover);
        // Removes as many entries from the end of the list as were given.
        mFormattedTypesToDrop.splice(mFormattedTypesToDrop.length - staticdropTypesRemoveFormated.length,
                staticdropTypesRemoveFormated.length);
    }

    // Drops the response of an rpcId scheduled for dropping, to simulate a query timeout.
    public boolean checkForDropResponse(int rpcId)
    {
        // removing the rpcId from the list of rpcIds to drop.
        boolean rFailure = false;
        // One-shot: the rpcId is removed on its first match, so a later message with the same id
        // is processed normally. If the id was queued more than once, each call removes one
        // occurrence.
        if (haxe.lang.Runtime.toBool(Lambda.has(mRpcIdsToDrop, rpcId)))
        {
            mRpcIdsToDrop.remove(rpcId);
            if (gDebugEnv.INTERNAL_checkLevel(1))
            {
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                        "Dropping rpcId: " + rpcId + " to simulate query timeout.");
            }
            rFailure = true;
        }
        return rFailure;
    }

    // Drops the receipt of an rpcId within the configured receipt failure ranges, to simulate a receipt timeout.
    public boolean checkForDropReceipt(int rpcId)
    {
        boolean rFailure = false;
        if (receiptRangedFailure(rpcId))
        {
            if (gDebugEnv.INTERNAL_checkLevel(1))
            {
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                        "Dropping receipt for rpcId: " + rpcId + " to simulate receipt timeout.");
            }
            rFailure = true;
        }
        return rFailure;
    }

    /**
     * Processes a JSON blob as an incoming request. The callback receives the data that would be
     * sent back to the server, or the response from the server; it is called once and then cleared.
     * @param jsonResponse - JSON blob of a TrioRequest.
     * @param callback - The callback function that'll receive the fake response.
     */
    @Override
    public void simulateIncomingRequest(String jsonResponse, Function callback)
    {
        // A null callback clears any pending one and processes nothing. The callback is consumed
        // by whichever happens first: outgoing data in sendDataToServer or a server response in
        // trioRequestWrapperResponseCallback.
        mSimulateIncomingCallback = callback;
        if (callback != null)
            processJsonString(jsonResponse);
    }

    /**
     * Global failure switch set by startQueryFailures and endQueryFailures. While on, it fails
     * every non-intercepted rpcId.
     */
    public boolean mForcedQueryFailure;
    /**
     * Maps an rpcId to the error code to report. sendTask fills it by iteration, range or
     * criticality, and entries are read when the response is validated and listed in the state
     * report.
     */
    public IntMap<ErrorCode> mTypedFailure;
    /**
     * Maps a lowercased request type to the APPFA substrings whose responses get an emptied
     * collection.
     */
    public StringMap<Array<String>> mTypeEmptyResponseAPPFAs;
    /**
     * Maps a lowercased request type to the lowercased criticality values that fail it. The string
     * "null" matches requests with no criticality header.
     */
    public StringMap<Array<String>> mTypeFailureCriticalities;

    /**
     * Maps a lowercased type to its delay range, which also carries that type's request counter.
     */
    public StringMap<TypeDelayRange> mTypeDelayRanges;
    /**
     * Maps an rpcId to the lowercased type of a request whose response must be delayed. The entry
     * is removed when the response is parked.
     */
    public IntMap<String> mTypedDelay;
    /**
     * Queue of parked responses, each holding data, holder and id. The timer that fires moves its
     * own entry to the front before replay.
     */
    public Array<Object> mDelayedResponses;

    /**
     * For testing purposes, to simulate dropping of responses.
     */
    public Array<Object> mRpcIdsToDrop;
    /**
     * Pending one-shot callback of simulateIncomingRequest. Null when no simulation is active.
     */
    public Function mSimulateIncomingCallback;

    public static String CN = "MindRpcDebugJsonContextImpl";

    /**
     * Static two-way error code name tables built by initErrorCodes and shared by all instances.
     */
    public static EnumValueMap<ErrorCode, String> gErrorCodeToString;
    public static StringMap<ErrorCode> gErrorCodes;

    /**
     * Counts requests of the failure type across all instances since class load. In this class it
     * is only incremented, in sendTask.
     */
    public static int mTypeFailureCount = 0;

    // Fail range entries: {Reason, Start, Stop}
    public static Array mTypeFailureRanges = null;
    // Used for dropping of requests by type
    public static Array<String> mFormattedTypesToDrop = null;

    /**
     * Logging gate. Level 1 covers injected actions, level 4 pass-through traces and level 10
     * per-response detail.
     */
    public static DebugEnv gDebugEnv = DebugEnv.INTERNAL_getDebugEnv("MindRpcDebugJsonContextImpl");
}
