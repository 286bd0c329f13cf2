// Stand-in for the proxy of a Play services remote service interface.
package service;

import android.os.IBinder;

import com.google.android.gms.internal.ads.od;

public class ServiceProxy extends od {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
