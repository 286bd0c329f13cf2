// Stand-in for appcompat's ToolbarActionBar: the toolbar it decorates and the window callback it
// reports the menu panel to.
package actionbar;

import android.view.Window;

public class ToolbarWrapper {
    public final DecorToolbar decorToolbar;
    public final Window.Callback windowCallback;

    public ToolbarWrapper(DecorToolbar decorToolbar, Window.Callback windowCallback) {
        this.decorToolbar = decorToolbar;
        this.windowCallback = windowCallback;
    }
}
