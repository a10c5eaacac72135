/*
 * Decodes by shifting each char's offset within its CodeRange down by the key plus the char's
 * index, then mapping the offset back. Equal input chars at different positions therefore decode
 * differently.
 */
package app.text;

/**
 * String decoder that decodes by subtracting an index and a key.
 */
public class KeySubtractDecoder extends KeyedDecoderBase {
    @Override
    public String decode(String data, char key) {
        // Each input char yields exactly one output code point, so data.length() sizes the array.
        int[] outputCodePoints = new int[data.length()];
        int outIndex = 0;

        CodePointReader codePointReader = new CodePointReader(data);
        while (codePointReader.hasNext()) {
            int codePoint = codePointReader.next();
            CodeRange range = CodeRange.rangeFor(codePoint);
            int offset = range.toOffset(codePoint);

            offset = offset - (key + outIndex);

            codePoint = range.fromOffset(offset);
            outputCodePoints[outIndex++] = codePoint;
        }
        return new String(outputCodePoints, 0, outIndex);
    }
}
