// Stand-in for Material's size of an extended floating action button in one state: its size,
// its start/end padding (named collapsed size and top inset here) and its layout params.
package widget;

import android.view.ViewGroup;

public interface SizeSource {
    int getHeight();

    int getWidth();

    int getCollapsedSize();

    int getTopInset();

    ViewGroup.LayoutParams getLayoutParams();
}
