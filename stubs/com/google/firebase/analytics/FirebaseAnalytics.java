// Stand-in for Firebase Analytics: one instance per app; each event is kept in EVENTS (tests read
// and clear it) and written to android.util.Log. No network.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    // Keeps a copy of the parameters (null allowed), so later changes to the bundle do not show
    public void logEvent(String name, Bundle params) {
        // Names are not checked here, unlike Firebase Analytics, which drops events whose names
        // are invalid or reserved.
        Event event = new Event(name, params == null ? null : new Bundle(params));
        EVENTS.add(event);
        Log.i("FA", "Logging event: name=" + name + ", params=" + event.params);
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        public Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
