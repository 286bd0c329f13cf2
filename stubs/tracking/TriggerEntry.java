// Stand-in for a queued attribution trigger: the trigger URI to register.
package tracking;

public final class TriggerEntry {
    public final String uri;

    public TriggerEntry(String uri) {
        this.uri = uri;
    }
}
