// Stand-in for GoogleApiAvailabilityLight: asks the PackageManager whether the Play services
// package is installed, recent enough and enabled.
package availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AvailabilityService implements AvailabilityChecker {
    public static final AvailabilityService INSTANCE = new AvailabilityService();

    // Result codes as in ConnectionResult.
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;

    public static final String PACKAGE = "com.google.android.gms";

    @Override
    public int check(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
        if (info.versionCode < minVersion) {
            return SERVICE_VERSION_UPDATE_REQUIRED;
        }
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return SERVICE_DISABLED;
        }
        // No signature check is made here, unlike Play services, which gives SERVICE_INVALID for a
        // package not signed by Google.
        return SUCCESS;
    }
}
