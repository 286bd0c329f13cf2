// Stand-in for the measurement config: answers whether a flag is on from the flags it holds.
package tracking;

import java.util.EnumSet;
import java.util.Set;

public final class TrackingConfig {
    public final Set<Flags> enabled = EnumSet.noneOf(Flags.class);

    /**
     * appId null asks for the app-wide value; this config holds only app-wide values.
     */
    public boolean isEnabled(String appId, Flags flag) {
        return enabled.contains(flag);
    }
}
