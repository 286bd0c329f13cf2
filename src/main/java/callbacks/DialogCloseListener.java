/*
 * Finishes the stored activity when the dialog button it listens to is pressed, whatever button
 * index is passed in.
 */
package callbacks;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button that closes the activity showing the dialog.
 */
public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public DialogCloseListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
