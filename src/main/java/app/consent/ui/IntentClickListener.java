package app.consent.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.u_2;

import app.mellelia.util.ArticleUtils;

import sharing.SendRequest;

public final class IntentClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final SendRequest request;

    public IntentClickListener(u_2 context, SendRequest request, int i) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SendRequest sendRequest = this.request;
        Context appContext = this.context;
        appContext.startActivity(ArticleUtils.createSendIntent(appContext, sendRequest));
    }
}
