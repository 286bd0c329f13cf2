// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener: applies insets to a view given
// a copy of the view's initial padding.
package insets;

import android.view.View;

import spacing.Padding;
import viewsupport.WindowInsetsState;

public interface InsetsApplier {
    WindowInsetsState apply(View view, WindowInsetsState insets, Padding initialPadding);
}
