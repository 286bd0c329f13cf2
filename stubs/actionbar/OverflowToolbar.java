// Stand-in for the toolbar as ToolbarActionBar asks it: an appcompat Toolbar whose
// isOverflowShowing() tells whether its overflow menu is showing.
package actionbar;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

public class OverflowToolbar extends Toolbar {
    public OverflowToolbar(Context context) {
        super(context);
    }

    public boolean isOverflowShowing() {
        return isOverflowMenuShowing();
    }
}
