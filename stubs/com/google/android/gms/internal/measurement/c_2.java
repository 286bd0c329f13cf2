// Stand-in for the measurement event that script handlers edit: name, timestamp and parameters.
// clone() copies the parameters, so a snapshot is not changed by later edits.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public final class c_2 implements Cloneable {
    public String name;
    public long timestamp;
    public Map<String, Object> params;

    public c_2(String name, long timestamp, Map<String, Object> params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
    }

    @Override
    public Object clone() {
        return new c_2(name, timestamp, new HashMap<>(params));
    }
}
