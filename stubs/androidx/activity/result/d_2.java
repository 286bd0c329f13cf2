// Stand-in for two merged pieces: kind 22 is the factory of the graph's root (from context, manager
// and combined value); the one-argument form is the measurement event container (current event x).
package androidx.activity.result;

import com.google.android.gms.internal.measurement.c_2;

import di.Binding;
import di.Built;

public final class d_2 implements Binding {
    public final int kind;
    public final Binding context;
    public final Binding manager;
    public final Binding combined;
    // The current event (a c_2).
    public Object x;

    public d_2(Binding context, Binding manager, Binding combined, int kind, int unused) {
        this.kind = kind;
        this.context = context;
        this.manager = manager;
        this.combined = combined;
    }

    public d_2(c_2 event) {
        this(null, null, null, 0, 0);
        this.x = event;
    }

    @Override
    public Object get() {
        return new Built("root", context.get(), manager.get(), combined.get());
    }
}
