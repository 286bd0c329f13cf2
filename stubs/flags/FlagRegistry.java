// Stand-in for the ads SDK's flag registry: its reader gives a flag's current value from
// config.Flags, or the flag's default while none is set.
package flags;

import com.google.android.gms.internal.ads.zh;

import config.Flags;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Reader reader = new Reader();

    private FlagRegistry() {
    }

    public static final class Reader {
        public Object a(zh flag) {
            return Flags.instance.values.getOrDefault(flag, flag.defaultValue);
        }
    }
}
