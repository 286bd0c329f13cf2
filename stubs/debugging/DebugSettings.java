// Stand-in for the consent SDK's debug settings (test geography, test devices); release requests pass none.
package debugging;

/**
 * Empty here; the SDK's ConsentDebugSettings is built with a debug geography and test device ids.
 */
public final class DebugSettings {
}
