// Stands in for the Play services task API call: a client call with the features it needs.
package calls;

public final class TaskCall {
    public final String[] features;
    public final boolean autoResolve;
    public final ClientCall call;

    private TaskCall(String[] features, boolean autoResolve, ClientCall call) {
        this.features = features;
        this.autoResolve = autoResolve;
        this.call = call;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String[] features = new String[0];
        private boolean autoResolve = true;
        private ClientCall call;

        public Builder setFeatures(String... features) {
            this.features = features;
            return this;
        }

        public Builder setAutoResolve(boolean autoResolve) {
            this.autoResolve = autoResolve;
            return this;
        }

        public Builder setCall(ClientCall call) {
            this.call = call;
            return this;
        }

        /**
         * Builds even when no call was set, leaving it null; the Play services builder throws when
         * the call is missing.
         */
        public TaskCall build() {
            return new TaskCall(this.features, this.autoResolve, this.call);
        }
    }
}
