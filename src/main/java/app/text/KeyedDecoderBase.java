package app.text;

/**
 * Base of string decoder that performs a transformation based on a single
 * char key.
 */
public abstract class KeyedDecoderBase {
    /**
     * Performs a decode of a String.
     */
    public abstract String decode(String data, char key);
}
