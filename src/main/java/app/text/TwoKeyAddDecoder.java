package app.text;

/**
 * Decoder that decodes a string by subtracting an index and key from each
 * codepoint and adding a second key.
 */
public class TwoKeyAddDecoder extends DualKeyTransform {
    @Override
    public String transformDual(String data, char key1, char key2) {
        // Each input char gives exactly one output, so data.length() is always enough. An empty
        // string gives an empty result.
        int[] outputCodePoints = new int[data.length()];
        int outIndex = 0;

        CodePointReader codePointReader = new CodePointReader(data);
        while (codePointReader.hasNext()) {
            int codePoint = codePointReader.next();
            CodeRange range = CodeRange.rangeFor(codePoint);
            int offset = range.toOffset(codePoint);

            // The net shift is key2 - key1 - position. With key1 5, key2 3 at position 2, offset
            // 10 becomes 6.
            offset = offset - (key1 + outIndex) + key2;

            codePoint = range.fromOffset(offset);
            outputCodePoints[outIndex++] = codePoint;
        }
        return new String(outputCodePoints, 0, outIndex);
    }
}
