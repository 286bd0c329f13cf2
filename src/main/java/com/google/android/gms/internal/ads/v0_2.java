package com.google.android.gms.internal.ads;

import java.util.Set;

/**
 * Result of the previous game: {@code a} nouns answered, {@code b} of them right, {@code e} the
 * time taken in ms, {@code c} the level and {@code d} the ids of the missed nouns.
 */
public final class v0_2 {
    public final int a;
    public final int b;
    public final int c;
    public final Set<String> d;
    public final long e;

    public v0_2(int total, int correct, long duration, int level, Set<String> ids) {
        this.a = total;
        this.b = correct;
        this.e = duration;
        this.c = level;
        this.d = ids;
    }
}
