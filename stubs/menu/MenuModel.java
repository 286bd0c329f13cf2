// Stand-in for appcompat's MenuBuilder as the menu callbacks get it; getRoot() is the menu at the
// top of a chain of submenus.
package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class MenuModel extends MenuBuilder {
    public MenuModel(Context context) {
        super(context);
    }

    public MenuModel getRoot() {
        return this;
    }
}
