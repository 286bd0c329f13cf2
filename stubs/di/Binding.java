// Stand-in for javax.inject.Provider in the app's dependency graph: get() gives the bound value.
package di;

public interface Binding {
    Object get();
}
