package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;

/**
 * Remote call that sends one TelemetryData to the service and completes the task with a null
 * result.
 */
public final class TelemetryDataConsumer
    implements RemoteCall {

	@Override
    public final void accept(Object obj, Object obj1)
    {
        TelemetryData telemetrydata = telemetry;
        com.google.android.gms.common.internal.c client = (TelemetryServiceClient)obj;
        TaskSource taskSource = (TaskSource)obj1;
        // Reads a static of the logging client; the value itself is not used.
        int marker = TelemetryLoggingClient.marker;
        ((TelemetryService) client.D()).logTelemetry(telemetrydata);
        // Runs only after logTelemetry returns, so an exception there leaves the task unset.
        taskSource.setResult(null);
    }

    public TelemetryDataConsumer(TelemetryData telemetrydata1)
    {
        telemetry = telemetrydata1;
    }

    public final TelemetryData telemetry;
}
