// Stand-in for Play services' Status: a status code and an optional message.
package com.google.android.gms.common.api;

public final class Status {
    public final int statusCode;
    public final String message;

    public Status(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }
}
