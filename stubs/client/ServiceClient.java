// Stand-in for Play services' BaseGmsClient: a client bound as a ServiceConnection, with the
// scopes it asks for; requestService asks for the connected service with the given scopes.
package client;

import java.util.Set;

import gmsapi.BaseClient;

public abstract class ServiceClient extends BaseClient implements ApiClient {
    public final Set<String> scopes;
    public FailureListener failureListener;
    public Set<String> requestedScopes;

    protected ServiceClient(Set<String> scopes) {
        this.scopes = scopes;
    }

    public Set<String> getScopes() {
        return scopes;
    }

    // The account accessor is not used here. Throws IllegalStateException while no service is
    // connected.
    public void requestService(Object accountAccessor, Set<String> scopes) {
        requestedScopes = scopes;
        getService();
    }
}
