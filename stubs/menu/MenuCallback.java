// Stand-in for appcompat's MenuPresenter.Callback: told when a menu closes (onPanelStateChanged)
// and asked before a submenu opens (onPrepareMenu, true if it handled it).
package menu;

public interface MenuCallback {
    void onPanelStateChanged(MenuModel menu, boolean allMenusAreClosing);

    boolean onPrepareMenu(MenuModel subMenu);
}
