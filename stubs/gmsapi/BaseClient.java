// Stand-in for the Play services base client: bound as a ServiceConnection, it hands out the
// service interface of the connected binder.
package gmsapi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BaseClient implements ApiClient, ServiceConnection {
    private IBinder binder;
    private IInterface service;

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        this.binder = binder;
        this.service = null;
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        this.binder = null;
        this.service = null;
    }

    // Throws IllegalStateException while no service is connected.
    public synchronized IInterface getService() {
        if (binder == null) {
            throw new IllegalStateException("Not connected");
        }
        if (service == null) {
            service = createService(binder);
        }
        return service;
    }

    protected abstract IInterface createService(IBinder binder);
}
