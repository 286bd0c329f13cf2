// Stand-in for the font callback's success Runnable: hands the typeface to the callback that the
// wrapper holds.
package fonts;

import android.graphics.Typeface;

import app.consent.ui.TypedHolder;
import app.library.ObjectWrapper;
import events.EventCallback;

public final class FontResultTask implements Runnable {
    public final TypedHolder holder;
    public final ObjectWrapper callback;
    public final Typeface typeface;
    public final int kind;

    public FontResultTask(TypedHolder holder, ObjectWrapper callback, Typeface typeface, int kind) {
        this.holder = holder;
        this.callback = callback;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((EventCallback) callback.target).onFontRetrieved(typeface);
    }
}
