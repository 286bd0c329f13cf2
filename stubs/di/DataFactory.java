// Stand-in for the generated data factory: builds the data source from the application and its
// context.
package di;

public final class DataFactory extends Factory {
    public DataFactory(Binding application, Binding context) {
        super("data", application, context);
    }
}
