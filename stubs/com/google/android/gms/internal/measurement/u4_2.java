// Stand-in for the measurement script runtime's number helpers: A converts a number to an int
// as JavaScript's ToInt32 does.
package com.google.android.gms.internal.measurement;

public final class u4_2 {
    private u4_2() {}

    public static int A(double d) {
        // NaN and infinities give 0. Otherwise the fraction is dropped and the value wraps modulo
        // 2^32, so 4294967297.5 gives 1 and -1.9 gives -1.
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            return 0;
        }
        double truncated = d < 0 ? Math.ceil(d) : Math.floor(d);
        return (int) (long) (truncated % 4294967296.0);
    }
}
