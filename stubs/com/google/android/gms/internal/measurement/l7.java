// Stand-in for the measurement script runtime's wrapper of the event container that handlers
// receive as their argument.
package com.google.android.gms.internal.measurement;

import androidx.activity.result.d_2;

public final class l7 implements n_2 {
    public final d_2 result;

    public l7(d_2 result) {
        this.result = result;
    }

    @Override
    public double c() {
        // An object is not a number.
        return Double.NaN;
    }
}
