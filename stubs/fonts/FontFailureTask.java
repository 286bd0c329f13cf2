// Stand-in for the font callback's failure Runnable: hands the failure status to the callback
// that the wrapper holds.
package fonts;

import app.consent.ui.TypedHolder;
import app.library.ObjectWrapper;
import events.EventCallback;

public final class FontFailureTask implements Runnable {
    public final TypedHolder holder;
    public final ObjectWrapper callback;
    public final int status;
    public final int kind;

    public FontFailureTask(TypedHolder holder, ObjectWrapper callback, int status, int kind) {
        this.holder = holder;
        this.callback = callback;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((EventCallback) callback.target).onFontRetrievalFailed(status);
    }
}
