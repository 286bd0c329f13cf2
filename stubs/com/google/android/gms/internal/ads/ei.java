// Stand-in for the ads SDK's flag list: a(context) puts each flag's default into config.Flags
// where no value is set yet, so its current value can be read.
package com.google.android.gms.internal.ads;

import android.content.Context;

import config.Flags;

public final class ei {
    // Off by default, so banner queries are built on the calling thread.
    public static final zh T9 = new zh(Boolean.FALSE);
    // Off by default, so an overlay event's id is kept.
    public static final zh ka = new zh(Boolean.FALSE);

    private ei() {
    }

    public static void a(Context context) {
        for (zh flag : new zh[] {T9, ka}) {
            Flags.instance.values.putIfAbsent(flag, flag.defaultValue);
        }
    }
}
