// Stand-in for a generated factory: each get() reads its providers' current values and builds a
// new value from them.
package di;

public class Factory implements Binding {
    public final String role;
    public final Binding[] providers;

    public Factory(String role, Binding... providers) {
        this.role = role;
        this.providers = providers;
    }

    @Override
    public Object get() {
        Object[] values = new Object[providers.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = providers[i].get();
        }
        return new Built(role, values);
    }
}
