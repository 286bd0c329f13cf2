// Stand-in for the consent SDK's activity watcher of a shown form: when that activity is destroyed,
// the form's dialog is dismissed and these callbacks unregister themselves.
package consentsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class FormLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ConsentFormController form;
    public final Activity activity;

    public FormLifecycleCallbacks(ConsentFormController form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed != activity) {
            return;
        }
        form.application.unregisterActivityLifecycleCallbacks(this);
        // The user gave no answer: the dismiss listener hears why the form went.
        form.dismiss(new ConsentError("The activity was destroyed while the consent form was shown.", 3).toError());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
