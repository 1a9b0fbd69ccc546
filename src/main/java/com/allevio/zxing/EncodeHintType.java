package com.allevio.zxing;

/**
 * These are a set of hints that you may pass to Writers to specify their behavior.
 */
public final class EncodeHintType {

    /**
     * Specifies what degree of error correction to use, for example in QR Codes.
     */
    public static final EncodeHintType ERROR_CORRECTION = new EncodeHintType();

    /**
     * Specifies what character encoding to use where applicable (type {@link String})
     */
    public static final EncodeHintType CHARACTER_SET = new EncodeHintType();

    /**
     * Private constructor keeps the two constants the only instances, so hint keys can be compared
     * by identity.
     */
    private EncodeHintType() {
    }
}
