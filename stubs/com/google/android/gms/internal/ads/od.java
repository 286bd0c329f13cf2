// Stand-in for the Play services base binder proxy: the remote binder (w) and the interface
// descriptor (x) written before each call.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public class od implements IInterface {
    public final IBinder w;
    public final String x;

    public od(IBinder w, String x) {
        this.w = w;
        this.x = x;
    }

    @Override
    public IBinder asBinder() {
        return w;
    }
}
