/*
 * Remote call that sends the stored TelemetryData to the service of the client given as the first
 * argument, then completes the TaskCompletionSource given as the second with a null result.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryDataConsumer
    implements RemoteCall {

	@Override
    public final void accept(Object obj, Object obj1) throws android.os.RemoteException
    {
        TelemetryData telemetrydata = telemetry;
        // The first argument must be a zap client and the second a TaskCompletionSource; anything
        // else fails the cast with ClassCastException.
        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.common.internal.service.zap)obj;
        com.google.android.gms.tasks.TaskCompletionSource taskSource = (com.google.android.gms.tasks.TaskCompletionSource)obj1;
        // Reads a static of the logging client; the value itself is not used.
        int marker = TelemetryLoggingClient.marker;
        ((com.google.android.gms.common.internal.service.zai) client.getService()).zae(telemetrydata);
        // The task is completed only after zae returns; if that call throws RemoteException, this
        // method leaves the task unset.
        taskSource.setResult(null);
    }

    public TelemetryDataConsumer(TelemetryData telemetrydata1)
    {
        telemetry = telemetrydata1;
    }

    public final TelemetryData telemetry;
}
