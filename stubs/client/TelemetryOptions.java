// Stands in for the Play services telemetry logging options (none are needed here).
package client;

public final class TelemetryOptions {
}
