// A value the dependency graph built: the role it fills and the values it was built from, in the
// order of the factory's providers.
package di;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Built {
    public final String role;
    public final List<Object> parts;

    public Built(String role, Object... parts) {
        this.role = role;
        this.parts = Collections.unmodifiableList(Arrays.asList(parts));
    }
}
