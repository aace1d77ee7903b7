// Stand-in for the revenue-tracking SDK's configuration (Singular's SingularConfig) under the name revenue.RevenueConfig.
package revenue;

public class RevenueConfig {
    /**
     * Takes no key or secret, unlike the SDK's config.
     */
    public RevenueConfig() {
    }
}
