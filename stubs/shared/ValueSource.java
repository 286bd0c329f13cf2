// Stand-in for a supplier of loaded values (the content-provider config loader's load()).
package shared;

public interface ValueSource {
    Object loadValues();
}
