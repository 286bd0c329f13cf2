// Stand-in for a generated provider that links the component with the shared dependency: each
// get() builds the combined value from the component provider's value and the dependency.
package links;

import core.Dependency;
import di.Binding;
import di.Built;

public final class LinkedProvider implements Binding {
    public final Binding componentProvider;
    public final int kind;
    public final Dependency dependency;

    public LinkedProvider(Binding componentProvider, int kind, Dependency dependency) {
        this.componentProvider = componentProvider;
        this.kind = kind;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        return new Built("combined", componentProvider.get(), dependency);
    }
}
