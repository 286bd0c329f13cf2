// Stand-in for the consent SDK's holder of the activity a consent form is shown on.
package consentsdk;

import android.app.Activity;

public final class ActivityHolder {
    public Activity activity;
}
