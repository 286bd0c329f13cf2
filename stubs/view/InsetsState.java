// Stand-in for WindowInsetsCompat as the insets listeners get it: the system window insets of a
// dispatch, read from the wrapped androidx insets.
package view;

import androidx.core.view.WindowInsetsCompat;

public class InsetsState {
    public final InsetsImpl impl;

    public InsetsState(WindowInsetsCompat insets) {
        this.impl = new InsetsImpl(insets);
    }

    public int leftInset() {
        return impl.insets.getSystemWindowInsetLeft();
    }

    public int topInset() {
        return impl.insets.getSystemWindowInsetTop();
    }

    public int rightInset() {
        return impl.insets.getSystemWindowInsetRight();
    }

    public int bottomInset() {
        return impl.insets.getSystemWindowInsetBottom();
    }
}
