// Placeholder so that the callers compile; it decodes nothing.
package app.text;

/** Base of the decoders that take two keys. */
public abstract class DualKeyTransform {
    public abstract String transformDual(String data, char key1, char key2);
}
