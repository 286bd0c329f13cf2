// Stand-in for the consent SDK's configuration: the application id it runs for.
package consent;

public final class ConsentConfig {
    public final String applicationId;

    public ConsentConfig(String applicationId) {
        this.applicationId = applicationId;
    }
}
