/*
 * ServiceClient that creates one TelemetryService when constructed and returns that same instance
 * from every getService call.
 */
package app.telemetry;

import client.ServiceClient;

public final class TelemetryServiceClient implements ServiceClient {
    private final TelemetryService service = new TelemetryService();

    @Override
    public final Object getService() {
        return this.service;
    }
}
