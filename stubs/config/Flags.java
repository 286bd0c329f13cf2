// Stand-in for the ads SDK's flag store: the current value of each flag, keyed by the flag.
package config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Flags {
    public static final Flags instance = new Flags();

    public final Map<Object, Object> values = new ConcurrentHashMap<>();

    private Flags() {
    }
}
