// Stand-in for the measurement SDK's content-provider config loader: the resolver and the Uri it
// queries, and the key/value columns it reads.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public final class o4_2 {
    public static final String[] D = {"key", "value"};

    public final ContentResolver v;
    public final Uri w;

    public o4_2(ContentResolver v, Uri w) {
        this.v = v;
        this.w = w;
    }
}
