/*
 * Plain mutable settings object for a consent information update request.
 */
package app.consent.callback;

import debugging.DebugSettings;

public final class ConsentParams {
    public boolean tagForUnderAge;
    public DebugSettings debugSettings;
    public String testDeviceId;
}
