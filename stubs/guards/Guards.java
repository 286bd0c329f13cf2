// Stand-in for the consent SDK's readiness check: the shared state must be set up first.
package guards;

public final class Guards {
    private Guards() {}

    public static void checkReady(Object sharedState) {
        if (sharedState == null) {
            throw new IllegalStateException("Consent SDK is not set up");
        }
    }
}
