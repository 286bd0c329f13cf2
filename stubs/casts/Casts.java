// Stand-in for the shrinker's cast check to a type that is never instantiated: any non-null
// value fails the cast.
package casts;

public final class Casts {
    private Casts() {}

    public static void fail(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName() + " cannot be notified here");
        }
    }
}
