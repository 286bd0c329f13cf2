// Stand-in for the generated component: the providers of the dependency graph, wired by
// ObjectWrapper.createComponentGraph.
package di;

public final class AppComponent {
    public final int kind;
    public AppComponent self;
    public Binding applicationProvider;
    public Binding contextProvider;
    public Binding defaultsProvider;
    public Binding componentProvider;
    public Binding combinedProvider;
    public Binding settingsProvider;
    public Binding storeProvider;
    public Binding dataProvider;
    public Binding repositoryProvider;
    public Binding managerProvider;
    public Binding rootProvider;

    public AppComponent(int kind) {
        this.kind = kind;
    }
}
