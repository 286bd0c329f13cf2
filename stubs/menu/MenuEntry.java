// Stand-in for appcompat's MenuItemImpl as a submenu refers to it: the item's id.
package menu;

public final class MenuEntry {
    public final int itemId;

    public MenuEntry(int itemId) {
        this.itemId = itemId;
    }
}
