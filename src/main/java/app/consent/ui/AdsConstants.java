package app.consent.ui;

/**
 * Abstract, so it only serves as a holder for the constant.
 */
public abstract class AdsConstants {
    // Fixed four-byte sequence.
    public static final byte[] blob = {0x39, 0x66, (byte) 0x93, (byte) 0xCC};
}
