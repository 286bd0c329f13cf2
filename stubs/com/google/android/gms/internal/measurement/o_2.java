// Stand-in for the measurement script runtime's callable: runs in a scope with its arguments and
// returns an outcome value.
package com.google.android.gms.internal.measurement;

import java.util.List;

import script.ScriptScope;

public interface o_2 {
    n_2 a(ScriptScope scope, List<n_2> args);
}
