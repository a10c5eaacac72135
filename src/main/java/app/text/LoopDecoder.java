// Placeholder so that the callers compile; it decodes nothing.
package app.text;

/** Returns its input unchanged. */
public class LoopDecoder extends StringEscaper {
    @Override
    public String decodeWithKey(String data, char key) {
        return data;
    }
}
