// Stand-in for Play services' ConnectionResult: the code of a connection attempt, 0 for success.
package common;

public final class ConnectResult {
    public final int code;

    public ConnectResult(int code) {
        this.code = code;
    }
}
