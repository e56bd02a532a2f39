/*
 * Zero-argument function object that, when invoked, tells the session's flow listener the
 * streaming session was created; with no listener set it does nothing.
 */
package unnamed;

import haxe.lang.Function;

public class StreamingSessionCallback extends Function
{
    public AbstractSessionModel	session;
    
    public StreamingSessionCallback(AbstractSessionModel streamingSession)
    {
        super(0,0);
        this.session = streamingSession;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        // The listener is read at call time, not when this object is built.
        if (session.mFlowListener != null)
        {
            session.mFlowListener.onStreamingSessionCreated();
        }
        return null;
    }
}
