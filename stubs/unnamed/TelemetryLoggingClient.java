// Stand-in for the static int of play-services-base's telemetry logging client
// (com.google.android.gms.common.internal.service.zao.zab in 18.1.0) that TelemetryDataConsumer
// reads: the library marks that field synthetic, so javac cannot read it there.
package unnamed;

final class TelemetryLoggingClient {
    static int marker;
}
