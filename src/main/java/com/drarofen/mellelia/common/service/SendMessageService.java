/*
 * Groups the broadcast receiver that learns which app the user picked in a share chooser; the
 * private constructor keeps the outer class from being instantiated.
 */
package com.drarofen.mellelia.common.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds the receiver of the share chooser's choice.
 */
public final class SendMessageService {
    private SendMessageService() {
    }

    /**
     * Receives the target the user chose in a share chooser and logs it as an analytics event.
     */
    public static class SendLinkBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The chosen component is only present when the chooser was started with a callback
            // that delivers it; without it the call ends and nothing is logged.
            ComponentName target = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
            if (target == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("share_target_package", target.getPackageName());
            // flattenToShortString joins package and class into one string, so the event records
            // the exact target as well as its package.
            bundle.putString("share_target", target.flattenToShortString());
            FirebaseAnalytics.getInstance(context).logEvent("share_target_chosen", bundle);
        }
    }
}
