// Stands in for the Play services API definition: a named API with the builder of its clients.
package api;

import android.content.Context;

import client.ServiceClient;

public final class ApiDefinition {
    final ClientBuilder builder;

    public ApiDefinition(String name, ClientBuilder builder, ClientKey key) {
        this.builder = builder;
    }

    public static final class ClientKey {
    }

    public abstract static class ClientBuilder {
        public abstract ServiceClient buildClient(Context context, Object options);
    }
}
