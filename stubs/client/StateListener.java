// Stand-in for a listener of a state and of a visibility change.
package client;

public interface StateListener {
    void onStateChanged(int state);

    void onVisibilityChanged(int visibility);
}
