// Stand-in for Play services' RemoteCall: runs one call on a connected client and completes the
// given task. Both are defaults that throw, since each implementing class makes only one of them.
package api;

public interface ClientCall {
    default void requestAppSetId(client.ApiClient client, Object completion) {
        throw new UnsupportedOperationException();
    }

    default void sendParcel(gmsapi.ApiClient client, Object taskSource) {
        throw new UnsupportedOperationException();
    }
}
