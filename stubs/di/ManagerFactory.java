// Stand-in for the generated manager factory: builds the manager from the application, defaults,
// context, combined value, settings, repository and store.
package di;

public final class ManagerFactory extends Factory {
    public ManagerFactory(Binding application, Binding defaults, Binding context, Binding combined, Binding settings,
            Binding repository, Binding store) {
        super("manager", application, defaults, context, combined, settings, repository, store);
    }
}
