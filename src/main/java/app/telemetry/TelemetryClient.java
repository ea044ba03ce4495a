/*
 * Client whose log method wraps TelemetryData in a TelemetryCallback, packs it into a TaskCall
 * tagged with the telemetry feature, and runs it through ApiClient.runCall, returning the
 * resulting task. The static key, builder and API definition are shared by all instances and
 * passed to the base class on construction.
 */
package app.telemetry;

import api.ApiClient;
import api.ApiDefinition;

import calls.TaskCall;

import client.TelemetryData;
import client.TelemetryLogger;
import client.TelemetryOptions;

import features.TelemetryFeatures;

import tasks.ResultTask;

import android.content.Context;

public final class TelemetryClient extends ApiClient implements TelemetryLogger {
    public static final ApiDefinition.ClientKey clientKey;
    public static final ApiDefinition.ClientBuilder clientBuilder;
    public static final ApiDefinition telemetryApi;

    @Override
    public final ResultTask log(TelemetryData telemetryData) {
        TaskCall.Builder builder = TaskCall.builder();
        builder.setFeatures(TelemetryFeatures.TELEMETRY);
        builder.setAutoResolve(false);
        builder.setCall(new TelemetryCallback(telemetryData));
        return this.runCall(builder.build());
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, telemetryApi, options, ApiClient.Settings.DEFAULT);
    }

    static {
        // The key and builder are assigned first because the ApiDefinition built last takes both
        // of them.
        ApiDefinition.ClientKey key = new ApiDefinition.ClientKey();
        clientKey = key;
        ApiDefinition.ClientBuilder builder = new TelemetryClientBuilder();
        clientBuilder = builder;
        telemetryApi = new ApiDefinition("ClientTelemetry.API", builder, clientKey);
    }
}
