// Stands in for the device Topics API response: the topics given to one ads SDK.
package topics.manager;

import java.util.List;

public final class TopicsResponse {
    private final String adsSdkName;
    private final List<String> topics;

    public TopicsResponse(String adsSdkName, List<String> topics) {
        this.adsSdkName = adsSdkName;
        this.topics = topics;
    }

    public String getAdsSdkName() {
        return this.adsSdkName;
    }

    public List<String> getTopics() {
        return this.topics;
    }

    @Override
    public String toString() {
        return "TopicsResponse(adsSdkName=" + this.adsSdkName + ", topics=" + this.topics + ")";
    }
}
