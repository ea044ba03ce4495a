// Stands in for the device-side Play services telemetry service: keeps every record it is sent, in order.
package device;

import client.TelemetryData;

import java.util.ArrayList;
import java.util.List;

public final class TelemetryDeviceService {
    private static final List<TelemetryData> recorded = new ArrayList<>();

    private TelemetryDeviceService() {
    }

    public static synchronized void record(TelemetryData data) {
        recorded.add(data);
    }

    public static synchronized List<TelemetryData> getRecorded() {
        return new ArrayList<>(recorded);
    }
}
