// Stand-in for an ads SDK boolean flag with its default value; FlagRegistry reads its current
// value.
package com.google.android.gms.internal.ads;

public final class zh {
    public final Boolean defaultValue;

    public zh(Boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
