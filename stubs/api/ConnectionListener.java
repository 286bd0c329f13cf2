// Stand-in for Play services' ConnectionCallbacks: told when the connection is made or suspended.
package api;

public interface ConnectionListener {
    void onConnected();

    void onSuspended(int cause);
}
