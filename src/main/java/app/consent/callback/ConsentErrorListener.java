/*
 * Callback contract for reporting a consent form error as a FormError.
 */
package app.consent.callback;

import consentsdk.FormError;

public interface ConsentErrorListener {
    void onError(FormError error);
}
