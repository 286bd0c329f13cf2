// Stand-in for the generated settings factory: builds the settings from the application and its
// context.
package di;

public final class SettingsFactory extends Factory {
    public SettingsFactory(Binding application, Binding context) {
        super("settings", application, context);
    }
}
