/*
 * Decodes by shifting each char's offset within its CodeRange down by key1, by the char's index
 * and by key2, then mapping the offset back into the same range.
 */
package app.text;

/**
 * String decoder that subtracts a key and index and second key from each
 * codepoint.
 */
public class TwoKeySubtractDecoder extends DualKeyTransform {
    @Override
    public String transformDual(String data, char key1, char key2) {
        int[] outputCodePoints = new int[data.length()];
        int outIndex = 0;

        CodePointReader codePointReader = new CodePointReader(data);
        while (codePointReader.hasNext()) {
            int codePoint = codePointReader.next();
            CodeRange range = CodeRange.rangeFor(codePoint);
            int offset = range.toOffset(codePoint);

            // For example, with key1 10, key2 3 and index 4, the offset drops by 17, and the
            // range's fromOffset wraps any negative result.
            offset = offset - (key1 + outIndex) - key2;

            codePoint = range.fromOffset(offset);
            outputCodePoints[outIndex++] = codePoint;
        }
        return new String(outputCodePoints, 0, outIndex);
    }
}
