// Stand-in for the graph's binding of the Application instance.
package di;

public interface ApplicationBinding extends Binding {
}
