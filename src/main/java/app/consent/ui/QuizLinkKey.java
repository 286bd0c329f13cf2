package app.consent.ui;

/**
 * Abstract, so it only serves as a holder for the constant.
 */
public abstract class QuizLinkKey {
    // Four-byte XOR key of a quiz link's d1 data.
    public static final byte[] bytes = {0x39, 0x66, (byte) 0x93, (byte) 0xCC};
}
