// Stand-in for the measurement SDK's state of one consent; code is its character in a consent
// string.
package measurement;

public enum ConsentState {
    UNINITIALIZED('-'),
    POLICY('+'),
    DENIED('0'),
    GRANTED('1');

    public final char code;

    ConsentState(char code) {
        this.code = code;
    }
}
