// Stand-in for appcompat's ToolbarWidgetWrapper: the toolbar widget it wraps.
package actionbar;

public class DecorToolbar {
    public final OverflowToolbar toolbar;

    public DecorToolbar(OverflowToolbar toolbar) {
        this.toolbar = toolbar;
    }
}
