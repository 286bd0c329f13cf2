// Stand-in for appcompat's MenuBuilder.Callback: told when an item is selected (true if handled)
// and when the menu is opened.
package menu;

import android.view.MenuItem;

public interface MenuEventCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuOpened(MenuModel menu);
}
