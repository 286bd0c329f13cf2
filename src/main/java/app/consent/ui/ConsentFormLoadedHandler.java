/*
 * Handles a loaded consent form and decides whether to show it. It reads the ConsentState that
 * TypedHolder.requestConsentInfoUpdate stored in the holder's second slot and the BaseActivity in
 * its first slot. The form is shown when the consent status is 2 or the purpose is 2. Showing must
 * happen on the main thread and succeeds at most once per form. It registers lifecycle callbacks
 * for the activity, puts the form view in a full-screen, transparent, non-cancelable dialog and
 * sets a ConsentErrorLogger as the form's dismiss listener.
 */
package app.consent.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import app.adapter.BaseActivity;
import app.consent.callback.ConsentFormLoadListener;

import com.google.android.gms.internal.measurement.t6_2;

import consentsdk.ClientTask;
import consentsdk.ConsentError;
import consentsdk.ConsentFormController;
import consentsdk.ConsentSdk;
import consentsdk.ConsentState;
import consentsdk.FormLifecycleCallbacks;
import consentsdk.FormView;

import formclient.FormClient;

public final class ConsentFormLoadedHandler implements ConsentFormLoadListener {
    /**
     * Request purpose passed in from requestConsentInfoUpdate; it is logged and compared with 2 to
     * force the form to show.
     */
    public final int purpose;
    public final TypedHolder host;

    public ConsentFormLoadedHandler(TypedHolder host, int purpose) {
        this.host = host;
        this.purpose = purpose;
    }

    @Override
    public final void onFormLoaded(ConsentFormController consentForm) {
        Object[] args = new Object[1];
        TypedHolder holder = this.host;
        args[0] = ((ConsentState) holder.second).getConsentStatus();
        Log.i("Ads", String.format("Consent form loaded successfully, consentInformation.getConsentStatus() = %d", args));
        int status = ((ConsentState) holder.second).getConsentStatus();
        int purpose = this.purpose;
        Log.i("Ads", "Consent status: " + status + ", purpose: " + t6_2.r(purpose));
        // Either condition is enough: for example, status 1 with purpose 2 still shows the form,
        // while status 1 with purpose 0 returns without doing anything.
        if (((ConsentState) holder.second).getConsentStatus() == 2 || purpose == 2) {
            Log.i("Ads", "Showing consent form...");
            BaseActivity activity = (BaseActivity) holder.first;
            ConsentErrorLogger logger = new ConsentErrorLogger();
            Handler handler = ConsentSdk.mainHandler;
            // Any other thread gets an IllegalStateException before any form state is touched.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // The atomic flip makes show single-use. If showCalled was already true, an error with
            // code 3 is logged, with text that depends on isPrivacyOptionsForm, and nothing is
            // shown.
            if (!consentForm.showCalled.compareAndSet(false, true)) {
                ConsentErrorLogger.logError(new ConsentError(consentForm.isPrivacyOptionsForm ? "Privacy options form is being loading. Please try again later." : "ConsentForm#show can only be invoked once.", 3).toError());
                return;
            }
            FormView container = consentForm.formView;
            FormClient target = container.client;
            // Posts a task for the form's client on the form view's own handler, so that work runs
            // on that handler's thread rather than inline.
            ClientTask postAction = new ClientTask(target, 0);
            container.handler.post(postAction);
            // The callbacks are registered with the application and kept on the form, and the
            // activity is recorded, all before the dialog exists.
            FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(consentForm, activity);
            consentForm.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            consentForm.lifecycleCallbacks.set(lifecycleCallbacks);
            consentForm.activityHolder.activity = activity;
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(consentForm.formView);
            // Not cancelable, so the back key cannot close the form; it closes only through the
            // form's own flow.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            // Without a window the layout cannot be set up, so an error with code 3 is logged and
            // the dialog is never shown.
            if (window == null) {
                ConsentErrorLogger.logError(new ConsentError("Activity with null windows is passed in.", 3).toError());
                return;
            }
            // The layout is MATCH_PARENT in both directions with a transparent background.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            // The dismiss listener is set before show so that it is in place for any dismissal of
            // this dialog.
            consentForm.dismissListener.set(logger);
            dialog.show();
            // The dialog is stored on the form only after show returns.
            consentForm.dialog = dialog;
            consentForm.formView.sendEvent("UMP_messagePresented", "");
        }
    }
}
