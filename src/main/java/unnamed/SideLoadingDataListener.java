package unnamed;

import android.app.Activity;
import android.content.Context;

import com.torvatro.uimodels.model.stream.sideload.SideLoadedContent;
import com.torvatro.uimodels.model.stream.sideload.SideLoadingProgressState;

/**
 * Registered with the side-loading manager while an episode list shows: when the downloads'
 * data or a download's state changes, the attached list reloads its downloads, on the UI thread
 * of the context set. Without a context (list paused) changes are dropped; the list reloads on
 * resume.
 */
public class SideLoadingDataListener implements com.torvatro.uimodels.stream.sideload.SideLoadingDataListener {

    private Context context;
    private EpisodeListFragment fragment;

    public synchronized void setContext(Context context) {
        this.context = context;
    }

    public synchronized void attachFragment(EpisodeListFragment fragment) {
        this.fragment = fragment;
    }

    public synchronized void detachFragment(EpisodeListFragment fragment) {
        if (this.fragment == fragment) {
            this.fragment = null;
        }
    }

    @Override
    public void onSideLoadDataEvent(SideLoadedContent item) {
        reload();
    }

    @Override
    public void updateSideLoadState(int taskId, SideLoadingProgressState state) {
        reload();
    }

    private void reload() {
        final Context current;
        final EpisodeListFragment target;
        synchronized (this) {
            current = context;
            target = fragment;
        }
        if (!(current instanceof Activity) || target == null || ((Activity) current).isFinishing()) {
            return;
        }
        ((Activity) current).runOnUiThread(() -> {
            synchronized (SideLoadingDataListener.this) {
                if (fragment != target) {
                    return;
                }
            }
            // Without a broadcast the list reloads its downloads.
            target.onIntentReady(null);
        });
    }
}
