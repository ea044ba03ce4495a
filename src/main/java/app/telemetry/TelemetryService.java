package app.telemetry;

import client.TelemetryData;

import device.TelemetryDeviceService;

/**
 * Hands each record on to the device's telemetry service.
 */
public final class TelemetryService {

    public final void logTelemetry(TelemetryData data) {
        TelemetryDeviceService.record(data);
    }
}
