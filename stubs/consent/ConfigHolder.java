// Stand-in for the consent SDK's holder of its configuration; config stays null until it is set.
package consent;

public final class ConfigHolder {
    public static volatile ConsentConfig config;

    private ConfigHolder() {
    }
}
