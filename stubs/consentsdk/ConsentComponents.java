// Stand-in for the consent SDK's app-wide components: the application, the consent state factory
// and, in reference, the activity of the last consent info update while that activity lives.
package consentsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentComponents implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public final Factory stateFactory;
    public final AtomicReference<Activity> reference = new AtomicReference<>();

    private ConsentComponents(Application application) {
        this.application = application;
        this.stateFactory = new ConsentStateFactory(this);
        // Watches destroyed activities so reference never keeps a dead one.
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The components of the context's application, set up (and kept in ConsentSdk.sharedState) on
     * first use.
     */
    public static synchronized ConsentComponents forContext(Context context) {
        Application application = (Application) context.getApplicationContext();
        ConsentComponents components = ConsentSdk.sharedState;
        if (components == null || components.application != application) {
            components = new ConsentComponents(application);
            ConsentSdk.sharedState = components;
        }
        return components;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        reference.compareAndSet(activity, null);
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
