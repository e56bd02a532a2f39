/*
 * Declares start-over and catch-up queries together with the listener, start, stop and destroy
 * lifecycle, redeclared from StartStopModel.
 */
package unnamed;

import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.StartStopModel;

import haxe.lang.IHxObject;

public interface LiveCatchUpSettings extends IHxObject, StartStopModel
{
    public boolean isStartOverCatchUpEnabled();

    public boolean restrictToOnlyEntitledChannels();

    public boolean allowOtherSourcesWithStartoverCatchup();

    public boolean checkExtendLiveRecordingCapability();

    @Override
    public void setListener(ModelListener2 listener);

    @Override
    public void destroy();
    
    @Override
    void start();
    
    @Override
    void stop();
}
