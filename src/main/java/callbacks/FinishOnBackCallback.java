/*
 * Once registered as a back press callback, it finishes the stored activity; the enabled flag
 * passed to the constructor decides whether it handles back presses at all.
 */
package callbacks;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Back press handler that finishes the activity.
 */
public final class FinishOnBackCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public FinishOnBackCallback(Activity activity, boolean enabled, int kind) {
        super(enabled);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.finish();
    }
}
