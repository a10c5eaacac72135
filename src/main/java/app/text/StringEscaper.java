// Placeholder so that the callers compile; it decodes nothing.
package app.text;

/** Base of the primary decoders of StringDecoderHub. */
public abstract class StringEscaper {
    public abstract String decodeWithKey(String data, char key);
}
