package app.text;

/**
 * String decoder that decodes by adding the doubled key and the index to
 * each codepoint.
 */
public class DoubleKeyAddDecoder extends KeyedDecoderBase {
    @Override
    public String decode(String data, char key) {
        // Each input char gives exactly one output, so data.length() is always enough. An empty
        // string gives an empty result.
        int[] outputCodePoints = new int[data.length()];
        int outIndex = 0;

        CodePointReader codePointReader = new CodePointReader(data);
        while (codePointReader.hasNext()) {
            int codePoint = codePointReader.next();
            CodeRange range = CodeRange.rangeFor(codePoint);
            int offset = range.toOffset(codePoint);

            // With key 2 at position 1, offset 10 becomes 15. The position makes the same char
            // shift differently at each index.
            offset += key + key + outIndex;

            codePoint = range.fromOffset(offset);
            outputCodePoints[outIndex++] = codePoint;
        }
        return new String(outputCodePoints, 0, outIndex);
    }
}
