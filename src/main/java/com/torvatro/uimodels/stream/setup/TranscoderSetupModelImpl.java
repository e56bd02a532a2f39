package com.torvatro.uimodels.stream.setup;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.model.Device;

import haxe.lang.Function;

/**
 * Sets up the streaming device (transcoder) of the signed-in box: asks the service to set it up
 * for the box's body (transcoderSetup) and tells the listener whether the service did.
 */
public class TranscoderSetupModelImpl implements TranscoderSetupModel
{
    private static final String TAG = "TranscoderSetupModel";
    /** Trio field id of the body id. */
    private static final int FIELD_BODY_ID = 80;

    private TranscoderSetupListener mListener;
    private IQueryQuestionAnswer mQuery;

    public TranscoderSetupModelImpl(TranscoderSetupListener listener)
    {
        this.mListener = listener;
    }

    @Override
    public void start()
    {
        this.cancel();
        Device device = AppContext.hasCurrentDevice() ? AppContext.get() : null;
        if (device == null)
        {
            this.done(false);
            return;
        }
        TrioObject request = new TrioObject("transcoderSetup");
        request.setField(FIELD_BODY_ID, new Id(device.getBodyId()));
        final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(request, TAG, null, null);
        this.mQuery = query;
        Function answered = new Function(0, 0)
        {
            @Override
            public Object __hx_invoke0_o()
            {
                if (query == mQuery)
                {
                    done(!query.get_isError());
                }
                return null;
            }
        };
        query.get_responseSignal().add(answered, null);
        query.get_errorSignal().add(answered, null);
        query.start(null, null);
    }

    /** Stops waiting for the service; the listener hears nothing more of this set-up. */
    @Override
    public void cancel()
    {
        if (this.mQuery != null)
        {
            this.mQuery.destroy();
            this.mQuery = null;
        }
    }

    private void done(boolean success)
    {
        this.mQuery = null;
        if (this.mListener != null)
        {
            this.mListener.onTranscoderSetupDone(success);
        }
    }
}
