// Stand-in for a consent SDK subcomponent built on its parent component.
package com.google.android.gms.internal.measurement;

public final class s4_2 {
    public final Object parent;

    public s4_2(Object parent) {
        this.parent = parent;
    }
}
