// Stands in for the device Topics API request: which ads SDK asks for topics.
package topics.manager;

public final class GetTopicsRequest {
    private final String adsSdkName;

    public GetTopicsRequest(String adsSdkName) {
        this.adsSdkName = adsSdkName;
    }

    public String getAdsSdkName() {
        return this.adsSdkName;
    }
}
