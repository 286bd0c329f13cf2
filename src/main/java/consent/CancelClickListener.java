/*
 * Dismisses the dialog on click and does nothing else, so the screen and its state stay as they
 * were.
 */
package consent;

import android.content.DialogInterface;

/**
 * The "maybe later" button of the send dialog: it only dismisses the dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
