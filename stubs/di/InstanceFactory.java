// Stand-in for a generated module factory: loadValues() builds the value the module provides.
package di;

public interface InstanceFactory {
    Object loadValues();
}
