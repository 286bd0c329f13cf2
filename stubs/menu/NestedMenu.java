// Stand-in for appcompat's SubMenuBuilder: the menu opened from an item of its parent menu.
package menu;

public class NestedMenu extends MenuModel {
    public final MenuModel parent;
    public final MenuEntry item;

    public NestedMenu(MenuModel parent, MenuEntry item) {
        super(parent.getContext());
        this.parent = parent;
        this.item = item;
    }

    @Override
    public MenuModel getRoot() {
        return parent.getRoot();
    }
}
