// Stand-in for a generated provider of a fixed instance: kind 17 provides the component itself,
// kind 19 the shared dependency the store is built on.
package actionbar;

import di.Binding;

public final class SwitchProvider implements Binding {
    public final int kind;
    public final Object target;

    public SwitchProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        return target;
    }
}
