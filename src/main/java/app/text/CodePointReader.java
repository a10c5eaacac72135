/*
 * Walks a string one UTF-16 char at a time and returns each as an int in 0..65535. Surrogate pairs
 * are not combined, so each half of a pair comes back as a separate value.
 */
package app.text;

/**
 * A codepoint reader to read and expand CodePoints from string input.
 */
public final class CodePointReader {
    public static final int PRIVATE_USE_MIN = 0xE000;

    public static final int LOW_SURROGATE_START = 0xDC00;
    public static final int HIGH_SURROGATE_MIN = 0xD800;
    public static final int LOW_SURROGATE_MIN = 0xDC00;

    private final String data;
    private final int dataLength;
    private int dataIndex = 0;

    public CodePointReader(String data) {
        this.data = data;
        this.dataLength = data.length();
    }

    public boolean hasNext() {
        return dataIndex < dataLength;
    }

    /**
     * Call only after hasNext returns true, because past the end charAt throws
     * StringIndexOutOfBoundsException.
     */
    public int next() {
        char ch = data.charAt(dataIndex);
        dataIndex++;

        return ((int) ch) & 0xFFFF;
    }
}
