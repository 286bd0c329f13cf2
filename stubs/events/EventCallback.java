// Stand-in for ResourcesCompat.FontCallback: told the loaded typeface or the reason it failed.
// Both are default methods, since TypedHolder implements this interface without them.
package events;

import android.graphics.Typeface;

public interface EventCallback {
    /**
     * Both are abstract in ResourcesCompat.FontCallback.
     */
    default void onFontRetrieved(Typeface typeface) {}

    default void onFontRetrievalFailed(int reason) {}
}
