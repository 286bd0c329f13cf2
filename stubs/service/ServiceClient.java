// Stand-in for the Play services client of one remote service: its service is a ServiceProxy of
// the connected binder for the given interface descriptor.
package service;

import android.os.IBinder;
import android.os.IInterface;

import gmsapi.BaseClient;

public class ServiceClient extends BaseClient {
    public final String descriptor;

    public ServiceClient(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    protected IInterface createService(IBinder binder) {
        return new ServiceProxy(binder, descriptor);
    }
}
