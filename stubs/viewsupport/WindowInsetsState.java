// Stand-in for WindowInsetsCompat as the insets listeners pass it on: holds the window insets.
package viewsupport;

import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsState {
    public final WindowInsetsCompat insets;

    public WindowInsetsState(WindowInsetsCompat insets) {
        this.insets = insets;
    }
}
