// Stand-in for the consent SDK's request manager: runs consent info updates and form loads of the
// app's consent state on the main thread. It has no server, so an update completes at once.
package requests;

import android.app.Activity;

import consentsdk.ConsentComponents;
import consentsdk.ConsentError;
import consentsdk.ConsentFormController;
import consentsdk.ConsentSdk;
import consentsdk.ConsentState;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class RequestManager {
    public final ConsentComponents components;
    public final ConsentState state;
    // Posts each task to the main thread, so results arrive after the caller has returned.
    public final Executor executor = task -> {
        if (!ConsentSdk.mainHandler.post(task)) {
            throw new RejectedExecutionException("The main looper is exiting");
        }
    };

    public RequestManager(ConsentComponents components, ConsentState state) {
        this.components = components;
        this.state = state;
    }

    /**
     * A consent info update for a live activity: it becomes the components' current activity and
     * privacy options become required. Either way the request is no longer pending.
     */
    public void update(Activity activity) throws ConsentError {
        try {
            if (activity.isDestroyed()) {
                throw new ConsentError("The activity was destroyed before the consent info update ran.", 3);
            }
            components.reference.set(activity);
            synchronized (state.lock) {
                state.updateCompleted = true;
            }
        } finally {
            synchronized (state.lock) {
                state.updateRequested = false;
            }
        }
    }

    public ConsentFormController loadForm(Activity activity) {
        return new ConsentFormController(components.application, state, activity);
    }
}
