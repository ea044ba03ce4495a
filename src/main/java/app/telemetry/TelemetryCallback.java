/*
 * Call body that hands its TelemetryData to the client's telemetry service and then completes the
 * task with a null result.
 */
package app.telemetry;

import calls.ClientCall;

import client.ServiceClient;
import client.TelemetryData;

import tasks.ResultSource;

public final class TelemetryCallback implements ClientCall {
    public final TelemetryData request;

    @Override
    public final void accept(Object client, Object completion) {
        ServiceClient serviceClient = (TelemetryServiceClient) client;
        ResultSource resultSource = (ResultSource) completion;
        ((TelemetryService) serviceClient.getService()).logTelemetry(this.request);
        // Reached only if logTelemetry returns normally; the task's result carries no value.
        resultSource.setResult(null);
    }

    public TelemetryCallback(TelemetryData request) {
        super();
        this.request = request;
    }
}
