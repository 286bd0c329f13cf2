// Stand-in for the consent SDK's consent information, one per app. It has no server: consent is
// required until the user answers the plain form, and the answer is kept in "consent_stand_in".
package consentsdk;

import android.content.Context;
import android.content.SharedPreferences;

import app.consent.info.ConsentInfo;

import requests.RequestManager;

public final class ConsentState extends ConsentInfo {
    public final Object lock = new Object();
    // Both flags are read and written under lock.
    public boolean updateRequested;
    public boolean updateCompleted;
    public final RequestManager requestManager;
    public final SharedPreferences answers;

    public ConsentState(ConsentComponents components) {
        super(components);
        this.answers = components.application.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
        this.requestManager = new RequestManager(components, this);
    }

    // 2 (required) until an answer is kept, then 3 (obtained).
    public int getConsentStatus() {
        // Never 0 (unknown) or 1 (not required) here, unlike the consent SDK.
        return answers.contains("consent_answer") ? 3 : 2;
    }

    // 2 (required) once a consent info update has completed, 0 (unknown) before.
    @Override
    public int getPrivacyOptionsRequirementStatus() {
        synchronized (lock) {
            // Never 1 here; in the consent SDK the server decides.
            return updateCompleted ? 2 : 0;
        }
    }

    // Either answer counts: consent is obtained once the user has made a choice.
    public void keepAnswer(boolean accepted) {
        answers.edit().putBoolean("consent_answer", accepted).apply();
    }
}
