// Stand-in for appcompat's ActionMenuPresenter: its callback, its own menu and the id of the
// item whose submenu is open.
package shared;

import menu.MenuCallback;
import menu.MenuModel;

public class OverflowPresenter {
    public MenuCallback callback;
    public MenuModel menu;
    public int openSubMenuId;
}
