// Stand-in for OnApplyWindowInsetsListener: gets the insets dispatched to a view and returns the
// insets left over.
package viewsupport;

import android.view.View;

public interface InsetsListener {
    WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets);
}
