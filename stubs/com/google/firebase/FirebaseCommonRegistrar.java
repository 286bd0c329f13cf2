// Stand-in for Firebase's FirebaseCommonRegistrar: a(value) makes a value safe for a library
// version string by replacing spaces and slashes with underscores.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
