// Stand-in for a view's state and visibility callback.
package widget;

public interface ViewCallback {
    void onStateChanged(int state);

    void onVisibilityChanged(int visibility);
}
