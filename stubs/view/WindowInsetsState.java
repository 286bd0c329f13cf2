// Stand-in for WindowInsetsCompat under the name ObjectWrapper's insets listener uses.
package view;

import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsState extends InsetsState {
    public WindowInsetsState(WindowInsetsCompat insets) {
        super(insets);
    }
}
