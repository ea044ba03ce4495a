// Stands in for the Play services API client base class: runs a task call on a client built from the API definition.
package api;

import android.content.Context;

import calls.TaskCall;

import tasks.ResultSource;
import tasks.ResultTask;

public class ApiClient {
    private final Context context;
    private final ApiDefinition api;
    private final Object options;

    public ApiClient(Context context, ApiDefinition api, Object options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    /**
     * A call that throws fails the returned task instead of the caller.
     */
    protected final ResultTask runCall(TaskCall taskCall) {
        ResultSource source = new ResultSource();
        try {
            taskCall.call.accept(this.api.builder.buildClient(this.context, this.options), source);
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public static final class Settings {
        public static final Settings DEFAULT = new Settings();

        private Settings() {
        }
    }
}
