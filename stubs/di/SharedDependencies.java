// Stand-in for the dependencies shared by every graph of the process.
package di;

import core.Dependency;

public final class SharedDependencies {
    public static final Dependency dependency = new Dependency();

    private SharedDependencies() {
    }
}
