// Stand-in for Firebase's ComponentContainer: hands out the instance registered for a type.
package shared;

public interface ComponentLookup {
    Object get(Class<?> type);
}
