package adapter;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Parameters of an alert dialog built by {@link com.google.android.gms.internal.ads.yr0}.
 */
public class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
