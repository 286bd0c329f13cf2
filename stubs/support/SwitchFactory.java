// Stand-in for a generated factory switched by kind; kind 23 gives the application context of the
// Application its provider holds.
package support;

import android.content.Context;

import di.Binding;

public final class SwitchFactory implements Binding {
    public final int kind;
    public final Binding provider;

    public SwitchFactory(int kind, Binding provider) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return ((Context) provider.get()).getApplicationContext();
    }
}
