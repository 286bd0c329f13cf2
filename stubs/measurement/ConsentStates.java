// Stand-in for the measurement SDK's decoding of a consent state from its character.
package measurement;

public final class ConsentStates {
    private ConsentStates() {
    }

    // A character matching no state gives UNINITIALIZED.
    public static ConsentState fromCode(char code) {
        for (ConsentState state : ConsentState.values()) {
            if (state.code == code) {
                return state;
            }
        }
        return ConsentState.UNINITIALIZED;
    }
}
