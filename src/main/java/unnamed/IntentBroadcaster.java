package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends intents to the receivers registered inside this app (not to other apps), e.g. the
 * voice widget asking the search screen to show its text entry.
 */
public final class IntentBroadcaster
{
    private static IntentBroadcaster sInstance;

    private final LocalBroadcastManager mManager;

    private IntentBroadcaster(Context context)
    {
        this.mManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized IntentBroadcaster getInstance(Context context)
    {
        if (sInstance == null)
        {
            sInstance = new IntentBroadcaster(context);
        }
        return sInstance;
    }

    /** True when some receiver got the intent. */
    public boolean send(Intent intent)
    {
        return this.mManager.sendBroadcast(intent);
    }
}
