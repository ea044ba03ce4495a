// Stands in for the Play services telemetry logging client interface.
package client;

import tasks.ResultTask;

public interface TelemetryLogger {
    ResultTask log(TelemetryData telemetryData);
}
