// Stand-in for a Mobile Ads SDK JSON holder (minified name uu0): d is the JSON object it holds.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class uu0 {
    public final JSONObject d;

    public uu0(JSONObject d) {
        this.d = d;
    }
}
