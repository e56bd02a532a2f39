/*
 * Declares the listen kind of query pattern, which QueryFactory2.createListen returns and
 * IQueryListenAllowErrors extends. Each IQueryPattern operation is re-declared unchanged, so the
 * interface marks a kind of query without adding behaviour or new calls.
 */
package com.torvatro.core.querypatterns;

import haxe.lang.IHxObject;

import com.torvatro.core.service.transport.QueryProperties;
import unnamed.QueryRequest;
import unnamed.QuerySignals;

public interface IQueryListen extends IHxObject, IQueryPattern {
    @Override
    void detach();

    @Override
    void destroy();

    @Override
    void forceUnhandledError();

    @Override
    void sendUpdate(QueryRequest request);

    @Override
    boolean get_isReady();

    @Override
    QuerySignals get_errorSignal();

    @Override
    QueryRequest get_response();

    @Override
    QuerySignals get_responseSignal();

    @Override
    QueryStatus get_status();

    @Override
    boolean get_isError();

    @Override
    boolean TESTONLY_isSane();

    @Override
    void start(QueryPattern pattern, QueryProperties serviceTaskParamsPreprocessor);
}
