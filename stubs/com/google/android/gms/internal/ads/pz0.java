// Stand-in for an ads SDK interface: writes its params as JSON, and reports how long an event
// took (e) or that it failed with a message (f), from a System.currentTimeMillis start.
package com.google.android.gms.internal.ads;

import android.util.JsonWriter;

import java.io.IOException;

public interface pz0 {
    void writeParams(JsonWriter writer) throws IOException;

    void e(int eventId, long startMillis);

    void f(int eventId, long startMillis, String message);
}
