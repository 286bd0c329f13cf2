package com.google.android.gms.internal.ads;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import adapter.AlertParams;

/**
 * Alert dialog builder: {@code x} holds its {@link AlertParams}. A consent error also travels as
 * this type, with {@code x} holding the error message.
 */
public class yr0 {
    public final Object x;

    public yr0(Context context) {
        this.x = new AlertParams(context);
    }

    public yr0(String message) {
        this.x = message;
    }

    // Positive button with a string resource as its text
    public final yr0 n(int textId, android.content.DialogInterface.OnClickListener listener) {
        AlertParams params = (AlertParams) x;
        params.positiveText = params.context.getText(textId);
        params.positiveListener = listener;
        return this;
    }

    // Negative button with a string resource as its text
    public final yr0 l(int textId, android.content.DialogInterface.OnClickListener listener) {
        AlertParams params = (AlertParams) x;
        params.negativeText = params.context.getText(textId);
        params.negativeListener = listener;
        return this;
    }

    // Creates the dialog from the params
    public final AlertDialog b() {
        AlertParams params = (AlertParams) x;
        return new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setCancelable(params.cancelable)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .create();
    }
}
