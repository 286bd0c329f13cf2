/*
 * Dialog button handler that builds a send Intent for a noun entry through ArticleUtils and starts
 * it from the stored context. A null Intent is ignored.
 */
package app.consent.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.mellelia.util.ArticleUtils;

import model.NounEntry;

public final class IntentClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final NounEntry request;

    /**
     * The int argument is accepted but not stored.
     */
    public IntentClickListener(FragmentActivity context, NounEntry request, int i) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent sendIntent = ArticleUtils.createSendIntent(context, request);
        // A null Intent means there is nothing to send, so no activity is started.
        if (sendIntent != null) context.startActivity(sendIntent);
    }
}
