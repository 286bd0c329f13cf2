// Stand-in for ViewCompat's static state: the per-view map it keeps without holding views alive.
package view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewSupport() {
    }
}
