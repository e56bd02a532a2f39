/*
 * Adapts a CloudChannelModelImpl to the StationModel interface. Station lookups, streaming checks
 * and station URI updates go straight to the wrapped model. The facade keeps its own listener
 * list, which the channel model drives through dispatchDataReady and dispatchDataError. After
 * destroy the model reference is gone, so the state reads UNKNOWN, lookups return null and updates
 * are ignored.
 */
package unnamed;

import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.shared.common.ModelError;
import com.torvatro.uimodels.common.ModelState;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.channel.CloudChannelModelImpl;
import com.torvatro.uimodels.model.channel.StationModel;
import com.torvatro.uimodels.model.channel.StreamChannelPlayability;

import haxe.lang.HxObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The station model of a cloud channel model: station lookups and streaming checks answered
 * from the channel model's data. Its listeners hear when the channel data is ready or failed
 * (the channel model dispatches); start tells a new listener the current state at once.
 */
public class StationModelFacade extends HxObject implements StationModel
{
    private CloudChannelModelImpl mModel;
    private final List<ModelListener2> mListeners = new ArrayList<>();

    public StationModelFacade(CloudChannelModelImpl model)
    {
        this.mModel = model;
    }

    public void dispatchDataReady()
    {
        // Iterates over a copy so a listener can add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (ModelListener2 listener : new ArrayList<>(this.mListeners))
        {
            listener.onModelReady();
        }
    }

    public void dispatchDataError(ModelError error)
    {
        for (ModelListener2 listener : new ArrayList<>(this.mListeners))
        {
            listener.onModelError(error);
        }
    }

    @Override
    public void addListener(ModelListener2 listener)
    {
        // Null and duplicate listeners are ignored, so a listener added twice is still called once
        // per dispatch.
        if (listener != null && !this.mListeners.contains(listener))
        {
            this.mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(ModelListener2 listener)
    {
        this.mListeners.remove(listener);
    }

    @Override
    public void setListener(ModelListener2 listener)
    {
        // Replaces every registered listener with the given one; a null argument leaves the list
        // empty.
        this.mListeners.clear();
        this.addListener(listener);
    }

    @Override
    public void start()
    {
        // Only READY and QUERY_FAILED are reported at once; any other state waits for the channel
        // model to dispatch. The replay goes to every current listener, not just the newest.
        ModelState state = this.getModelState();
        if (state == ModelState.READY)
        {
            this.dispatchDataReady();
        }
        else if (state == ModelState.QUERY_FAILED)
        {
            // No error object is kept for an earlier failure, so listeners receive null.
            this.dispatchDataError(null);
        }
    }

    @Override
    public void stop()
    {
    }

    @Override
    public void destroy()
    {
        this.mListeners.clear();
        this.mModel = null;
    }

    @Override
    public ModelState getModelState()
    {
        return this.mModel == null ? ModelState.UNKNOWN : this.mModel.getModelState();
    }

    @Override
    public Station getStation(Id stationId)
    {
        return this.mModel == null ? null : this.mModel.getStation(stationId);
    }

    @Override
    public StreamChannelPlayability isStationStreamingValid(Id stationId)
    {
        return this.mModel == null ? null : this.mModel.isStationStreamingValid(stationId);
    }

    @Override
    public void updateStationUri(Id stationId, StreamingDeviceType deviceType, String channelSourceId, String channelId)
    {
        if (this.mModel != null)
        {
            this.mModel.updateStationUri(stationId, deviceType, channelSourceId, channelId);
        }
    }
}
