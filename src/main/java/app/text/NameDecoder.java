// Placeholder so that the callers compile; it decodes nothing.
package app.text;

/** Returns its input unchanged. */
public class NameDecoder {
    public static String decode(String data, char key1, char key2) {
        return data;
    }
}
