package unnamed;

import haxe.lang.Function;

/**
 * Zero-argument Haxe function that tells the session's flow listener the session was created. The
 * listener is read at call time; if it is null then, nothing is notified.
 */
public class StreamingSessionCallback extends Function
{
    public StreamingSession	session;
    
    public StreamingSessionCallback(StreamingSession streamingSession)
    {
        super(0,0);
        this.session = streamingSession;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        if (session.mStreamingFlowListener != null)
        {
            session.mStreamingFlowListener.onStreamingSessionCreated();
        }
        return null;
    }
}
