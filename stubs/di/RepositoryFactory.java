// Stand-in for the generated repository factory: builds the repository from the store, the data
// source and the context.
package di;

public final class RepositoryFactory extends Factory {
    public RepositoryFactory(Binding store, Binding data, Binding context) {
        super("repository", store, data, context);
    }
}
