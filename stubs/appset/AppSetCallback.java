// Stand-in for the app set id callback binder that requestAppSetId hands to the service; it holds
// the task that the service's answer completes (no Play services answer here).
package appset;

import android.os.Binder;

import tasks.TaskCompletion;

public final class AppSetCallback extends Binder {
    public final TaskCompletion completion;

    public AppSetCallback(TaskCompletion completion) {
        this.completion = completion;
    }
}
