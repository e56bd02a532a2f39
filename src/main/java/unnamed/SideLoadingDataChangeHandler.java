package unnamed;

import android.app.Activity;

import com.torvatro.uimodels.model.contentmodel.ContentModelListener;
import com.torvatro.uimodels.model.stream.sideload.SideLoadedContent;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingProgressState;
import com.torvatro.uimodels.stream.sideload.SideLoadingDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the side-loading manager while a screen shows content: when a download's data
 * or state changes, its listeners are told the content model changed (so the download state is
 * redrawn), on the UI thread of the activity set. Without an activity (screen paused) the
 * changes are dropped; the screen refreshes on resume.
 */
public class SideLoadingDataChangeHandler implements SideLoadingDataListener
{
    private final List<ContentModelListener> mListeners = new ArrayList<>();
    private Activity mActivity;

    public synchronized void setActivity(Activity activity)
    {
        this.mActivity = activity;
    }

    public synchronized void addListener(ContentModelListener listener)
    {
        if (listener != null && !this.mListeners.contains(listener))
        {
            this.mListeners.add(listener);
        }
    }

    public synchronized void removeListener(ContentModelListener listener)
    {
        this.mListeners.remove(listener);
    }

    @Override
    public void onSideLoadDataEvent(SideLoadedContent item)
    {
        this.notifyChanged();
    }

    @Override
    public void updateSideLoadState(int taskId, SideLoadingProgressState state)
    {
        this.notifyChanged();
    }

    private void notifyChanged()
    {
        final Activity activity;
        synchronized (this)
        {
            activity = this.mActivity;
        }
        if (activity == null || activity.isFinishing())
        {
            return;
        }
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                List<ContentModelListener> listeners;
                synchronized (SideLoadingDataChangeHandler.this)
                {
                    if (SideLoadingDataChangeHandler.this.mActivity != activity)
                    {
                        return;
                    }
                    listeners = new ArrayList<>(SideLoadingDataChangeHandler.this.mListeners);
                }
                for (ContentModelListener listener : listeners)
                {
                    listener.onModelChanged();
                }
            }
        });
    }
}
