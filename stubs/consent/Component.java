// Stand-in for a component of the consent SDK's dependency graph; parent is the component it was
// built in.
package consent;

public class Component {
    public final Component parent;

    public Component(Component parent) {
        this.parent = parent;
    }
}
