// Stand-in for a Play services string helper (minified name t6): concatenation, and the name of a
// consent form purpose for the log.
package com.google.android.gms.internal.measurement;

public final class t6_2 {

    private t6_2() {
    }

    public static String g(String first, String second, String third) {
        return first + second + third;
    }

    // 1 is the consent form shown at start if required, 2 the privacy options form
    public static String r(int purpose) {
        return purpose != 1 ? purpose != 2 ? "unknown" : "privacy_options_form" : "consent_form_if_required";
    }
}
