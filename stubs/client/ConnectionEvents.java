// Stand-in for Play services' BaseConnectionCallbacks: onDestroy is told that the connection
// is made, onPageSelected that it is suspended (with the cause).
package client;

public interface ConnectionEvents {
    void onPageSelected(int cause);

    void onDestroy();
}
