/*
 * Answers a local application data search from values kept in GlobalPreferences. After the base
 * class validates the request, monitoring requests are refused, and the data set name (field 19)
 * is read. If preferences hold nothing under that name, an empty list is sent. Otherwise, when the
 * request names keys (field 403), each key found in GlobalPreferences becomes one entry; when it
 * names none, the string stored under the set name is unserialized as a string map and each map
 * key becomes one entry. Every entry is a LocalApplicationData holding the set name, a one-pair
 * Dict and the key.
 */
package unnamed;

import com.torvatro.core.trio.Dict;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.LocalApplicationData;
import com.torvatro.core.trio.LocalApplicationDataList;
import com.torvatro.core.trio.LocalApplicationDataSearch;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.root.Array;
import haxe.root.Std;

public class LocalApplicationDataSearchHandler extends BaseTrioInterceptHandler {
    public LocalApplicationDataSearchHandler() {
        super(EmptyObject.EMPTY);
        __hx_ctor_com_torvatro_shared_rpchandlers_LocalApplicationDataSearchHandler(this);
    }

    public LocalApplicationDataSearchHandler(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public static void __hx_ctor_com_torvatro_shared_rpchandlers_LocalApplicationDataSearchHandler(LocalApplicationDataSearchHandler localApplicationDataSearchHandler) {
        BaseTrioInterceptHandler.__hx_ctor_com_torvatro_shared_rpchandlers_BaseTrioInterceptHandler(localApplicationDataSearchHandler);
    }

    public static Object __hx_create(Array array) {
        return new LocalApplicationDataSearchHandler();
    }

    public static Object __hx_createEmpty() {
        return new LocalApplicationDataSearchHandler(EmptyObject.EMPTY);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        if (field.hashCode() != -1862995024 || !field.equals("onRequest")) {
            return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
        }
        return new Closure(this, "onRequest");
    }

    @Override
    public void onRequest(ITrioObject iTrioObject) {
        // A null result ends handling here without any list being sent from this method.
        TrioObject requestOrSendError = getRequestOrSendError_com_torvatro_core_trio_LocalApplicationDataSearch(iTrioObject,
                LocalApplicationDataSearch.class);
        if (requestOrSendError == null) {
            return;
        }
        // Monitoring requests get BAD_ARGUMENT and no list, so only one-shot searches reach the
        // lookup below.
        if (this.mResponder.isMonitoring()) {
            this.mResponder.sendError(ErrorCode.BAD_ARGUMENT, "This query does not support monitoring.");
            return;
        }
        TrioObject dataList = LocalApplicationDataList.create();
        // field 19 holds the name of the requested data set
        requestOrSendError.mDescriptor.auditGetValue(19, requestOrSendError.mHasCalled.exists(19),
                requestOrSendError.mFields.exists(19));
        // The name is both the preferences key tested next and the set name stamped on every
        // returned entry.
        String name = haxe.lang.Runtime.toString(requestOrSendError.mFields.get(19));
        // An unknown name skips both branches and falls through to sending the empty list.
        if (GlobalPreferences.hasValueForKey(name)) {
            // field 403 holds the queried keys
            requestOrSendError.mDescriptor.auditGetValue(403, requestOrSendError.mHasCalled.exists(403),
                    requestOrSendError.mFields.exists(403));
            // The key count picks the branch: a non-empty key array selects per-key lookup, an
            // empty one returns the whole stored set.
            int length = ((Array) requestOrSendError.mFields.get(403)).length;
            int i = 0;
            if (length > 0) {
                requestOrSendError.mDescriptor.auditGetValue(403, requestOrSendError.mHasCalled.exists(403),
                        requestOrSendError.mFields.exists(403));
                Array queries = (Array) requestOrSendError.mFields.get(403);
                // Example: keys ["a", "b"] where only "a" exists in GlobalPreferences yields one
                // entry for "a"; "b" is skipped silently.
                while (i < queries.length) {
                    String key = (String) queries.__get(i);
                    // The index advances before the existence check, so skipped keys never stall
                    // the loop.
                    i++;
                    // Keys are looked up directly in GlobalPreferences, not inside the set stored
                    // under the name.
                    if (GlobalPreferences.hasValueForKey(key)) {
                        Dict dict = new Dict(haxe.lang.Runtime.toString(null));
                        // The "" default is only a fallback, since the key was just confirmed to
                        // exist.
                        dict.addString(key, GlobalPreferences.getString(key, ""));
                        LocalApplicationData data = LocalApplicationData.create(name, dict, key);
                        // field 1403 holds the entries of the result list
                        dataList.mDescriptor.auditGetValue(1403, dataList.mHasCalled.exists(1403),
                                dataList.mFields.exists(1403));
                        ((Array) dataList.mFields.get(1403)).push(data);
                    }
                }
            } else {
                // This branch reads the value stored under the set name itself and expects it to
                // be a serialized map.
                String string = GlobalPreferences.getString(Std.string(name), null);
                if (string != null) {
                    try {
                        // A value that unserializes to something other than a StringMap fails the
                        // cast and lands in the catch below.
                        StringMap map = (StringMap) Unserializer.run(string);
                        if (map != null) {
                            Object keys = map.keys();
                            // The map's key iterator is driven through dynamic field calls to
                            // hasNext and next rather than a typed Iterator.
                            while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(keys, "hasNext", null))) {
                                String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
                                Dict dict = new Dict(haxe.lang.Runtime.toString(null));
                                // Each map value is turned into a string, so non-string values are
                                // stored in their string form.
                                dict.addString(key, haxe.lang.Runtime.toString(map.get(key)));
                                LocalApplicationData data = LocalApplicationData.create(name, dict, key);
                                dataList.mDescriptor.auditGetValue(1403, dataList.mHasCalled.exists(1403),
                                        dataList.mFields.exists(1403));
                                ((Array) dataList.mFields.get(1403)).push(data);
                            }
                        }
                    } catch (Throwable th) {
                        // Entries pushed before the failure stay in the list, so a partly read map
                        // still returns what was read; the failure is only logged at INFO.
                        Exceptions.setException(th);
                        haxe.lang.Runtime.callField(LogProvider.get(), "log",
                                new Array(new Object[]{LogLevel.INFO, "LocalApplicationDataSearchHandler",
                                "LocalApplicationDataSearchHandler: couldn't unserialize data, returning empty list."}));
                    }
                }
            }
        }
        // Reached on every path that was not refused earlier, with the list possibly empty.
        this.mResponder.sendFinal(dataList);
    }
}
