// Stand-in for the measurement feature flags that the tracking config answers for.
package tracking;

public enum Flags {
    TRIGGER_REGISTRATION_RETRY
}
