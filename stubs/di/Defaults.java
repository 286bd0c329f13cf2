// Stand-in for a generated factory without inputs: each get() builds the default values.
package di;

public enum Defaults implements Binding {
    INSTANCE;

    @Override
    public Object get() {
        return new Built("defaults");
    }
}
