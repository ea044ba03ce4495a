// Stands in for the Play services telemetry feature constants.
package features;

public final class TelemetryFeatures {
    public static final String TELEMETRY = "telemetry";

    private TelemetryFeatures() {
    }
}
