// Stands in for the device Topics API manager. The device has it when it declares FEATURE_TOPICS; the app's
// topic is its own app category, as the device classifies it.
package topics.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

public final class TopicsManager {
    public static final String FEATURE_TOPICS = "android.software.topics";

    private final Context context;

    private TopicsManager(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the device has no Topics API.
     */
    public static TopicsManager obtain(Context context) {
        if (!context.getPackageManager().hasSystemFeature(FEATURE_TOPICS)) {
            return null;
        }
        return new TopicsManager(context);
    }

    public TopicsResponse getTopics(GetTopicsRequest request) {
        List<String> topics = new ArrayList<>();
        CharSequence category = ApplicationInfo.getCategoryTitle(this.context, this.context.getApplicationInfo().category);
        if (category != null) {
            topics.add(category.toString());
        }
        return new TopicsResponse(request.getAdsSdkName(), topics);
    }
}
