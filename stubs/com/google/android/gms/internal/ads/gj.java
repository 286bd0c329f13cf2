// Stand-in for an ads SDK flag with its default value; i() reads the current value from
// config.Flags, falling back to the default.
package com.google.android.gms.internal.ads;

import config.Flags;

public final class gj {
    // Off by default, so banner queries are built on the calling thread.
    public static final gj j = new gj(Boolean.FALSE);

    public final Object defaultValue;

    public gj(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object i() {
        return Flags.instance.values.getOrDefault(this, defaultValue);
    }
}
