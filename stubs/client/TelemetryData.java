// Stands in for the Play services telemetry record.
package client;

public final class TelemetryData {
    public final String method;
    public final long durationMillis;

    public TelemetryData(String method, long durationMillis) {
        this.method = method;
        this.durationMillis = durationMillis;
    }
}
