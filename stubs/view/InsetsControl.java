// Stand-in for WindowInsetsControllerCompat on API 30+: the platform insets controller, taken
// from the view when one is given, and the view it controls.
package view;

import android.view.View;
import android.view.WindowInsetsController;

public class InsetsControl {
    public WindowInsetsController controller;
    public View view;

    public InsetsControl(View view) {
        this.controller = view != null ? view.getWindowInsetsController() : null;
    }
}
