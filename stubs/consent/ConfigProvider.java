// Stand-in for the consent SDK's provider of its configuration to the dependency graph.
package consent;

public final class ConfigProvider {
    public final ConsentConfig config;

    public ConfigProvider(ConsentConfig config) {
        this.config = config;
    }
}
