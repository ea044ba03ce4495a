/*
 * Client builder whose buildClient ignores its context and options and returns a new
 * TelemetryServiceClient on every call.
 */
package app.telemetry;

import api.ApiDefinition;

import client.ServiceClient;

import android.content.Context;

public final class TelemetryClientBuilder extends ApiDefinition.ClientBuilder {

    @Override
    public final ServiceClient buildClient(Context context, Object options) {
        return new TelemetryServiceClient();
    }
}
