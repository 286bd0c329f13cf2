// Stand-in for the measurement script runtime's value type: every value (outcome or argument)
// can be read as a number.
package com.google.android.gms.internal.measurement;

public interface n_2 {
    double c();
}
