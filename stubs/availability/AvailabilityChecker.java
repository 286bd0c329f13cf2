// Stand-in for the Play services availability check: 0 when the services are there in at least
// minVersion, otherwise a non-zero reason code.
package availability;

import android.content.Context;

public interface AvailabilityChecker {
    int check(Context context, int minVersion);
}
