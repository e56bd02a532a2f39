/*
 * Runs a channel favourite change as a UI action and, when a post-execute listener is set, reports
 * started, then passed or failed. Only a CloudChannelItemModelImpl channel can be changed; any
 * other channel reports failure and its flag is left alone.
 */
package unnamed;

import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.CloudChannelItemModelImpl;
import com.torvatro.uimodels.model.channel.CloudChannelModelImpl;
import com.torvatro.uimodels.model.contentmodel.ActionImpl;
import com.torvatro.uimodels.model.contentmodel.ActionType;

/**
 * Adds a channel to the favourites (ADD_CHANNEL_FAVORITE) or removes it
 * (REMOVE_CHANNEL_FAVORITE): the channel item takes the new flag at once, and its channel model
 * queues the change to the service.
 */
public class FavoriteAction extends ActionImpl
{
    public ChannelItemModel mChannel;

    public FavoriteAction(ActionType actionType, ChannelItemModel channel)
    {
        super(actionType, false, null, null);
        this.mChannel = channel;
    }

    @Override
    public void executeAction()
    {
        if (this.mPostExecuteAction != null)
        {
            this.mPostExecuteAction.actionStarted(this.mActionType);
        }
        // Any action type other than ADD_CHANNEL_FAVORITE gives false, so it clears the flag.
        boolean favorite = this.mActionType == ActionType.ADD_CHANNEL_FAVORITE;
        if (this.mChannel instanceof CloudChannelItemModelImpl)
        {
            CloudChannelItemModelImpl item = (CloudChannelItemModelImpl) this.mChannel;
            CloudChannelModelImpl model = item.getChannelModel();
            // The flag is set on the item before the model is told, so the item takes the new
            // state even when the model is null and nothing is sent.
            item.setFavorite(favorite);
            if (model != null)
            {
                model.runFavoriteFlagChangeAction(item);
            }
            // Passed is reported as soon as the change is handed to the model, not after the
            // service answers.
            if (this.mPostExecuteAction != null)
            {
                this.mPostExecuteAction.actionPassed(this.mActionType);
            }
        }
        else if (this.mPostExecuteAction != null)
        {
            this.mPostExecuteAction.actionFailed(this.mActionType);
        }
    }
}
