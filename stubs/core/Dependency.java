// Stand-in for a dependency shared by the graphs of the process; only its identity matters.
package core;

public final class Dependency {
}
