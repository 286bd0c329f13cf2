// Stand-in for Play services' Preconditions.checkNotNull: a null reference throws
// NullPointerException.
package validation;

public final class Validate {
    private Validate() {}

    /**
     * checkNotNull also returns the reference.
     */
    public static void notNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
    }
}
