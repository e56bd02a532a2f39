package unnamed;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;

import haxe.lang.DynamicObject;

/**
 * A streaming session that is opened by a session-create request to the service: the request is
 * sent as a question/answer query held in mCreateSessionQuery, and its answer or error comes back
 * through processSessionCreateRequestResponse (SessionCreateInvoker is the listener of both
 * signals). Subclasses say what the request is and what to do with the created session.
 */
public abstract class SessionCreateProcessor extends AbstractSessionModel
{
    public IQueryQuestionAnswer mCreateSessionQuery;

    protected SessionCreateProcessor(String tag)
    {
        super(tag);
    }

    /** The service accepted the request; response is its answer. */
    protected abstract void onSessionCreated(QueryRequest response);

    /** The request failed; the session could not be opened. */
    protected abstract void onSessionCreateFailed(QueryRequest errorResponse);

    /** Sends the create request; a request still pending is dropped first. */
    protected void sendSessionCreateRequest(QueryRequest request)
    {
        this.cancelSessionCreateRequest();
        this.mCreateSessionQuery = QueryFactory.get_factory().createQuestionAnswer(request, this.mTag, null, new MindRpcChannel(true, null, null, null, null));
        SessionCreateInvoker invoker = new SessionCreateInvoker(this);
        DynamicObject pos = new DynamicObject(new String[]{"className", "methodName"}, new Object[]{this.getClass().getName(), "sendSessionCreateRequest"}, new String[]{}, new double[]{});
        this.mCreateSessionQuery.get_responseSignal().add(invoker, pos);
        this.mCreateSessionQuery.get_errorSignal().add(invoker, pos);
        this.mCreateSessionQuery.start(null, null);
    }

    public void processSessionCreateRequestResponse(IQueryQuestionAnswer query)
    {
        if (query == null || query != this.mCreateSessionQuery)
        {
            // An answer to a request that was replaced or cancelled meanwhile.
            return;
        }
        this.mCreateSessionQuery = null;
        if (query.get_isError())
        {
            QueryRequest error = query.get_response();
            Logger.feedLogger(LogLevel.ERROR, this.mTag, "Session create failed: " + error);
            query.destroy();
            this.onSessionCreateFailed(error);
            return;
        }
        QueryRequest response = query.get_response();
        query.destroy();
        this.onSessionCreated(response);
    }

    public void cancelSessionCreateRequest()
    {
        if (this.mCreateSessionQuery != null)
        {
            this.mCreateSessionQuery.destroy();
            this.mCreateSessionQuery = null;
        }
    }
}
