/*
 * Defines the common contract for all query patterns. A pattern is started with a pattern and
 * QueryProperties and fed requests through sendUpdate. Callers can read its readiness, status,
 * response and error state, listen on its response and error signals, and detach or destroy it.
 */
package com.torvatro.core.querypatterns;

import haxe.lang.IHxObject;

import com.torvatro.core.service.transport.QueryProperties;
import unnamed.QueryRequest;
import unnamed.QuerySignals;

public interface IQueryPattern extends IHxObject {
    void detach();

    void destroy();

    void forceUnhandledError();

    void sendUpdate(QueryRequest request);

    boolean get_isReady();

    QuerySignals get_errorSignal();

    QueryRequest get_response();

    QuerySignals get_responseSignal();

    QueryStatus get_status();

    boolean get_isError();

    /**
      * Execute a sanity check on this pattern. Intended for debug.
      **/
    boolean TESTONLY_isSane();

    void start(QueryPattern pattern, QueryProperties serviceTaskParamsPreprocessor);
}
