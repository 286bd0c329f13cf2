// Stand-in for WindowInsetsControllerCompat before API 30: controls the insets through the view.
package view;

import android.view.View;

public class LegacyInsetsControl {
    public final View view;

    public LegacyInsetsControl(View view) {
        this.view = view;
    }
}
