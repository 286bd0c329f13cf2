// Stand-in for the generated-code check that a provided value is not null.
package checks;

import java.util.Objects;

public final class Guards {
    private Guards() {
    }

    // Throws NullPointerException when value is null.
    public static void notNull(Object value) {
        Objects.requireNonNull(value);
    }
}
