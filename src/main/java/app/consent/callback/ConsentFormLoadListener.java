/*
 * Callback contract that receives a consent form controller once it has loaded.
 */
package app.consent.callback;

import consentsdk.ConsentFormController;

public interface ConsentFormLoadListener {
    void onFormLoaded(ConsentFormController consentForm);
}
