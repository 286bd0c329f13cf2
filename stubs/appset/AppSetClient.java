// Stand-in for the app set id API's client: bound to the app set service, which needs no scopes.
package appset;

import android.os.IBinder;
import android.os.IInterface;

import java.util.Collections;

import client.ServiceClient;

public final class AppSetClient extends ServiceClient {
    public AppSetClient() {
        super(Collections.emptySet());
    }

    @Override
    protected IInterface createService(IBinder binder) {
        return new AppSetServiceProxy(binder);
    }
}
