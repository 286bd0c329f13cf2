// Stand-in for the consent SDK's small callbacks; kind 14 is the consent error listener that logs
// the error through ConsentErrorLogger.
package viewsupport;

import app.consent.callback.ConsentErrorListener;
import app.consent.ui.ConsentErrorLogger;

import consentsdk.FormError;

public final class TypedCallback implements ConsentErrorListener {
    public final int kind;

    public TypedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onError(FormError error) {
        switch (kind) {
            case 14:
                ConsentErrorLogger.logError(error);
                return;
            default:
                throw new IllegalStateException("Unknown callback kind " + kind);
        }
    }
}
