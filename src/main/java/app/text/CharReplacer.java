// Placeholder so that the callers compile; it decodes nothing.
package app.text;

/** Base of the secondary decoders of StringDecoderHub. */
public abstract class CharReplacer {
    public abstract String replaceChar(String data, char key1, char key2);
}
