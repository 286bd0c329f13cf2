// Stand-in for the consent SDK's request tasks; kind 3 runs a consent info update for an activity,
// then loads the consent form and hands it to the load listener. Failures go to the error listener.
package viewsupport;

import android.app.Activity;

import app.consent.callback.ConsentErrorListener;
import app.consent.callback.ConsentFormLoadListener;
import app.consent.callback.ConsentParams;

import consentsdk.ConsentError;
import consentsdk.ConsentFormController;

import requests.RequestManager;

public final class TypedRunnable implements Runnable {
    public final RequestManager requestManager;
    public final Activity activity;
    public final ConsentFormLoadListener loadListener;
    public final ConsentErrorListener errorListener;
    public final int kind;

    // The stand-in has no server to send the request params to.
    public TypedRunnable(RequestManager requestManager, Activity activity, ConsentParams params, ConsentFormLoadListener loadListener, ConsentErrorListener errorListener, int kind) {
        this.requestManager = requestManager;
        this.activity = activity;
        this.loadListener = loadListener;
        this.errorListener = errorListener;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ConsentFormController form;
                try {
                    requestManager.update(activity);
                    form = requestManager.loadForm(activity);
                } catch (ConsentError e) {
                    errorListener.onError(e.toError());
                    return;
                }
                loadListener.onFormLoaded(form);
                return;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
