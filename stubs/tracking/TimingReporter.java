// Stand-in for the timing reporter: keeps each reported duration in memory and logs it.
package tracking;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TimingReporter {
    public static final class Entry {
        public final int eventId;
        public final long durationMillis;
        public final String extra1;
        public final String extra2;
        public final String message;

        Entry(int eventId, long durationMillis, String extra1, String extra2, String message) {
            this.eventId = eventId;
            this.durationMillis = durationMillis;
            this.extra1 = extra1;
            this.extra2 = extra2;
            this.message = message;
        }
    }

    public final List<Entry> entries = Collections.synchronizedList(new ArrayList<>());

    /**
     * A successful event and how long it took.
     */
    public void c(int eventId, long durationMillis) {
        d(eventId, durationMillis, null, null, null);
    }

    /**
     * An event with how long it took and its details (the message of a failure).
     */
    public void d(int eventId, long durationMillis, String extra1, String extra2, String message) {
        entries.add(new Entry(eventId, durationMillis, extra1, extra2, message));
        Log.d("TimingReporter", "event " + eventId + " took " + durationMillis + " ms"
                + (message != null ? ": " + message : ""));
    }
}
