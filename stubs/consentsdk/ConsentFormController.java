// Stand-in for the consent SDK's loaded consent form: a plain view, shown once in a dialog; either
// answer is kept and closes it.
package consentsdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import app.consent.ui.ConsentErrorLogger;

import formclient.FormClient;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormController implements consent.Form {
    public final Application application;
    public final ConsentState state;
    public final boolean isPrivacyOptionsForm;
    public final FormView formView;
    public final AtomicBoolean showCalled = new AtomicBoolean(false);
    public final AtomicReference<Application.ActivityLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final ActivityHolder activityHolder = new ActivityHolder();
    public final AtomicReference<ConsentErrorLogger> dismissListener = new AtomicReference<>();
    public Dialog dialog;

    public ConsentFormController(Application application, ConsentState state, Activity activity) {
        this.application = application;
        this.state = state;
        // Once an answer is kept, the form lets the user change it.
        this.isPrivacyOptionsForm = state.getConsentStatus() == 3;
        this.formView = new FormView(activity, new FormClient(this), ConsentSdk.mainHandler, isPrivacyOptionsForm);
    }

    // Keeps the user's answer (the status becomes 3, obtained) and closes the form.
    public void keepAnswer(boolean accepted) {
        state.keepAnswer(accepted);
        dismiss(null);
    }

    /**
     * Dismisses the dialog and unregisters the lifecycle callbacks. The dismiss listener is told
     * once: a null error means the user answered.
     */
    public void dismiss(FormError error) {
        Dialog shown = dialog;
        dialog = null;
        if (shown != null) {
            shown.dismiss();
        }
        Application.ActivityLifecycleCallbacks callbacks = lifecycleCallbacks.getAndSet(null);
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        activityHolder.activity = null;
        if (dismissListener.getAndSet(null) != null && error != null) {
            ConsentErrorLogger.logError(error);
        }
    }
}
