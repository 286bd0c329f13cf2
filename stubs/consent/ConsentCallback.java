// Stand-in for the consent SDK's form-load callback. Loaders call the ConsentFormLoadListener
// method with the controller, which is the loaded Form.
package consent;

import app.consent.callback.ConsentFormLoadListener;

import consentsdk.ConsentFormController;

public interface ConsentCallback extends ConsentFormLoadListener {
    void onFormLoaded(Form consentForm);

    @Override
    default void onFormLoaded(ConsentFormController consentForm) {
        onFormLoaded((Form) consentForm);
    }
}
